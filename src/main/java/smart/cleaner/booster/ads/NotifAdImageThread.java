/*
 * Turns a loaded recommend ad into a notification on its own thread, started by
 * NotifAdLoadCallback. It fills a NativeAdCache under a fixed cache name and reads the ad's title,
 * body, cover url and icon url. When both urls exist, it shows the recommend notification, records
 * the notify-ad time and logs a function record and an event.
 */
package smart.cleaner.booster.ads;

import android.content.Context;
import android.os.Looper;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAd.Image;

import smart.cleaner.booster.ads2.NativeAdCache;
import smart.cleaner.booster.utility.a.AppPreferences;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

class NotifAdImageThread extends Thread {

    final NotifAdLoadCallback callback;
        private final Context context;
        private final NativeAd nativeAd;

        NotifAdImageThread(NotifAdLoadCallback parent, Context context, NativeAd nativeAd) {
            this.callback=parent;
            this.context = context;
            this.nativeAd=nativeAd;
        }

        @Override
        public void run() {
            Looper.prepare();
            NativeAdCache adCache=new NativeAdCache();
            String cacheName="fadfnra_sc"; //cache name
            adCache.populateFromAd(context,nativeAd,cacheName);
            String notifTitle = nativeAd.getAdTitle();
            String notifText = nativeAd.getAdBody();
            Image imageCover = nativeAd.getAdCoverImage();
            Image imageIcon= nativeAd.getAdIcon();
            String imageCoverUrl=null;
            String imageIconUrl=null;
            if(imageCover!=null)
                  imageCoverUrl = imageCover.getUrl();
            if(imageIcon!=null)
                  imageIconUrl = imageIcon.getUrl();
            // A missing cover or icon url ends the thread here with nothing shown. The time
            // NotifAdLauncher recorded before loading stays, unlike the failure path, which
            // restores the previous time.
            if(imageCoverUrl==null || imageIconUrl==null) return;
            // Uses notification id 0; the bitmaps are fetched inside showRecommendNotif, on this
            // thread.
            NotificationAdShower.showRecommendNotif(context, 0, NotificationAdShower.SHOW_TYPE_RECOMMEND, notifTitle, notifText, imageCoverUrl, imageIconUrl);
            AppPreferences.recordNotifyAdTime(context);
            ReportSender.appendFuncRecord(context,"21");
            FlurryLogger.logEvent("N_R");
            // Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
