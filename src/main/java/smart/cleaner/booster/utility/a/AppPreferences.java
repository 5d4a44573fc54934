/*
 * Static accessors for one private SharedPreferences file named AAA_TEE that holds scheduling
 * data: intervals in seconds, last-run times in epoch milliseconds, and a few delays and show
 * times. Ten is...Due methods each read an interval and its matching last time and return true
 * once the elapsed milliseconds reach interval * 1000. The record methods stamp
 * System.currentTimeMillis(), so for a positive interval a due check made right after a record
 * returns false until that interval passes. Several interval setters raise values below a floor
 * before storing, and writes use apply except recordFirstLaunchTime, which uses commit.
 */
package smart.cleaner.booster.utility.a;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static final String TAG = AppPreferences.class.getName();

    /**
     * Config request interval in seconds, default 86400 (24 * 3600); values stored through
     * setConfigInterval are at least 28800.
     */
    public static int getConfigInterval(Context context) {
        // Each call opens the file by name; Android caches SharedPreferences per name within a
        // process, so repeated lookups return the same object rather than rereading the disk.
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        // getInt returns the default when the key is absent, and a key holding a different type
        // throws ClassCastException.
        return prefs.getInt("config_t_interval", 24 * 3600);
    }

    /**
     * Placement config interval in seconds, default 3 * 3600 = 10800, read by
     * isPlacementConfigReqDue.
     */
    public static int getPlacementConfigInterval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("placement_config_t_interval", 3 * 3600);
    }

    /**
     * Clamps to a floor of 8 hours: 3600 is stored as 28800, while 43200 is stored unchanged.
     */
    public static void setConfigInterval(Context context, int second) {
        if (second < 8 * 3600) {
            second = 8 * 3600;
        }
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("config_t_interval", second);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        edit.apply();
    }

    /**
     * Stored as given with no clamp; getBatteryLockerShowTime returns 10800 until this is called.
     */
    public static void setBatteryLockerShowTime(Context context, int second) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("battery_locker_show_time", second);
        edit.apply();
    }

    public static int getBatteryLockerShowTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("battery_locker_show_time", 3 * 3600);
    }

    /**
     * Stores cc_nst as given, with no clamp.
     */
    public static void setCcNst(Context context, int second) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("cc_nst", second);
        edit.apply();
    }

    /**
     * Stamps the current time with commit, which writes to disk before returning, unlike the apply
     * calls elsewhere in this class.
     */
    public static void recordFirstLaunchTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("first_launch_time", System.currentTimeMillis());
        edit.commit();
    }

    /**
     * Returns 0 until recordFirstLaunchTime has run once.
     */
    public static long getFirstLaunchTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getLong("first_launch_time", 0);
    }


    /**
     * Stored as given; getBatteryLockerRemoveAdsShowTime returns 172800 (2 * 24 * 3600) until this
     * is called.
     */
    public static void setBatteryLockerRemoveAdsShowTime(Context context, int second) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("battery_locker_remove_ads_show_time", second);
        edit.apply();
    }


    public static int getBatteryLockerRemoveAdsShowTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("battery_locker_remove_ads_show_time", 2 * 24 * 3600);
    }

    /**
     * Stores the delay under n_c_a_d with no clamp; the getter returns 0 when it is unset.
     */
    public static void setNotifyCleanAdDelay(Context context, int delay) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("n_c_a_d", delay);
        edit.apply();
    }

    public static int getNotifyCleanAdDelay(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("n_c_a_d", 0);
    }

    /**
     * Works like setNotifyCleanAdDelay but stores under n_r_a_d; an unset value reads as 0.
     */
    public static void setNotifyRecommendAdDelay(Context context, int delay) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("n_r_a_d", delay);
        edit.apply();
    }

    public static int getNotifyRecommendAdDelay(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("n_r_a_d", 0);
    }

    /**
     * Default 3600 seconds; values stored through setNotifyCleanInterval are never below 3600.
     */
    public static int getNotifyCleanInterval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("notify_clean_t_interval", 3600);
    }

    /**
     * Clamps to one hour: 0 or a negative value is stored as 3600.
     */
    public static void setNotifyCleanInterval(Context context, int second) {
        if (second < 3600) {
            second = 3600;
        }
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("notify_clean_t_interval", second);
        edit.apply();
    }

    /**
     * Uses the same one-hour floor as setNotifyCleanInterval, storing under
     * notify_cpu_c_t_interval.
     */
    public static void setNotifyCpuCoolInterval(Context context, int second) {
        if (second < 3600) {
            second = 3600;
        }
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("notify_cpu_c_t_interval", second);
        edit.apply();
    }

    /**
     * Default 3600 seconds, read by isNotifyAdDue.
     */
    public static int getNotifyAdInterval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("notify_ad_t_interval", 3600);
    }

    /**
     * One-hour floor: 1800 becomes 3600.
     */
    public static void setNotifyAdInterval(Context context, int second) {
        if (second < 3600) {
            second = 3600;
        }
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("notify_ad_t_interval", second);
        edit.apply();
    }

    /**
     * Default 1800 seconds, the shortest of the interval defaults in this class.
     */
    public static int getRegReqInterval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("reg_req_t_interval", 1800);
    }

    /**
     * Returns -1 until a time is stored, which makes isInstallAdDue true on its first check
     * because now - (-1) exceeds any positive interval in milliseconds.
     */
    public static long getInstallAdLastTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getLong("ins_ad_last_time", -1);
    }

    /**
     * Stamps now, which restarts the install ad interval.
     */
    public static void recordInstallAdTime(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("ins_ad_last_time", now);
        edit.apply();
    }

    /**
     * Stores any given time: 0 makes the next isInstallAdDue true, while a time ahead of now moves
     * the due point to that time plus the interval.
     */
    public static void setInstallAdLastTime(Context context, long time) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("ins_ad_last_time", time);
        edit.apply();
    }

    /**
     * Example with the default 3600: a last time stamped 3,000,000 ms ago gives false, since
     * 3,000,000 < 3,600,000, and it turns true at 3,600,000 ms.
     */
    public static boolean isInstallAdDue(Context context) {
        int interval = getInstallAdInterval(context);
        long lastReqTime = getInstallAdLastTime(context);
        return System.currentTimeMillis() - lastReqTime >= interval * 1000;
    }

    /**
     * Install ad interval in seconds, default 3600.
     */
    public static int getInstallAdInterval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("install_ad_t_interval", 3600);
    }

    /**
     * Default 3600 seconds, read by isHbReqDue.
     */
    public static int getHbReqInterval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("hb_req_t_interval", 3600);
    }

    /**
     * Default 86400 seconds; setGbReqInterval stores at least 28800.
     */
    public static int getGbReqInterval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("gb_req_t_interval", 24 * 3600);
    }

    /**
     * Uses the same 8-hour floor as setConfigInterval, so 10000 becomes 28800.
     */
    public static void setGbReqInterval(Context context, int second) {
        if (second < 8 * 3600) {
            second = 8 * 3600;
        }
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("gb_req_t_interval", second);
        edit.apply();
    }

    /**
     * Default 86400 seconds; values stored by setUpdateReqInterval are at least 10800.
     */
    public static int getUpdateReqInterval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("update_req_t_interval", 24 * 3600);
    }

    /**
     * A floor of 3 hours, lower than the config and gb floors: 7200 becomes 10800, while 20000
     * stays.
     */
    public static void setUpdateReqInterval(Context context, int second) {
        if (second < 3 * 3600) {
            second = 3 * 3600;
        }
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("update_req_t_interval", second);
        edit.apply();
    }

    /**
     * Default 3600 seconds, read by isFuncReqDue.
     */
    public static int getFuncReqInterval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getInt("func_req_t_interval", 3600);
    }

    /**
     * Last times default to -1 when unset, here and in every get...LastReqTime and get...LastTime
     * method below, and -1 makes the matching due check true.
     */
    public static long getConfigLastReqTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getLong("config_last_req_time", -1);
    }

    /**
     * Placement config last time, read by isPlacementConfigReqDue; -1 when unset.
     */
    public static long getPlacementConfigLastReqTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getLong("placement_config_last_req_time", -1);
    }

    /**
     * Stamps now under config_last_req_time, after which isConfigReqDue stays false for the next
     * config interval.
     */
    public static void recordConfigReqTime(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("config_last_req_time", now);
        edit.apply();
    }

    /**
     * Stamps now for the placement config schedule.
     */
    public static void recordPlacementConfigReqTime(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("placement_config_last_req_time", now);
        edit.apply();
    }

    /**
     * Last reg request time, -1 when unset.
     */
    public static long getRegLastReqTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getLong("reg_last_req_time", -1);
    }

    /**
     * Stamps now; with the 1800-second default, isRegReqDue turns true again 1,800,000 ms later.
     */
    public static void recordRegReqTime(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("reg_last_req_time", now);
        edit.apply();
    }

    /**
     * Last hb request time, -1 when unset.
     */
    public static long getHbLastReqTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getLong("hb_last_req_time", -1);
    }

    /**
     * Stamps now; isHbReqDue reads it back.
     */
    public static void recordHbReqTime(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("hb_last_req_time", now);
        edit.apply();
    }

    /**
     * Last gb request time, -1 when unset.
     */
    public static long getGbLastReqTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getLong("gb_last_req_time", -1);
    }

    /**
     * Stamps now; with the 86400-second default, the next gb request is due 86,400,000 ms later.
     */
    public static void recordGbReqTime(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("gb_last_req_time", now);
        edit.apply();
    }

    /**
     * Time stored under notify_clean_last_time, -1 when unset.
     */
    public static long getNotifyCleanLastTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getLong("notify_clean_last_time", -1);
    }

    /**
     * Stamps now, which restarts the notify clean interval.
     */
    public static void recordNotifyCleanTime(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("notify_clean_last_time", now);
        edit.apply();
    }

    /**
     * Stores any given time, so a caller can move the next isNotifyCleanDue point forward or back.
     */
    public static void setNotifyCleanLastTime(Context context, long time) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("notify_clean_last_time", time);
        edit.apply();
    }

    /**
     * Time stored under notify_ad_last_time, -1 when unset.
     */
    public static long getNotifyAdLastTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getLong("notify_ad_last_time", -1);
    }

    /**
     * Stamps now for isNotifyAdDue.
     */
    public static void recordNotifyAdTime(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("notify_ad_last_time", now);
        edit.apply();
    }

    /**
     * Stores any given time for the notify ad schedule, as setNotifyCleanLastTime does for the
     * clean schedule.
     */
    public static void setNotifyAdLastTime(Context context, long time) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("notify_ad_last_time", time);
        edit.apply();
    }

    /**
     * Last update request time, -1 when unset.
     */
    public static long getUpdateLastReqTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getLong("update_last_req_time", -1);
    }

    /**
     * Stamps now; with the 86400 default, isUpdateReqDue stays false for a day.
     */
    public static void recordUpdateReqTime(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("update_last_req_time", now);
        edit.apply();
    }

    /**
     * Last func request time, -1 when unset.
     */
    public static long getFuncLastReqTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        return prefs.getLong("func_last_req_time", -1);
    }

    /**
     * Stamps now for isFuncReqDue.
     */
    public static void recordFuncReqTime(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("AAA_TEE", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("func_last_req_time", now);
        edit.apply();
    }

    /**
     * Compares elapsed wall-clock ms with interval seconds times 1000; a system clock set back
     * makes the difference smaller or negative, which delays the next due point.
     */
    public static boolean isNotifyCleanDue(Context context) {
        int interval = getNotifyCleanInterval(context);
        long lastReqTime = getNotifyCleanLastTime(context);
        return System.currentTimeMillis() - lastReqTime >= interval * 1000;
    }

    /**
     * With the defaults, a 3600-second interval and a last time of -1, this is true until
     * recordNotifyAdTime or setNotifyAdLastTime runs.
     */
    public static boolean isNotifyAdDue(Context context) {
        int interval = getNotifyAdInterval(context);
        long lastReqTime = getNotifyAdLastTime(context);
        return System.currentTimeMillis() - lastReqTime >= interval * 1000;
    }

    /**
     * With the 1800-second default, this turns true 1,800,000 ms after recordRegReqTime.
     */
    public static boolean isRegReqDue(Context context) {
        int interval = getRegReqInterval(context);
        long lastReqTime = getRegLastReqTime(context);
        return System.currentTimeMillis() - lastReqTime >= interval * 1000;
    }

    /**
     * Under the default interval, this turns true once 3,600,000 ms pass after recordHbReqTime.
     */
    public static boolean isHbReqDue(Context context) {
        int interval = getHbReqInterval(context);
        long lastReqTime = getHbLastReqTime(context);
        return System.currentTimeMillis() - lastReqTime >= interval * 1000;
    }

    /**
     * Reads gb_req_t_interval, default 86400, whose setter floor is 28800.
     */
    public static boolean isGbReqDue(Context context) {
        int interval = getGbReqInterval(context);
        long lastReqTime = getGbLastReqTime(context);
        return System.currentTimeMillis() - lastReqTime >= interval * 1000;
    }

    /**
     * Example: an interval stored as 28800 and a last request 28,000,000 ms ago gives false; it
     * turns true at 28,800,000 ms.
     */
    public static boolean isConfigReqDue(Context context) {
        int interval = getConfigInterval(context);
        long lastReqTime = getConfigLastReqTime(context);
        return System.currentTimeMillis() - lastReqTime >= interval * 1000;
    }

    /**
     * Uses the 10800-second default unless its key holds another value.
     */
    public static boolean isPlacementConfigReqDue(Context context) {
        int interval = getPlacementConfigInterval(context);
        long lastReqTime = getPlacementConfigLastReqTime(context);
        return System.currentTimeMillis() - lastReqTime >= interval * 1000;
    }

    /**
     * Example: a stored interval of 10800 means this turns true 10,800,000 ms after
     * recordUpdateReqTime.
     */
    public static boolean isUpdateReqDue(Context context) {
        int interval = getUpdateReqInterval(context);
        long lastReqTime = getUpdateLastReqTime(context);
        return System.currentTimeMillis() - lastReqTime >= interval * 1000;
    }

    /**
     * With the default of 3600 seconds, this turns true hourly after recordFuncReqTime.
     */
    public static boolean isFuncReqDue(Context context) {
        int interval = getFuncReqInterval(context);
        long lastReqTime = getFuncLastReqTime(context);
        return System.currentTimeMillis() - lastReqTime >= interval * 1000;
    }
}
