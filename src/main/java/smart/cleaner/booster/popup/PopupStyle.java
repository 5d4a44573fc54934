package smart.cleaner.booster.popup;

/**
 * Look of a BoostPopupBuilder popup; STANDARD takes the background from BackgroundResolver.
 */
public enum PopupStyle {
    /**
     * The only value, so the background always comes from BackgroundResolver.
     */
    STANDARD
}
