/*
 * Sets bitmaps fetched by the loader threads into a NativeAdBinder's views, on the thread whose
 * looper the handler uses. Message 1 sets the banner from bannerBitmapRef, and message 2 sets the
 * icon from iconBitmapRef.
 */
package smart.cleaner.booster.nativead;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ImageHandler extends Handler {
    /**
     * Held weakly so pending messages do not keep the binder reachable. Once the binder is
     * collected, every message is dropped.
     */
    private WeakReference ownerRef;

    public ImageHandler(NativeAdBinder owner) {
        ownerRef = new WeakReference(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;
        NativeAdBinder owner = (NativeAdBinder) ownerRef.get();
        if (owner == null) {
            return;
        }

        switch (what) {
            case 1:
                if (owner.bannerBitmapRef != null) {
                    Bitmap bitmap = (Bitmap) owner.bannerBitmapRef.get();
                    // Skips a bitmap that was collected or recycled between its load and this
                    // delivery.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        owner.bannerView.setImageBitmap(bitmap);
                    }
                }

                break;
            case 2:
                if (owner.iconBitmapRef != null) {
                    Bitmap bitmap = (Bitmap) owner.iconBitmapRef.get();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        owner.iconView.setImageBitmap(bitmap);
                    }
                }

                break;
        }

    }
}
