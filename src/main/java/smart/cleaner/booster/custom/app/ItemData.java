package smart.cleaner.booster.custom.app;

/**
 * One popup menu row: the key its click listener compares, its text and its icon.
 */
public class ItemData {
	// 文本信息
	public String label;
	// String resource of the row's text
	public int textRes;
	// Drawable resource of the row's icon, 0 for none
	public int iconRes;
}
