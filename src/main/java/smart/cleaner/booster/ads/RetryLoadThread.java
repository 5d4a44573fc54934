package smart.cleaner.booster.ads;

import com.facebook.ads.NativeAd;

/**
 * Gives the CPM ad time ms of head start, then delivers the loaded fill ad unless the CPM ad came
 * in first.
 */
class RetryLoadThread extends Thread {
    final AdPlacementManager manager;
    private final int time;
    private final NativeAd nativeAd;
    private final String placementId;

    RetryLoadThread(AdPlacementManager manager, int time, NativeAd nativeAd, String placementId) {
        this.manager = manager;
        this.time = time;
        this.nativeAd = nativeAd;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        try {
            // An interrupt only cuts the head start short; the fill ad is still delivered unless
            // CPM succeeded.
            Thread.sleep(time);
        } catch (InterruptedException e) {
        }
        // A CPM success during the wait wins and this fill ad is dropped.
        if (manager.cpmLoaded && manager.cpmSucceeded) return;
        if (!manager.cpmNotified && manager.callback != null) {
            // Set before dispatching, so this success is sent at most once.
            manager.cpmNotified = true;
            manager.dispatchResult(true, nativeAd, null, placementId);
        }
    }
}
