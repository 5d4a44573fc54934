/*
 * Watches the clean button in MainActivity. When the finger lifts inside it, the listener records
 * a usage event, then starts the background task and then the boost-click handling, in that order.
 * A lift outside returns false. All other actions return true, so the gesture's later events keep
 * arriving.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.MotionEvent;
import android.view.View;

import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

class CleanTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    CleanTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (activity.isTouchInsideButton(view, event)) {
                    ReportSender.appendFuncRecord(activity, "11");
                    FlurryLogger.logEvent("MA_B");
                    activity.startBackgroundTask();
                    activity.onBoostClicked();
                } else {
                    return false;
                }
                break;
        }
        return true;
    }
}
