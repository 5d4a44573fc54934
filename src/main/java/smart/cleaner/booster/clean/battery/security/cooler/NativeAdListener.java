package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Looper;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import smart.cleaner.booster.ads.AdLoadCallback;
import smart.cleaner.booster.ads.AdLoader;

/**
 * Caches each loaded native ad on a worker thread, and failures are ignored. Either answer ends the
 * load on RefreshAppListThread's looper, which is then quit.
 */
class NativeAdListener implements AdLoadCallback {
    final MainActivity activity;

    NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(NativeAd adView, final String placementId) {
        new NativeAdLoadThread(this, adView).start();
        Looper.myLooper().quit();
    }

    @Override
    public void onAdFailed(NativeAd adView, AdError error, String placementId) {
        // A fill load that is still running keeps its cache entry; once none is, the load is over.
        if (AdLoader.getCachedAd(placementId) == null) {
            Looper.myLooper().quit();
        }
    }
}
