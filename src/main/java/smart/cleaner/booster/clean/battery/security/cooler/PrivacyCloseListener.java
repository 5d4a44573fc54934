/*
 * Closes ActivityPrivacy when the attached view is clicked.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

class PrivacyCloseListener implements View.OnClickListener {
    final ActivityPrivacy activity;

    PrivacyCloseListener(ActivityPrivacy privacy) {
        activity = privacy;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
