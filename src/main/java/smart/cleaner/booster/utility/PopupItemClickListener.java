/*
 * Handles picks in the popup menu built by PopupMenuHelper by branching on the chosen item's
 * label. Each branch records a function id with ReportSender and a Flurry event, then opens
 * feedback, flips a notification switch or creates a shortcut. It reads the static
 * PopupMenuHelper.context, so createPopupMenu must run first. The popup is dismissed after every
 * pick, including one with an unknown label.
 */
package smart.cleaner.booster.utility;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import smart.cleaner.booster.clean.battery.security.cooler.ActivityFeedback;
import smart.cleaner.booster.custom.app.ItemData;
import smart.cleaner.booster.custom.views.ListPopupMenu;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    private final ListPopupMenu popup;

    PopupItemClickListener(ListPopupMenu popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        int switchValue;
        ItemData itemData = this.popup.getItem(position);
        if (itemData.label == "fb") {
            ReportSender.appendFuncRecord(PopupMenuHelper.context, "13");
            FlurryLogger.logEvent("PMA_FF");
            Intent intent = new Intent(PopupMenuHelper.context, ActivityFeedback.class);
            PopupMenuHelper.context.startActivity(intent);
        } else if (itemData.label == "rd") {
            ReportSender.appendFuncRecord(PopupMenuHelper.context, "14");
            FlurryLogger.logEvent("PMA_RR");
            // Toggle: a stored 1 (on, which is also the default) becomes code 1, which
            // SwitchPreferences writes as 0. Anything else becomes code 2, which writes 1.
            if (SwitchPreferences.getRecommendSwitch(PopupMenuHelper.context) == 1) {
                switchValue = 1;
            } else {
                switchValue = 2;
            }
            SwitchPreferences.setSwitch(PopupMenuHelper.context, switchValue);
        } else if (itemData.label == "cn") {
            ReportSender.appendFuncRecord(PopupMenuHelper.context, "15");
            FlurryLogger.logEvent("PMA_NC");
            // Same toggle for the clean notification, through codes 3 (writes 0) and 4 (writes 1).
            if (SwitchPreferences.getNotifyCleanSwitch(PopupMenuHelper.context) == 1) {
                switchValue = 3;
            } else {
                switchValue = 4;
            }
            SwitchPreferences.setSwitch(PopupMenuHelper.context, switchValue);
        } else if (itemData.label == "sc") {
            ReportSender.appendFuncRecord(PopupMenuHelper.context, "17");
            FlurryLogger.logEvent("PMA_S");
            AppUtils.createShortcut(PopupMenuHelper.context);
        }
        this.popup.dismiss();
    }
}
