package smart.cleaner.booster.notify;

import android.content.Context;

/**
 * Records when a notification screen, feature or notification ad type was last used (1 = memory
 * clean, 2 = recommend, 3 = CPU cool). Nothing reads these records yet.
 */
public class AppStateHelper {

    public static void recordLaunch(Context context, int type) {
        record(context, "launch_", type);
    }

    public static void recordFeature(Context context, int type) {
        record(context, "feature_", type);
    }

    public static void recordAdType(Context context, int type) {
        record(context, "ad_", type);
    }

    private static void record(Context context, String prefix, int type) {
        // The key is prefix plus type, for example launch_1; a repeat overwrites it with the
        // latest time.
        context.getSharedPreferences("sp_app_state", Context.MODE_PRIVATE).edit()
                .putLong(prefix + type, System.currentTimeMillis()).apply();
    }
}
