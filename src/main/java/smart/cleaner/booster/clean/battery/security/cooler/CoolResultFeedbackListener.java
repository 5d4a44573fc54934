/*
 * Opens ActivityFeedback on top of the CPU cool result screen when the attached view is clicked;
 * the clicked view itself is not used.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Intent;
import android.view.View;

class CoolResultFeedbackListener implements View.OnClickListener {
	final ActivityCPUCoolResult activity;

	CoolResultFeedbackListener(ActivityCPUCoolResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, ActivityFeedback.class);
		this.activity.startActivity(intent);
	}
}
