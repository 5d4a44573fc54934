package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

/**
 * A tap on the result screen's mask layer goes back to the main screen, as its back button does.
 */
class CoolResultRestartListener implements View.OnClickListener {
	final ActivityCPUCoolResult activity;

	CoolResultRestartListener(ActivityCPUCoolResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.returnToMain();
	}
}
