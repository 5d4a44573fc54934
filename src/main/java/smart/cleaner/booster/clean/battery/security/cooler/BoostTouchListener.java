/*
 * Watches the boosted ball in MainActivity. When the finger lifts inside it, the listener records
 * a usage event and closes the activity. A lift outside the view returns false, so the event is
 * not consumed. Every other action, including the down, returns true, so the later up event still
 * reaches this listener.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.MotionEvent;
import android.view.View;

import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

class BoostTouchListener implements View.OnTouchListener {
    final MainActivityHandler handler;
    private final MainActivity activity;

    BoostTouchListener(MainActivityHandler handler, MainActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (activity.isTouchInsideButton(view, event)) {
                    ReportSender.appendFuncRecord(activity, "29");
                    FlurryLogger.logEvent("EOK");
                    activity.finish();
                } else {
                    return false;
                }
                break;
        }
        return true;
    }
}
