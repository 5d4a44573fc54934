package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

/**
 * The restart button goes back to the main screen, just as the retry button does.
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
