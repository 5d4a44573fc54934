package smart.cleaner.booster.custom.views;

/**
 * Told by SildingLayout when its content has been swiped off the screen.
 */
public interface Dismissible {
	/**
	 * Called once the scroll off the screen has ended, not when it starts.
	 */
	void dismiss();
}
