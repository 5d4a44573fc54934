package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

/**
 * Retry shows the ad again inside settingsLayout through the existing adHelper.
 */
class FastChargeRetryClickListener implements View.OnClickListener {

	final ActivityFastCharge activity;

	FastChargeRetryClickListener(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.adHelper.show(activity.settingsLayout);
	}
}
