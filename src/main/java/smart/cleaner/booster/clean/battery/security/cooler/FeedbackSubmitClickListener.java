/*
 * Submit button of the feedback screen. It reads the message and contact fields. Only if
 * validateFeedback accepts them does it show the loading view and hand them to a FeedbackSender,
 * whose replies go to a FeedbackResultHandler.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

import smart.cleaner.booster.custom.app.Feedback;
import smart.cleaner.booster.custom.app.FeedbackSender;

class FeedbackSubmitClickListener implements View.OnClickListener {

	final ActivityFeedback feedback;

	FeedbackSubmitClickListener(ActivityFeedback feedback) {
		this.feedback = feedback;
	}

	@Override
	public void onClick(View v) {
		Feedback fd = new Feedback();
		fd.message = feedback.contentEdit.getText().toString();
		fd.contact = feedback.contactEdit.getText().toString();
		if (feedback.validateFeedback(fd)) {

			FeedbackResultHandler handler = new FeedbackResultHandler(this);
			feedback.showLoading();

			FeedbackSender feedbackSender = new FeedbackSender(feedback);
			feedbackSender.handler = handler;
			feedbackSender.send(fd);
		}
	}
}
