/*
 * Returns the MD5 digest of a string as 32 lower-case hex characters, or null for null input or a
 * digest failure.
 */
package smart.cleaner.booster.utility.url;

import java.security.MessageDigest;

public class Md5Util {

	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
	
	public static String md5(String str) {
		if (str != null) {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				// getBytes uses the platform default charset, so the hash of non-ASCII text
				// depends on it.
				byte[] bytes = md.digest(str.getBytes());
				String result = toHex(bytes);
				return result.toLowerCase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private static String toHex(byte[] bytes) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			buffer.append(byteToHex(bytes[i]));
		}
		return buffer.toString();
	}

	/**
	 * Maps a signed byte to 0-255 and then splits it into two hex digits, so -1 becomes 255, which
	 * is 15 and 15, giving ff.
	 */
	private static String byteToHex(byte b) {
		int n = b;
		if (n < 0)
			n += 256;
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

}
