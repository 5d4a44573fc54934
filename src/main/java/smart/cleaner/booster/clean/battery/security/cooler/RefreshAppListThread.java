package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Looper;

import smart.cleaner.booster.utility.b.NetworkTypeUtil;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

/**
 * Reloads running apps off the main thread and reports the outcome to the handler.
 */
class RefreshAppListThread extends Thread {
    final MainActivity activity;

    RefreshAppListThread(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Looper.prepare();
        activity.loadAppList();
        if (activity.runningApps == null || activity.runningApps.size() == 0) {
            // Message 2 is the empty-list result and message 1 the list-ready result in
            // MainActivityHandler.
            activity.messageHandler.sendEmptyMessage(2);
            // No ad is loaded, so nothing is posted to this thread's looper: it is quit.
            Looper.myLooper().quit();
        } else {
            activity.messageHandler.sendEmptyMessage(1);
            activity.loadNativeAd();
            // The ad load answers on this thread's looper, and NativeAdListener quits it then.
            // With no network no load starts, so it is quit here.
            if (NetworkTypeUtil.getNetworkType(activity) == 0) {
                Looper.myLooper().quit();
            }
            if (activity.shouldBoost) {
                ReportSender.appendFuncRecord(activity, "36");
                FlurryLogger.logEvent("LAI");
            } else {
                ReportSender.appendFuncRecord(activity, "35");
                FlurryLogger.logEvent("LATTT");
            }
        }
        // shouldBoost is cleared on both paths, so it affects only one refresh.
        activity.shouldBoost = false;
        Looper.loop();
    }
}
