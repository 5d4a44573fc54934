package smart.cleaner.booster.ads;

import com.facebook.ads.NativeAd;

/**
 * Fill广告回调
 */
public interface FillAdCallback {
    /**
     * Called on the handler's thread when the ad is clicked.
     */
    void onAdClicked(NativeAd ad,String placementId);
    void onImpression(NativeAd ad,String placementId);
}
