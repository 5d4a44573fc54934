package smart.cleaner.booster.custom.views;

import smart.cleaner.booster.utility.CleanAnimationHelper;

/**
 * Run when the main screen comes back: a boost that had already sent the user to Settings and is
 * still running was left by the user, so it is cancelled and the keys are released.
 */
public class ViewStateHelper {

    public static void reset() {
        // A boost not waiting for Settings is left running.
        if (CleanAnimationHelper.isWaitingForSettings()) {
            CleanAnimationHelper.cancel();
        }
    }
}
