/*
 * Applies MainActivity screen changes for messages posted by worker threads. It holds the activity
 * weakly, so late messages are dropped. Message 1 shows the app list. Message 2 switches to the
 * boosted state. Message 3 refreshes task stats and hides the boost loading view. Message 4 shows
 * a guide window over one grid row. Message 5 shows the app count and starts a DelayedHideThread,
 * which posts message 4 one second later.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

import smart.cleaner.booster.custom.views.GuideWindow;
import smart.cleaner.booster.utility.AppUtils;

class MainActivityHandler extends Handler {
    private WeakReference activityRef;

    public MainActivityHandler(MainActivity activity) {
        activityRef = new WeakReference(activity);
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int msgType = msg.what;
        MainActivity activity = (MainActivity) activityRef.get();
        if (activity != null) {
            switch (msgType) {
                case 1:
                    activity.showAppList();
                    return;
                case 2:
                    activity.hideBoostViews();
                    activity.createAlphaAnimation();
                    activity.init(false);
                    activity.boostBallView.setVisibility(View.VISIBLE);
                    activity.oneTapCleanText.setVisibility(View.VISIBLE);
                    activity.appListContainer.setVisibility(View.GONE);
                    activity.cleanResultLayout.setVisibility(View.VISIBLE);
                    // The ball gets a new touch listener, so a lift inside it now closes the
                    // activity.
                    activity.boostBallView.setOnTouchListener(new BoostTouchListener(this, activity));
                    activity.oneTapCleanText.setText(R.string.boosted);
                    return;
                case 3:
                    activity.refreshTaskStat(true);
                    activity.boostLoadingView.setVisibility(View.GONE);
                    return;
                case 4:
                    View toBeShown;
                    int showIndex;
                    if (MainActivity.sharedGrid != null) {
                        showIndex = 0;
                        // Example: with five running apps, picking the last item targets child 4;
                        // otherwise the guide targets child 0.
                        if (AppUtils.shouldPickLastItem(activity)) {
                            showIndex = activity.runningApps.size() - 1;
                        }
                        toBeShown = MainActivity.sharedGrid.getChildAt(showIndex);

                        try {
                            GuideWindow.show(activity, toBeShown);
                            return;
                        } catch (WindowManager.BadTokenException e) {
                            return;
                        }
                    }
                    return;
                case 5:
                    activity.showAppCount();
                    (new DelayedHideThread(this, activity)).start();
                default:
            }
        }
    }
}
