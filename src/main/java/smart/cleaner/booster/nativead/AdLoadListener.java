/*
 * Handles the result of a native ad load. A loaded ad is stored by a background AdCacheThread. A
 * null ad or a load error passes requestTime to AppPreferences.setInstallAdLastTime.
 */
package smart.cleaner.booster.nativead;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import smart.cleaner.booster.ads2.NativeAdLoadListener;
import smart.cleaner.booster.utility.a.AppPreferences;

class AdLoadListener implements NativeAdLoadListener {

    private final Context context;
    /**
     * NativeAdPreloader reads this time before it records the new request, so a failed load writes
     * that earlier value back.
     */
    private final long requestTime;
    private final String cacheFileName;

    AdLoadListener(Context ctx, long requestTime, String cacheFileName) {
        this.context = ctx;
        this.requestTime = requestTime;
        this.cacheFileName = cacheFileName;
    }

    @Override
    public void onAdLoaded(NativeAd ad, String adId) {
        if (ad == null) {
            AppPreferences.setInstallAdLastTime(context, requestTime);
        } else {
            AdCacheThread thread = new AdCacheThread(this, context, ad, cacheFileName);
            thread.start();
        }
    }

    @Override
    public void onAdError(NativeAd ad, AdError error, String adId) {
        AppPreferences.setInstallAdLastTime(context, requestTime);
    }
}
