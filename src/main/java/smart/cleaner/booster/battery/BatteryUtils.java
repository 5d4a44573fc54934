/*
 * Reads battery state from the sticky ACTION_BATTERY_CHANGED broadcast and keeps the charge-locker
 * flags and timestamps in the private "Battery_Locker_Settings" preferences. Timestamps are stored
 * as epoch milliseconds and compared with System.currentTimeMillis(). A stored 0 means the event
 * was never recorded. showChargeLockerIfNeeded combines the checks: screen height, the disabled
 * flag, the delay since first launch and the plugged state decide whether ActivityFastCharge is
 * started or, when it is already resumed, told through PowerChangeHandler. Every writer uses
 * commit(), so the value is saved before the call returns.
 */
package smart.cleaner.booster.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;

import smart.cleaner.booster.clean.battery.security.cooler.ActivityFastCharge;
import smart.cleaner.booster.clean.battery.security.cooler.PowerChangeHandler;
import smart.cleaner.booster.utility.a.AppPreferences;
import smart.cleaner.booster.utility.url.DeviceInfo;

public class BatteryUtils {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used as the lower bound for the remove-ads
     * interval.
     */
    private static final long ONE_DAY = 86400000L;

	public static int getBatteryLevel(Context context)
	{
        // The sticky battery intent carries the current charge level.
        Intent batteryStatus = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

        int batteryScale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        // Scales the raw level to a percentage with truncating integer division; for example level
        // 45 on scale 50 gives 4500 / 50 = 90.
        return ((batteryLevel * 100) / batteryScale);
	}
	
	public static boolean isPlugged(Context context)
	{
		boolean result = false;
		// A null receiver only reads the last sticky battery intent, so nothing stays registered.
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (intent != null) {
			// A missing extra gives -1, which matches no plug type, so the result stays false.
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			boolean isPlugged = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
			// The wireless plug type exists only from API 17, so it is checked only above SDK 16.
			if(Build.VERSION.SDK_INT > 16)
				isPlugged = isPlugged || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
			result = isPlugged;
		}
		return result;
	}

