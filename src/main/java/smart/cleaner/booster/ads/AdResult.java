package smart.cleaner.booster.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

/**
 * 广告加载结果, posted to AdPlacementHandler. adError is null on success.
 */
class AdResult {
    /**
     * On failure nativeAd may still be set, as FillPlacementCallback passes it along with the
     * error.
     */
    final boolean success;
    final NativeAd nativeAd;
    final AdError adError;
    final String placementId;

    AdResult(boolean success, NativeAd nativeAd, AdError adError, String placementId) {
        this.success = success;
        this.nativeAd = nativeAd;
        this.adError = adError;
        this.placementId = placementId;
    }
}
