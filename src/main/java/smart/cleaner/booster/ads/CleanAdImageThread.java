/*
 * Finishes a loaded clean-result ad on its own thread, started by CleanAdLoadCallback. It fills a
 * NativeAdCache under a fixed cache name from the ad and shows the memory notification. It then
 * records the notify-clean time, and for type 1 also logs a function record and an event.
 */
package smart.cleaner.booster.ads;

import android.content.Context;
import android.os.Looper;

import com.facebook.ads.NativeAd;

import smart.cleaner.booster.ads2.NativeAdCache;
import smart.cleaner.booster.utility.a.AppPreferences;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

class CleanAdImageThread extends Thread {

        private final Context context;
        private final NativeAd nativeAd;
        private final int adType;
        final CleanAdLoadCallback parent;

    CleanAdImageThread(CleanAdLoadCallback parent, Context context, NativeAd nativeAd, int adType) {
            this.parent=parent;
            this.context = context;
            this.nativeAd = nativeAd;
            this.adType=adType;

        }

        @Override
        public void run() {
            Looper.prepare();
            NativeAdCache adCache = new NativeAdCache();
            String cacheName="fadfnca_sc"; //Cache Name
            adCache.populateFromAd(context, nativeAd, cacheName);
            // adType goes in as the notification id and 1 as the type. showCleanAd only lets type
            // 1 through, so on that path both are 1 and the logging below always runs.
            NotificationAdShower.showCleanResultNotif(context, adType, 1);
            AppPreferences.recordNotifyCleanTime(context);
            if (adType == 1) {
                  ReportSender.appendFuncRecord(context,"20");
                FlurryLogger.logEvent("N_M");
            }
            // Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
            Looper.myLooper().quit();
            Looper.loop();

        }
    }
