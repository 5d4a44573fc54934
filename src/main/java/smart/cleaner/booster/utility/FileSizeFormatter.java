/*
 * Turns a byte count into a short text using the largest unit that fits, in steps of 1024, with
 * one decimal place up to 100 and none above.
 */
package smart.cleaner.booster.utility;

public class FileSizeFormatter {

    public static String formatSize(long size) {
        long KB = 1024;
        long MB = KB * 1024;
        long GB = MB * 1024;
        String result = "";
        if (size >= GB) {
            result = String.format("%.1fGB", Float.valueOf(((float) size) / ((float) GB)));
        } else if (size >= MB) {
            float megabytes = ((float) size) / ((float) MB);
            // Example: 157286400 bytes is 150.0 MB, above 100, so "150MB"; 1536 bytes gives
            // "1.5KB"; exactly 100.0 keeps one decimal.
            result = String.format(megabytes > 100.0f ? "%.0fMB" : "%.1fMB", megabytes);
        } else if (size >= KB) {
            float kilobytes = ((float) size) / ((float) KB);
            result = String.format(kilobytes > 100.0f ? "%.0fKB" : "%.1fKB", kilobytes);
        } else {
            result = String.format("%dB", size);
        }
        return result;
    }
}
