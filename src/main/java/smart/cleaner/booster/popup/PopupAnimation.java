package smart.cleaner.booster.popup;

/**
 * How a BoostPopupBuilder popup comes in; FLYIN slides in from the left while fading in.
 */
public enum PopupAnimation {
    /**
     * The only value, so every popup comes in this way.
     */
    FLYIN
}
