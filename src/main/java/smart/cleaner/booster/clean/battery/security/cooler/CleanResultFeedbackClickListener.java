/*
 * Opens the feedback screen on top of the result screen, which is not finished, so back returns to
 * it.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Intent;
import android.view.View;

class CleanResultFeedbackClickListener implements View.OnClickListener {

	final ActivityCleanResult activity;

	CleanResultFeedbackClickListener(ActivityCleanResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityFeedback.class);
		activity.startActivity(intent);
	}
}
