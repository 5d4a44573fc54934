/*
 * Treats null, empty and whitespace-only strings as blank.
 */
package smart.cleaner.booster.utility.url;

public class StringUtils {
	public static boolean isBlank(String str) {
		return str == null || "".equals(str.trim());
	}
}