    public static void disableLocker(Context context) {
        SharedPreferences.Editor prefsEditor = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE).edit();
        // isLockerDisabled treats any non-zero value as disabled. When the caller is the locker
        // screen itself, it is finished at once.
        prefsEditor.putInt("b_l_disable_locker", 1);
        prefsEditor.commit();
        if (context instanceof ActivityFastCharge) {
            ((ActivityFastCharge)context).finish();
        }
    }

    public static boolean isLockerDisabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE);
        return prefs.getInt("b_l_disable_locker", 0) != 0;
    }
	
	public static void saveRemoveAdsTime(Context context) {
		SharedPreferences.Editor prefsEditor = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE).edit();
		prefsEditor.putLong("b_l_remove_ads", System.currentTimeMillis());
		prefsEditor.commit();
	}
	
	/**
	 * Returns true when no remove-ads time was ever stored, or when more than the interval has
	 * passed since it was. The configured value is in seconds and is raised to at least one day;
	 * for example, a setting of 3600 gives 3 600 000 ms, which is raised to 86 400 000.
	 */
	public static boolean canRemoveAds(Context context) {
	    long interval = AppPreferences.getBatteryLockerRemoveAdsShowTime(context) * 1000;
	    if (interval < ONE_DAY) 
	        interval = ONE_DAY;
        long last_time = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE).getLong("b_l_remove_ads", 0);
        if (last_time == 0)
            return true;
        long current_time = System.currentTimeMillis();
        long delta = current_time - last_time;
        return (delta > interval);
	}

    /**
     * Expresses the canRemoveAds interval in whole days, always at least 1. For example, 172 800
     * seconds gives 2, and 200 000 seconds also gives 2 because the division truncates.
     */
    public static int getRemoveAdsDays(Context context) {
        long interval = AppPreferences.getBatteryLockerRemoveAdsShowTime(context) * 1000;
        if (interval < ONE_DAY)
            interval = ONE_DAY;
        return (int)(interval / ONE_DAY);
    }
	
	/**
	 * Returns false until a first-launch time exists, then true once more than the configured
	 * locker delay has elapsed since it.
	 */
	public static boolean isAdsIntervalPassed(Context context) {
		long first_launch = AppPreferences.getFirstLaunchTime(context);
		if (first_launch == 0)
			return false;
		long current_time = System.currentTimeMillis();
        int seconds = AppPreferences.getBatteryLockerShowTime(context);
        // seconds * 1000 is computed as an int before it is widened to long, so the value is treated
        // as seconds.
        long interval = seconds * 1000;
		long delta = current_time - first_launch;
		return delta > interval;

			
	}

    /**
     * 0 means no first showing has been recorded; showFirstSettingsPopup relies on this.
     */
    public static long getFirstShowTime(Context context) {
        return context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE).getLong("b_l_first_show", 0);
    }

    public static void saveFirstShowTime(Context context) {
        SharedPreferences.Editor prefsEditor = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE).edit();
        prefsEditor.putLong("b_l_first_show", System.currentTimeMillis());
        prefsEditor.commit();
    }

    /**
     * On the locker's first showing the screen is asked to open its settings popup once, a second
     * later so that its window is attached.
     */
    public static void showFirstSettingsPopup(ActivityFastCharge activity) {
        // After onSettingsPopupShown stores the time, this check never passes again. A finishing
        // activity is skipped, so no popup is queued on a window that is closing.
        if (getFirstShowTime(activity) == 0 && !activity.isFinishing())
            PowerChangeHandler.showSettingsPopup(activity, 1000);
    }

    /**
     * Marks the automatic settings popup as shown.
     */
    public static void onSettingsPopupShown(ActivityFastCharge activity) {
        saveFirstShowTime(activity);
    }

    public static long getAdShowLastTime(Context context) {
        return context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE).getLong("b_l_ad_show_l_t", 0);
    }

    public static void saveAdShowLastTimeNow(Context context) {
        SharedPreferences.Editor prefsEditor = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE).edit();
        prefsEditor.putLong("b_l_ad_show_l_t", System.currentTimeMillis());
        prefsEditor.commit();
    }

    public static void setAdShowLastTime(Context context, long time) {
        SharedPreferences.Editor prefsEditor = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE).edit();
        prefsEditor.putLong("b_l_ad_show_l_t", time);
        prefsEditor.commit();
    }

    /**
     * True once more than 60 000 ms have passed since the last ad show. With no stored time, the
     * delta is the whole epoch time, so the result is true.
     */
    public static boolean isAdShowCooldownOver(Context context) {
        long last_time = getAdShowLastTime(context);
        long current_time = System.currentTimeMillis();
        long delta = current_time - last_time;
        return (delta > 60 * 1000);
    }

    /**
     * Uses the same gates as PowerReceiver, but reads the current plugged state instead of
     * reacting to a broadcast. A screen height below 780 returns early.
     */
    public static void showChargeLockerIfNeeded(Context context) {
        DeviceInfo device = DeviceInfo.getInstance(context);
        int height = device.getScreenHeight(context);
        if (height < 780)
            return;
        if (BatteryUtils.isLockerDisabled(context))
            return;
        if (!BatteryUtils.isAdsIntervalPassed(context))
             return;
        Context app = context.getApplicationContext();
        if (BatteryUtils.isPlugged(app))
        {
            // If the locker is already resumed, it receives message 1 instead of a second start.
            if (!ActivityFastCharge.resumed) {
                Intent intent = new Intent(context, ActivityFastCharge.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // NEW_TASK allows the start from a non-activity context, and SINGLE_TOP reuses an
                // instance already on top. powerConnect=true reports that power is connected.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("powerConnect", true);
                context.startActivity(intent);
            } else {
                new PowerChangeHandler().sendEmptyMessage(1);
            }
        }
    }



}
