package smart.cleaner.booster.nativead;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import smart.cleaner.booster.ads2.AdBitmapHelper;

/**
 * Same as the banner loader, but it sets iconBitmapRef and posts what=2 for the icon view.
 */
class IconLoaderThread extends Thread {

    private final Context context;
    private final String imageUrl;
    final NativeAdBinder owner;

    IconLoaderThread(NativeAdBinder owner, Context context, String imgUrl) {
        this.owner = owner;
        this.context = context;
        this.imageUrl = imgUrl;
    }

    @Override
    public void run() {
        Looper.prepare();
        owner.iconBitmapRef = AdBitmapHelper.loadCachedBitmap(context, imageUrl);
        Message msg = owner.handler.obtainMessage();
        msg.what = 2;
        owner.handler.sendMessage(msg);
        // Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
