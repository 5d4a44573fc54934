/*
 * Starts the two notification ads: a recommend ad and a clean-result ad. Each entry point checks
 * its switch, its interval and the network, then saves the previous time and records the current
 * one before loading. It hands the previous time to its callback so a failed load can restore it.
 * Loading goes through a TimedAdLoader, which also records the ad type.
 */
package smart.cleaner.booster.ads;

import android.content.Context;
import android.util.Log;

import smart.cleaner.booster.utility.SwitchPreferences;
import smart.cleaner.booster.utility.a.AppPreferences;
import smart.cleaner.booster.utility.a.FeatureFlags;
import smart.cleaner.booster.utility.b.NetworkTypeUtil;

/**
 * 通知广告启动器
 */
public class NotifAdLauncher {
    private static String TAG= NotifAdLauncher.class.getName();

    public static void showNotifAd(final Context context,String placementId){

        // With no network the loader neither loads nor answers, so the time is not recorded.
        if (!isNotifAdAllowed(context) || NetworkTypeUtil.getNetworkType(context) == 0)
            return;
        // Recording now before the load makes a second call meanwhile see the interval as not due;
        // lastTime lets NotifAdLoadCallback undo that on failure.
        final long lastTime = AppPreferences.getNotifyAdLastTime(context);
        AppPreferences.recordNotifyAdTime(context);
        TimedAdLoader adLoader=new TimedAdLoader(context, placementId,NotificationAdShower.SHOW_TYPE_RECOMMEND);
        adLoader.setAdListener(new NotifAdLoadCallback(context, lastTime));
        adLoader.loadAd();
    }

    public static void showCleanAd(final Context context,String placementId, final int adType) {

        if (!isCleanAllowed(context,adType) || NetworkTypeUtil.getNetworkType(context) == 0)
            return;

        final long lastTime=AppPreferences.getNotifyCleanLastTime(context);
        AppPreferences.recordNotifyCleanTime(context);
        // The clean loader records type 1, where the recommend loader records SHOW_TYPE_RECOMMEND.
        TimedAdLoader adLoader=new TimedAdLoader(context, placementId,1);
        adLoader.setAdListener(new CleanAdLoadCallback(context, lastTime,adType));
        adLoader.loadAd();
    }

    /**
     * Passes only when the clean switch equals 1, adType is 1 and the clean interval has passed. A
     * refusal is logged only when FeatureFlags.initialized is set.
     */
    private static boolean isCleanAllowed(Context context, int adType) {
        int notifyCleanSwitch = SwitchPreferences.getNotifyCleanSwitch(context);
        if (notifyCleanSwitch != 1) {
            if (FeatureFlags.initialized) Log.e(TAG, "notification clean is closed");
            return false;
        }

        // 行为需在间隔时间外(仅类型1可通过)
        if (adType != 1 || !AppPreferences.isNotifyCleanDue(context)) {
            if (FeatureFlags.initialized) Log.e(TAG, "Action not over time interval");
            return false;
        }
        return  true;
    }


    private static boolean isNotifAdAllowed(Context context) {
        int recommendSwitch = SwitchPreferences.getRecommendSwitch(context);
        // 开关为1时 才加载广告
        if (recommendSwitch != 1) {
            if (FeatureFlags.initialized) Log.d(TAG, "notification ad is closed");
            return false;
        }

        // 行为需在间隔时间外
        if (!AppPreferences.isNotifyAdDue(context)) {
            if (FeatureFlags.initialized) Log.d(TAG, "Action not over time interval");
            return false;
        }
        return true;
    }

}
