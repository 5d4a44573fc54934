package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

import smart.cleaner.booster.utility.url.CleanResultHelper;

/**
 * The result screen's five-star rate button; it runs the same CleanResultHelper.performAction as
 * the rate layout.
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
