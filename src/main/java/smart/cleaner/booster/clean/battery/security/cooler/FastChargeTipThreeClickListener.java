/*
 * Opens the charge tips screen with extra charge_type 3, leaving the fast charge screen open
 * underneath so back returns to it.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Intent;
import android.view.View;

class FastChargeTipThreeClickListener implements View.OnClickListener {

	final ActivityFastCharge activity;

	FastChargeTipThreeClickListener(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityChargeTips.class);
		intent.putExtra("charge_type", 3);
		activity.startActivity(intent);
	}
}
