package smart.cleaner.booster.utility;

import java.util.Comparator;

import smart.cleaner.booster.custom.app.AppInfo;

/**
 * Orders apps by the memory they use, largest first, so a boost stops the heaviest apps first.
 * The memory is read back from the text FileSizeFormatter made, such as "12.5MB".
 */
public class AppComparator implements Comparator<AppInfo> {
    /**
     * GB must be checked before B, since every unit here also ends in "B".
     */
    private static final String[] UNITS = {"GB", "MB", "KB", "B"};

    @Override
    public int compare(AppInfo a, AppInfo b) {
        // The arguments are swapped so the larger memory sorts first.
        return Double.compare(toBytes(b.getMemory()), toBytes(a.getMemory()));
    }

    private static double toBytes(String memory) {
        if (memory != null) {
            for (int i = 0; i < UNITS.length; i++) {
                if (memory.endsWith(UNITS[i])) {
                    try {
                        // The formatter uses the default locale, which may write a decimal comma.
                        String number = memory.substring(0, memory.length() - UNITS[i].length()).replace(',', '.');
                        // Each unit is 1024 times the next: "12.5MB" gives 12.5 × 1024² = 13107200
                        // bytes.
                        return Double.parseDouble(number) * Math.pow(1024, UNITS.length - 1 - i);
                    } catch (NumberFormatException e) {
                        // Unreadable text counts as zero bytes and sorts last.
                        return 0;
                    }
                }
            }
        }
        return 0;
    }
}
