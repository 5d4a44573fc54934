package smart.cleaner.booster.custom.views;

/**
 * Closes the main screen's tips before it refreshes or stops, so no popup window is leaked.
 */
public class TipsManager {

    public static void dismissTips() {
        // Only the keep-running bubble is closed; GuideOverlay is left as it is.
        GuideWindow.dismiss();
    }
}
