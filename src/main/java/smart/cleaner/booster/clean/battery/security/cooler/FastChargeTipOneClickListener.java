/*
 * Opens the charge tips screen with extra charge_type 1. The two and three listeners differ only
 * in passing 2 and 3.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Intent;
import android.view.View;

class FastChargeTipOneClickListener implements View.OnClickListener {

	final ActivityFastCharge activity;

	FastChargeTipOneClickListener(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityChargeTips.class);
		intent.putExtra("charge_type", 1);
		activity.startActivity(intent);
	}
}
