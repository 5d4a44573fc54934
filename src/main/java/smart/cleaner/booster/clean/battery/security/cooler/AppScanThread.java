package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Looper;

import java.util.List;

import smart.cleaner.booster.utility.AppUtils;

/**
 * Scans apps, using the recent-apps scan above API 22.
 */
class AppScanThread extends Thread {
    final MainActivity activity;

    AppScanThread(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Looper.prepare();
        // Read again, as an app may have been kept since the list loaded.
        activity.whiteList = AppUtils.parseWhiteList(AppUtils.getStoredWhiteList(activity));
        if (android.os.Build.VERSION.SDK_INT > 22) {
            AppUtils.getRunningApps(activity, 1024, true, activity.whiteList);
        } else {
            List scanned = AppUtils.scanRunningProcesses(activity, 1024, true, activity.whiteList);
            // Below API 23, falls back to the recent-apps scan when the process scan finds
            // nothing.
            if (scanned.size() == 0) {
                AppUtils.getRunningApps(activity, 1024, true, activity.whiteList);
            }
        }
        // Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
