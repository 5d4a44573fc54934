/*
 * Records a usage event, builds a new popup menu for MainActivity, stores it in overlayView and
 * shows it anchored at moreLayout. Each click replaces the stored menu with a new one.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

import smart.cleaner.booster.utility.PopupMenuHelper;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

class ShowPopupListener implements View.OnClickListener {
    final MainActivity activity;

    ShowPopupListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ReportSender.appendFuncRecord(activity, "10");
        FlurryLogger.logEvent("MA_M");
        activity.overlayView = PopupMenuHelper.createPopupMenu(activity);
        activity.overlayView.show(activity.moreLayout);
    }
}
