package smart.cleaner.booster.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

/**
 * Fill广告定制回调
 */
class FillPlacementCallback implements AdLoadCallback {
    /**
     * Updates the manager's fill state flags. A fill ad is held back for the CPM ad by
     * RetryLoadThread; a failure is dispatched once, when the CPM load also failed.
     */
    final AdPlacementManager manager;

    FillPlacementCallback(AdPlacementManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd, String placementId) {
        manager.fillLoaded=true;
        manager.fillSucceeded=true;
        // The timeout is narrowed to int on the way to the head start.
        manager.loadWithRetry(nativeAd, placementId, (int) manager.timeout);
    }

    @Override
    public void onAdFailed(NativeAd nativeAd, AdError adError, String placementId) {
        manager.fillLoaded=true;
        manager.fillSucceeded=false;
        // While the CPM load has not finished, a fill failure dispatches nothing here.
        if(manager.cpmLoaded && !manager.cpmSucceeded){
            if(!manager.fillNotified && manager.callback !=null){
                // Set before dispatching, so a repeated failure reaches the callback at most once.
                manager.fillNotified=true;
                manager.dispatchResult(false,nativeAd,adError,placementId);
            }
        }
    }
}
