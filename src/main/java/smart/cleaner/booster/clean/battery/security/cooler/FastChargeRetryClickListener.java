/*
 * Click handler for the settings menu. Unlike handler message 7, it skips the null and finishing
 * checks and does not count the menu as shown.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

/**
 * Shows the settings menu below settingsLayout.
 */
class FastChargeRetryClickListener implements View.OnClickListener {

	final ActivityFastCharge activity;

	FastChargeRetryClickListener(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.settingsMenu.show(activity.settingsLayout);
	}
}
