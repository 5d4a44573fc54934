/*
 * Handles a clean-ad load started by NotifAdLauncher.showCleanAd. A loaded ad goes to a
 * CleanAdImageThread, and a failure or a null ad puts back the notify-clean time from before the
 * attempt.
 */
package smart.cleaner.booster.ads;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import smart.cleaner.booster.utility.a.AppPreferences;

/**
 * 清理广告加载器回调
 */
class CleanAdLoadCallback implements AdLoadCallback {

    private final Context context;
    private final long timestamp;
    private final int adType;

    CleanAdLoadCallback(Context context, long time, int adType){
        this.context=context;
        this.timestamp =time;
        this.adType = adType;
    }

    public void onAdLoaded(final NativeAd ad,String placementId) {

        if (ad == null) {
            // timestamp is the time read before showCleanAd recorded the current one. For example,
            // stored 1000 becomes now and then returns to 1000, so a failed load does not use up
            // the interval.
            AppPreferences.setNotifyCleanLastTime(context, timestamp);
            return;
        }
        CleanAdImageThread thread = new CleanAdImageThread(this, context, ad,adType);
        thread.start();
    }

    public void onAdFailed(NativeAd ad, AdError adError,String placementId) {
        AppPreferences.setNotifyCleanLastTime(context, timestamp);
    }
}
