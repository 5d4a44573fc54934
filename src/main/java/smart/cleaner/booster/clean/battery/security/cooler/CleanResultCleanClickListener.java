package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

import smart.cleaner.booster.utility.url.CleanResultHelper;

/**
 * The result screen's five-star rate layout; the work is done by CleanResultHelper.performAction.
 */
class CleanResultCleanClickListener implements View.OnClickListener {

	final ActivityCleanResult activity;

	CleanResultCleanClickListener(ActivityCleanResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CleanResultHelper.performAction(activity);
	}
}
