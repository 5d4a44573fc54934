/*
 * Finishes the fast charge screen when whatever holds this Dismissible calls dismiss().
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import smart.cleaner.booster.custom.views.Dismissible;

class FastChargeCloseListener implements Dismissible {

	final ActivityFastCharge activity;

	FastChargeCloseListener(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void dismiss() {
		activity.finish();
	}
}
