/*
 * On any click of its view, hands the CPU cool result activity to CleanResultHelper.openLink.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

import smart.cleaner.booster.utility.url.CleanResultHelper;

class CoolResultRateListener implements View.OnClickListener {
	final ActivityCPUCoolResult activity;

	CoolResultRateListener(ActivityCPUCoolResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CleanResultHelper.openLink(this.activity);
	}
}
