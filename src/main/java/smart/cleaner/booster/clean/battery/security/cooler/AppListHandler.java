/*
 * Applies loading results to ActivityAppList on the thread whose looper this handler uses. Message
 * 1 hides the loading view and attaches a new adapter built from the activity's apps and items.
 * The activity is held weakly, so a message that arrives after the activity is collected is
 * dropped.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import smart.cleaner.booster.custom.app.AppListAdapter;
import smart.cleaner.booster.utility.AppUtils;

public class AppListHandler extends Handler {
    private WeakReference listRef;

    public AppListHandler(ActivityAppList activity) {
        listRef = new WeakReference(activity);
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int msgType = msg.what;
        ActivityAppList activity = (ActivityAppList) listRef.get();
        if (activity != null) {
            switch (msgType) {
                case 1:
                    AppUtils.hideView(activity.loadingView);
                    activity.appAdapter = new AppListAdapter(activity, activity.apps, activity.items);
                    if (activity.listView != null) {
                        activity.listView.setAdapter(activity.appAdapter);
                    }
                // Case 1 falls into default, which only breaks, so it ends the same way.
                default:
                    break;
            }
        }
    }
}
