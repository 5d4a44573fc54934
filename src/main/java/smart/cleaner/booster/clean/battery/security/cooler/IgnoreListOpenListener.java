/*
 * Records a usage event and opens ActivityIgnoreList from MainActivity. It matches
 * OpenIgnoreListListener except for the event name it logs.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Intent;
import android.view.View;

import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

class IgnoreListOpenListener implements View.OnClickListener {
    final MainActivity activity;

    IgnoreListOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ReportSender.appendFuncRecord(activity, "32");
        FlurryLogger.logEvent("MCWB");
        Intent intent = new Intent(activity, ActivityIgnoreList.class);
        activity.startActivity(intent);
    }
}
