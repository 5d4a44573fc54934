package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Looper;

import smart.cleaner.booster.utility.AppUtils;

/**
 * Loads installed apps off the main thread, then signals message 1.
 */
class LoadAppsThread extends Thread {
    final ActivityAppList activity;

    LoadAppsThread(ActivityAppList activity) {
        this.activity = activity;
    }

    public void run() {
        Looper.prepare();
        // apps is assigned before the message is sent, so the handler sees the list.
        activity.apps = AppUtils.loadInstalledApps(activity);
        activity.loadHandler.sendEmptyMessage(1);
        // Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
