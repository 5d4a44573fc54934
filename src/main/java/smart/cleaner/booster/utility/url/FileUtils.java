/*
 * Reads and writes small text files in the app's private storage by name and swallows every error.
 * readFile returns null for a null or empty name or on any failure, and writeFile does nothing
 * visible when it fails.
 */
package smart.cleaner.booster.utility.url;

import android.content.Context;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class FileUtils {

	private static final String logTag = FileUtils.class.getName();

	/**
	 * Reads exactly available() bytes, closes the stream and decodes the bytes as UTF-8.
	 */
	public static String readStream(InputStream is) throws IOException {
		byte[] bytes = new byte[is.available()];
		new DataInputStream(is).readFully(bytes);
		is.close();
		return new String(bytes, Charset.forName("utf-8"));
	}

	public static String readFile(Context context, String fileName) {
		String content = null;
		if (fileName == null || "".equals(fileName))
			return content;
		FileInputStream is = null;
		try {
			is = context.openFileInput(fileName);
			content = readStream(is);
		} catch (IOException e) {
		} catch (NullPointerException e) {
		} catch (Exception e) {
		} finally {
			// readStream has already closed the stream on success; closing here covers a failure
			// before that point.
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
		}
		return content;
	}

	public static void writeFile(Context context, String content,
			String fileName, boolean append) {
		// Append mode adds to the end of an existing file, while MODE_PRIVATE replaces its
		// contents; getBytes uses the platform default charset.
		int mode = append ? Context.MODE_APPEND : Context.MODE_PRIVATE;
		FileOutputStream os = null;
		try {
			os = context.openFileOutput(fileName, mode);
			os.write(content.getBytes());
		} catch (IOException e) {
		} catch (NullPointerException e) {
		} catch (Exception e) {
		} finally {
			if (os != null)
				try {
					os.close();
				} catch (IOException e) {
				}
		}
	}
}
