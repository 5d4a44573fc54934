package smart.cleaner.booster.nativead;

import com.facebook.ads.NativeAd;

import smart.cleaner.booster.ads2.NativeAdActionListener;
import smart.cleaner.booster.ads2.NativeAdLoader;

/**
 * Drops the loader's cache entry keyed by the placement id once the ad has an impression, so a
 * shown ad is not served again.
 */
class AdRemovalListener implements NativeAdActionListener {
    @Override
    public void onAdImpression(NativeAd ad, String placementId) {
        NativeAdLoader.adCache.remove(placementId);
    }

    @Override
    public void onAdClicked(NativeAd ad, String placementId) {
    }
}
