package smart.cleaner.booster.utility;

import java.util.Comparator;

import smart.cleaner.booster.custom.app.AppInfo;

/**
 * Orders apps by name, ignoring case.
 */
class AppNameComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo a, AppInfo b) {
        // Names that differ only in case compare as equal.
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
