/*
 * Handles the feedback send result on the thread that created it, the click thread in
 * FeedbackSubmitClickListener. Every message first hides the loading view.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import smart.cleaner.booster.custom.views.ToastHelper;

class FeedbackResultHandler extends Handler {

	final FeedbackSubmitClickListener listener;

	FeedbackResultHandler(FeedbackSubmitClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		listener.feedback.hideLoading();
		// Code 2 keeps the screen open after a network toast. Code 1 and every other code thank
		// the user and finish the screen.
		if (msg.what == 2) {
			ToastHelper.makeText(listener.feedback, R.string.network_not_available, Toast.LENGTH_LONG).show();
		} else if (msg.what == 1) {
			ToastHelper.makeText(listener.feedback, R.string.activity_feedback_thanks, Toast.LENGTH_LONG).show();
			listener.feedback.finish();
		} else {
			ToastHelper.makeText(listener.feedback, R.string.activity_feedback_thanks, Toast.LENGTH_LONG).show();
			listener.feedback.finish();
		}
	}
}
