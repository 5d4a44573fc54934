/*
 * Closes ActivityAppList when the attached view is clicked, with no other cleanup here.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

class AppListCloseListener implements View.OnClickListener {
    final ActivityAppList activity;

    AppListCloseListener(ActivityAppList activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
