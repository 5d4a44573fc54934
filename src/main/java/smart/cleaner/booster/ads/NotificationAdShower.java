/*
 * Builds the two notifications used by the ad flow through NotificationHelper. The recommend one
 * carries the ad's text and images and opens ActivityNotiRecommend. The clean-result one uses
 * fixed memory strings and opens ActivityNotiCleanResult.
 */
package smart.cleaner.booster.ads;

import android.content.Context;
import android.graphics.Bitmap;

import smart.cleaner.booster.clean.battery.security.cooler.ActivityNotiCleanResult;
import smart.cleaner.booster.clean.battery.security.cooler.ActivityNotiRecommend;
import smart.cleaner.booster.clean.battery.security.cooler.R;
import smart.cleaner.booster.notify.NotificationHelper;
import smart.cleaner.booster.utility.AppUtils;

/**
 * 通知广告展示器
 */
public class NotificationAdShower {
    //推荐通知为2
    public static final int SHOW_TYPE_RECOMMEND = 2;

    public static void showRecommendNotif(Context context, int notifyId, int adType, String notifTitle, String notifText, String imageCoverUrl, String imageIconUrl) {

        String showContent=notifText;
        // A null or blank body falls back to the title; for example, a body of " " shows the title
        // text.
        if ((notifText == null) || (notifText.trim().equals("")))
            showContent=notifTitle;
        Bitmap coverBitmap= AppUtils.loadBitmap(context, imageCoverUrl);
        Bitmap iconBitmap= AppUtils.loadBitmap(context,imageIconUrl);
        // Nothing is shown when the cover bitmap fails to load; a null icon is still passed on.
        if(coverBitmap!=null)
            NotificationHelper.showRemoteNotification(
                    context,ActivityNotiRecommend.class,notifyId,adType,notifTitle,showContent,notifTitle, R.drawable.sponsor_notification_small_icon, iconBitmap, coverBitmap);
    }



    public static void showCleanResultNotif(Context context, int notifyId, int adType) {
        String showTitle=context.getResources().getString(R.string.notification_memory_high_title);
        String showContent=context.getResources().getString(R.string.notification_memory_high_description);
           // No ad content is used here, and the final image argument is null.
           NotificationHelper.showLargeNotification(
                context, ActivityNotiCleanResult.class, notifyId, adType, showTitle, showContent, showTitle, R.drawable.memory_high_notification_small_icon, null);

    }

}
