package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

import smart.cleaner.booster.utility.url.CleanResultHelper;

/**
 * Scan button on the result screen; it runs the same CleanResultHelper.performAction as the clean
 * button.
 */
class CleanResultScanClickListener implements View.OnClickListener {

	final ActivityCleanResult activity;

	CleanResultScanClickListener(ActivityCleanResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CleanResultHelper.performAction(activity);
	}
}
