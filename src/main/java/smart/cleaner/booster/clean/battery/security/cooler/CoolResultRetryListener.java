package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

/**
 * The result screen's back button goes back to the main screen, as a tap on its mask layer does.
 */
class CoolResultRetryListener implements View.OnClickListener {
	final ActivityCPUCoolResult activity;

	CoolResultRetryListener(ActivityCPUCoolResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.returnToMain();
	}
}
