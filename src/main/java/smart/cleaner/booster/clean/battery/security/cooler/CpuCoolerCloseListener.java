/*
 * Click listener that finishes the CPU cooler activity, closing that screen whichever view it is
 * attached to.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

class CpuCoolerCloseListener implements View.OnClickListener {
	final ActivityCPUCooler activity;

	CpuCoolerCloseListener(ActivityCPUCooler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
