package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

import smart.cleaner.booster.utility.url.CleanResultHelper;

/**
 * Clean button on the result screen; the work is done by CleanResultHelper.performAction.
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
