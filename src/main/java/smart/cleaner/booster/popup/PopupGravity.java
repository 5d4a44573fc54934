package smart.cleaner.booster.popup;

/**
 * Side of the popup text on which the icon is drawn.
 */
public enum PopupGravity {
    /**
     * The only value, so the icon always sits left of the text.
     */
    LEFT
}
