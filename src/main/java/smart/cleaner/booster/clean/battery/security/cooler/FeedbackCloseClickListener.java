/*
 * Close button of the feedback screen; it finishes the screen without sending anything typed.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

class FeedbackCloseClickListener implements View.OnClickListener {

	final ActivityFeedback feedback;

	FeedbackCloseClickListener(ActivityFeedback feedback) {
		this.feedback = feedback;
	}

	@Override
	public void onClick(View v) {
		feedback.finish();
	}
}
