package smart.cleaner.booster.ads;

import android.os.Looper;

/**
 * Runs one config fetch, marks it finished, then parks in a Looper.
 */
class AdConfigFetchThread extends Thread {
    final AdConfigFetcher fetcher;

    AdConfigFetchThread(AdConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        Looper.prepare();
        fetcher.fetchAndApply();
        // Set after fetchAndApply returns, so readers see true only once the attempt is over.
        fetcher.configLoaded = true;
        // Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
