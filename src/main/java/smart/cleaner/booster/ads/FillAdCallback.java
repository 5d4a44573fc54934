package smart.cleaner.booster.ads;

import com.facebook.ads.NativeAd;

/**
 * Fill广告回调
 */
public interface FillAdCallback {
    /**
     * Called on the handler's thread after a fill ad loads.
     */
    void onAdLoaded(NativeAd ad,String placementId);
    void onImpression(NativeAd ad,String placementId);
}
