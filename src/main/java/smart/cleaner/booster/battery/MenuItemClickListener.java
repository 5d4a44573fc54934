/*
 * Handles taps on the locker popup built by PopupMenuFactory: acts on the tapped item's label,
 * then dismisses the menu. It reads the context that PopupMenuFactory.createMenu stored, so that
 * method must run before any click arrives.
 */
package smart.cleaner.booster.battery;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import smart.cleaner.booster.clean.battery.security.cooler.R;
import smart.cleaner.booster.clean.battery.security.cooler.RemoveAdsHandler;
import smart.cleaner.booster.custom.app.ItemData;
import smart.cleaner.booster.custom.views.ListPopupMenu;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

	private final ListPopupMenu menu;

    MenuItemClickListener(ListPopupMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The position indexes straight into the item list given to the menu.
        ItemData item = menu.getItem(position);

        if (item.label == "b_d_l")
        {
            // If the stored context is ActivityFastCharge, disabling also finishes it.
            BatteryUtils.disableLocker(PopupMenuFactory.context);
            ReportSender.appendFuncRecord(PopupMenuFactory.context, "38");
            FlurryLogger.logEvent("C_D");
        }
        else if (item.label == "b_r_a")
        {
            // Records the time before the days are computed and the toast is shown.
            // RemoveAdsHandler receives message 1.
            BatteryUtils.saveRemoveAdsTime(PopupMenuFactory.context);
            new RemoveAdsHandler().sendEmptyMessage(1);
            int days = BatteryUtils.getRemoveAdsDays(PopupMenuFactory.context);
            // Because of the one-day minimum in BatteryUtils, the count is at least 1. The toast
            // places it between two string resources, as "<first> 2 <second>".
            if (days > 0) {
                Toast.makeText(
                        PopupMenuFactory.context,
                        PopupMenuFactory.context.getResources().getText(R.string.battery_remove_ads_toast_first) + " " + days + " " +
                        PopupMenuFactory.context.getResources().getText(R.string.battery_remove_ads_toast_second),
                        Toast.LENGTH_SHORT).show();
            }
            ReportSender.appendFuncRecord(PopupMenuFactory.context, "39");
            FlurryLogger.logEvent("C_R_GG");
        }
        // Runs for every tap, including a label that matches neither branch.
        menu.dismiss();
    }

}
