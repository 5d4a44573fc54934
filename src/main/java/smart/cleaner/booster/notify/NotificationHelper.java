/*
 * Posts notifications through NotificationManager in three ways. showCustomNotification uses the
 * platform builder on API 11 to 15 and NotificationCompat on API 16 and up; below API 11 it posts
 * nothing. showLargeNotification fills the memory_high_notification layout and a one-shot activity
 * intent, then hands both to showCustomNotification. showRemoteNotification builds a big-picture
 * notification. A SecurityException from notify is logged through CrashReporter and not rethrown.
 */
package smart.cleaner.booster.notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import smart.cleaner.booster.clean.battery.security.cooler.R;
import smart.cleaner.booster.utility.CrashReporter;

public class NotificationHelper {

    /**
     * Suppresses lint's API-level warnings for the builder calls below, which sit behind the SDK
     * checks.
     */
    @SuppressLint("NewApi")
    public static void showCustomNotification(Context ctx
            , Class<?> cls
            , PendingIntent contentIntent
            , int requestCode
            , int notifyId
            , String title
            , String content
            , String ticker
            , int iconRes
            , Bitmap largeBmp
            , RemoteViews remoteView) {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(ctx.NOTIFICATION_SERVICE);

        Notification notification;
        // The platform-builder branch covers API 11 through 15 and ignores remoteView, so only
        // title and text are shown here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Notification.Builder builder = new Notification.Builder(ctx)
                    .setAutoCancel(true)
                    .setTicker(ticker)
                    .setOngoing(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(iconRes, 0)
                    .setContentIntent(contentIntent)
                    .setLargeIcon(largeBmp)
                    .setWhen(System.currentTimeMillis());
            // getNotification() is used because Notification.Builder.build() exists only from API
            // 16.
            notification = builder.getNotification();

            try {
                nm.notify(notifyId, notification);
            } catch (SecurityException se) {
                CrashReporter.logException(ctx, se, "P_DS_SD", "Ex_EWS");
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Unlike the older branch, this one does not mark the notification ongoing.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx)
                    .setAutoCancel(true)
                    .setSmallIcon(iconRes, 0)
                    .setContentIntent(contentIntent)
                    .setTicker(ticker).setLargeIcon(largeBmp);
            // When a RemoteViews is given, it becomes the whole content view in place of the
            // title, text and time.
            if (remoteView == null) {
                builder.setContentTitle(title).setContentText(content).setWhen(System.currentTimeMillis());
            } else {
                builder.setContent(remoteView);
            }

            notification = builder.build();

            try {
                nm.notify(notifyId, notification);
            } catch (SecurityException se) {
                CrashReporter.logException(ctx, se, "P_DS_SD", "Ex_EWS");
            }
        }
    }

    public static void showRemoteNotification(Context ctx,
                                              Class<?> cls,
                                              int requestCode,
                                              int notifyId,
                                              String title,
                                              String content,
                                              String ticker,
                                              int iconRes,
                                              Bitmap largeIcon,
                                              Bitmap bigPicture) {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(ctx, cls);
        // With FLAG_ONE_SHOT, the intent can be sent only once. requestCode keeps it apart from
        // other pending intents for the same activity.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        builder.setSmallIcon(iconRes).setTicker(ticker);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(title);
        builder.setContentText(content);
        // Shows bigPicture when the notification is expanded, with the title and with content as
        // the summary line.
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(bigPicture);
        style.setBigContentTitle(title);
        style.setSummaryText(content);
        builder.setStyle(style);
        builder.setWhen(System.currentTimeMillis());
        // The notification comes from style.build(). contentIntent and flags are set after the build,
        // and the flag assignment replaces any flags already set.
        Notification notify = style.build();
        notify.contentIntent = contentIntent;
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        // RuntimeException is caught as well and logged under its own tags, so a failing post does
        // not reach the caller.
        try {
            nm.notify(notifyId, notify);
        } catch (SecurityException se) {
            CrashReporter.logException(ctx, se, "P_DS_SD", "Ex_EWS");
        } catch (RuntimeException re) {
            CrashReporter.logException(ctx, re, "P_BB", "E_DSBA");
        }
    }

    public static void showLargeNotification(Context ctx
            , Class<?> cls
            , int requestCode
            , int notifyId
            , String title
            , String content
            , String ticker
            , int iconRes
            , Bitmap largeBmp) {
        RemoteViews mLargeContentView = new RemoteViews(ctx.getPackageName(), R.layout.memory_high_notification);
        Intent sIntent = new Intent(ctx, cls);

        PendingIntent boostIntent = PendingIntent.getActivity(ctx, requestCode, sIntent, PendingIntent.FLAG_ONE_SHOT);
        mLargeContentView.setTextViewText(R.id.notification_title, title);
        mLargeContentView.setTextViewText(R.id.notification_description, content);
        // The layout's boost button fires the same one-shot intent that also becomes the content
        // intent.
        mLargeContentView.setOnClickPendingIntent(R.id.notification_boost_btn, boostIntent);

        // The layout takes the RemoteViews path. On API 11 to 15 it is ignored and only title and
        // text show; on API 16 and up it replaces them.
        showCustomNotification(ctx, cls, boostIntent, requestCode, notifyId, title, content, ticker, iconRes, largeBmp, mLargeContentView);

    }

}
