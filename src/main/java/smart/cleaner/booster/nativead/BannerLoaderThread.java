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
    private final String imageUrl;
    final NativeAdBinder owner;

    BannerLoaderThread(NativeAdBinder owner, Context context, String imgUrl) {
        this.owner = owner;
        this.context = context;
        this.imageUrl = imgUrl;
    }

    @Override
    public void run() {
        Looper.prepare();
        owner.bannerBitmapRef = AdBitmapHelper.loadCachedBitmap(context, imageUrl);
        Message msg = owner.handler.obtainMessage();
        msg.what = 1;
        owner.handler.sendMessage(msg);
        // Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
