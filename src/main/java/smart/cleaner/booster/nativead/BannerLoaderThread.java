package smart.cleaner.booster.nativead;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import smart.cleaner.booster.ads2.AdBitmapHelper;

/**
 * Loads the banner bitmap off the calling thread, then posts what=1 so the handler's thread sets
 * the view.
 */
class BannerLoaderThread extends Thread {

    private final Context context;
    private final String placementId;
    final NativeAdBinder owner;

    BannerLoaderThread(NativeAdBinder owner, Context context, String imgUrl) {
        this.owner = owner;
        this.context = context;
        this.placementId = imgUrl;
    }

    @Override
    public void run() {
        // The looper is prepared before the loop. loop() does not return unless the looper is
        // quit, so this thread stays alive after posting.
        Looper.prepare();
        owner.bannerBitmapRef = AdBitmapHelper.loadCachedBitmap(context, placementId);
        Message msg = owner.handler.obtainMessage();
        msg.what = 1;
        owner.handler.sendMessage(msg);
        Looper.loop();
    }
}
