/*
 * Handles a recommend-ad load started by NotifAdLauncher.showNotifAd. A loaded ad goes to a
 * NotifAdImageThread, and a failure or a null ad restores the notify-ad time that was in place
 * before the attempt.
 */
package smart.cleaner.booster.ads;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import smart.cleaner.booster.utility.a.AppPreferences;

/**
 * 通知广告加载回调
 */
class NotifAdLoadCallback implements AdLoadCallback {

    private final Context context;
    private final long timestamp;

    NotifAdLoadCallback(Context context, long time) {
        this.context=context;
        this.timestamp =time;
    }

    @Override
    public void onAdLoaded(final NativeAd ad, String placementId) {

        if (ad == null) {
            AppPreferences.setNotifyAdLastTime(context, timestamp);
            return;
        }
        NotifAdImageThread thread=new NotifAdImageThread(this,context,ad);
        thread.start();
    }

     @Override
    public void onAdFailed(NativeAd ad, AdError adError, String placementId) {
        AppPreferences.setNotifyAdLastTime(context, timestamp);
    }
}
