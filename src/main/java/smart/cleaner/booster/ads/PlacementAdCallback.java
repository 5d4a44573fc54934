/*
 * Receives the CPM loader's result for an AdPlacementManager and updates its shared flags. A load
 * marks the CPM ad loaded and successful and dispatches success once, guarded by cpmNotified.
 */
package smart.cleaner.booster.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

/**
 * CPM广告定制回调
 */
class PlacementAdCallback implements AdLoadCallback {
    final AdPlacementManager manager;

    PlacementAdCallback(AdPlacementManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd,String placementId) {
        // With both flags true, loadWithRetry starts no further retry threads.
        manager.cpmSucceeded=true;
        manager.cpmLoaded=true;
        if(!manager.cpmNotified && manager.callback !=null){
            manager.cpmNotified=true;
            manager.dispatchResult(true, nativeAd,null,placementId);
        }
    }

    @Override
    public void onAdFailed(NativeAd nativeAd, AdError adError, String placementId) {
        manager.cpmLoaded=true;
        manager.cpmSucceeded=false;
        // A failure is dispatched only when the fill load has also ended without an ad, and only
        // once through fillNotified.
        if(manager.fillLoaded && !manager.fillSucceeded){
            if(!manager.fillNotified && manager.callback !=null){
                manager.fillNotified=true;
                manager.dispatchResult(false,nativeAd,adError,placementId);
            }
        }
    }
}
