package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

/**
 * The retry button goes back to the main screen, just as the restart button does.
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
