package smart.cleaner.booster.utility;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import smart.cleaner.booster.clean.battery.security.cooler.ActivityCleanResult;
import smart.cleaner.booster.clean.battery.security.cooler.MyAccessibilityService;
import smart.cleaner.booster.custom.app.AppInfo;

/**
 * State of a boost that stops apps through their Settings pages. While it runs the main screen
 * swallows every key and the result screen ignores Back.
 */
public class AppState {
    public static volatile boolean isBoosting = false;
    public static boolean backPressLocked = false;

    /**
     * With skipForceStop (no accessibility service below API 16) nothing is stopped here; the
     * caller frees memory and opens the result itself. Otherwise the apps are stopped one by one
     * and the result screen opens after the last.
     */
    public static void startBoost(Context context, List<AppInfo> apps, boolean skipForceStop) {
        // Returns before setting the flags, so keys stay free while the caller works.
        if (skipForceStop) {
            return;
        }
        isBoosting = true;
        backPressLocked = true;
        // With no apps there is no Settings page to wait for, so the result opens at once.
        if (apps.isEmpty()) {
            finish(context);
        } else {
            CleanAnimationHelper.start(context, apps);
        }
    }

    /**
     * The last app is stopped: records the clean time and opens the result screen.
     */
    static void finish(Context context) {
        MyAccessibilityService.clearPendingAction();
        isBoosting = false;
        backPressLocked = false;
        AppUtils.saveCleanTime(context);
        Intent intent = new Intent(context, ActivityCleanResult.class);
        // Needed since the context may be the application context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The boost was left before its end: the keys are released and nothing more is stopped.
     */
    static void cancel() {
        MyAccessibilityService.clearPendingAction();
        isBoosting = false;
        backPressLocked = false;
    }
}
