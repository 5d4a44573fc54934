package smart.cleaner.booster.custom.app;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import smart.cleaner.booster.utility.a.FeatureFlags;

/**
 * Posts the feedback and sends the status code to the owner's handler as msg.what.
 */
class FeedbackThread extends Thread {
	final FeedbackSender owner;

	FeedbackThread(FeedbackSender owner) {
		this.owner = owner;
	}

	public void run() {
		// Looper.prepare is needed because the thread calls Looper.loop afterwards.
		Looper.prepare();
		int postResult = this.owner.postFeedback();
		this.owner.sent = true;
		if (FeatureFlags.initialized)
			Log.d(this.owner.tag, "feedback finished");
		Message msg = new Message();
		msg.what = postResult;
		this.owner.handler.sendMessage(msg);
		// Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
