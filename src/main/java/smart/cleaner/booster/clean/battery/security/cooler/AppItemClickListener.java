/*
 * Toggles an app row in MainActivity's list between kept and not kept on each tap, using the gray
 * cover's visibility as the only record of the row's state. Keeping grays the name, moves the
 * memory text into the hidden appNameBack view, shows the ignored label, adds the package to the
 * ignore list and animates the icon toward the white-list image. Releasing restores the colors and
 * the saved memory text and removes the package. Each branch records its own usage event.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import smart.cleaner.booster.utility.AppUtils;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    AppItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        View toBeGray = view.findViewById(R.id.toBeGray);
        TextView appName = (TextView) view.findViewById(R.id.appName);
        TextView appMemory = (TextView) view.findViewById(R.id.appMemory);
        TextView packageName = (TextView) view.findViewById(R.id.appPackageName);
        TextView mAppNameBack = (TextView) view.findViewById(R.id.appNameBack);
        // The package name comes from a hidden text view in the row, and the cast expects its text
        // to be a String.
        String pack = (String) packageName.getText();
        if (toBeGray.getVisibility() == View.GONE) {
            toBeGray.setVisibility(View.VISIBLE);
            appName.setTextColor(activity.getResources().getColor(R.color.font_color_gray));
            // The memory text must be copied before the next line overwrites it, because the
            // release branch restores it from here.
            mAppNameBack.setText(appMemory.getText());
            appMemory.setText(R.string.activity_main_has_ignore);
            AppUtils.addToIgnoreList(activity, pack);
            ImageView appIcon = (ImageView) view.findViewById(R.id.appIcon);
            View whiteList = activity.findViewById(R.id.whileListImg);
            activity.animateIconToTarget(activity, appIcon, whiteList);
            ReportSender.appendFuncRecord(activity, "30");
            FlurryLogger.logEvent("AWO");
        } else {
            toBeGray.setVisibility(View.GONE);
            appName.setTextColor(activity.getResources().getColor(R.color.font_color_black_gray));
            appMemory.setTextColor(activity.getResources().getColor(R.color.font_color_gray));
            appMemory.setText(mAppNameBack.getText());
            AppUtils.removeFromIgnoreList(activity, pack);
            ReportSender.appendFuncRecord(activity, "31");
            FlurryLogger.logEvent("RWON");
        }
    }
}
