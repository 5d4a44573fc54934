package smart.cleaner.booster.ads;

import android.os.Looper;

import smart.cleaner.booster.utility.CrashReporter;

/**
 * 广告加载线程
 */
class AdLoadThread extends Thread {
    final AdLoader loader;

    AdLoadThread(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Gives this thread a Looper for the SDK's load call.
        Looper.prepare();
        try
        {
            // An OutOfMemoryError is reported. Other throwables end the thread.
            loader.nativeAd.loadAd();
        }
        catch(OutOfMemoryError e)
        {
            CrashReporter.logOutOfMemory(loader.context,e,"P_GLLS", "E_GHFOME");
        }

        // Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
