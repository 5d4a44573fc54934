/*
 * Receives the outcome of an AdLoader load on the loader's handler thread, with the ad and
 * placement id current when the message is handled.
 */
package smart.cleaner.booster.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

/**
 * 广告加载器回调
 */
public interface AdLoadCallback {
    void onAdLoaded(NativeAd ad,String placementId);

    void onAdFailed(NativeAd ad, AdError adError,String placementId);
}
