package smart.cleaner.booster.clean.battery.security.cooler;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import smart.cleaner.booster.ads.AdLoadCallback;

/**
 * Caches each loaded native ad on a worker thread, and failures are ignored.
 */
class NativeAdListener implements AdLoadCallback {
    final MainActivity activity;

    NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(NativeAd adView, final String placementId) {
        new NativeAdLoadThread(this, adView).start();
    }

    @Override
    public void onAdFailed(NativeAd adView, AdError error, String placementId) {
    }
}
