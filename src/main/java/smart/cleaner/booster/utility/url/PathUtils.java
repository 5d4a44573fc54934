/*
 * Returns absolute paths of the app's external and internal files directories; getFilesPath
 * returns null when getFilesDir gives null.
 */
package smart.cleaner.booster.utility.url;

import android.content.Context;

import java.io.File;

public class PathUtils {

	public static String getExternalFilesPath(Context context, String type) {
		return context.getExternalFilesDir(type).getAbsolutePath();
	}
	
	public static String getFilesPath(Context context) {
		File file = context.getFilesDir();
		return file == null ? null : file.getAbsolutePath();
	}
}
