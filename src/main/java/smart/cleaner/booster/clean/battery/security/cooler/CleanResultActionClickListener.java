package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

/**
 * The result screen's back button: records the exit time, then returns to the main screen.
 */
class CleanResultActionClickListener implements View.OnClickListener {

	final ActivityCleanResult activity;

	CleanResultActionClickListener(ActivityCleanResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The exit time is saved before navigating, while the activity is still current.
		ActivityCleanResult.saveExitTime(activity);
		activity.goToMain();
	}
}
