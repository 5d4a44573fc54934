package smart.cleaner.booster.utility;

public class FileSizeFormatter {

    /**
     * Example: 1536 gives "1.5KB", 150 MB gives "150MB" with no decimal above 100, and 3 GB gives
     * "3.0GB"; a negative size gives "-5B".
     */
    public static String formatSize(long size) {
        long KB = 1024;
        long MB = KB * 1024;
        long GB = MB * 1024;
        String result = "";
        if (size >= GB) {
            // String.format uses the default locale, so the decimal separator can be a comma.
            result = String.format("%.1fGB", Float.valueOf(((float) size) / ((float) GB)));
        } else if (size >= MB) {
            float f = ((float) size) / ((float) MB);
            Object[] objArr = new Object[1];
            objArr[0] = Float.valueOf(f);
            result = String.format(f > 100.0f ? "%.0fMB" : "%.1fMB", objArr);
        } else if (size >= KB) {
            float f2 = ((float) size) / ((float) KB);
            Object[] objArr2 = new Object[1];
            objArr2[0] = Float.valueOf(f2);
            result = String.format(f2 > 100.0f ? "%.0fKB" : "%.1fKB", objArr2);
        } else {
            result = String.format("%dB", new Object[]{Long.valueOf(size)});
        }
        return result;
    }
}
