package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

import smart.cleaner.booster.utility.url.CleanResultHelper;

/**
 * The five-star rate button opens the same link through CleanResultHelper as the five-star layout.
 */
class CoolResultShareListener implements View.OnClickListener {
	final ActivityCPUCoolResult activity;

	CoolResultShareListener(ActivityCPUCoolResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CleanResultHelper.openLink(this.activity);
	}
}
