package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 1, sent when CoreService is bound: the light over the shortcut icon starts spinning.
 * The end of the spin brings the tip.
 */
class BoostReceiver extends Handler {
	final ActivityBoostShortCut activity;

	BoostReceiver(ActivityBoostShortCut activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other what value gets only Handler's default handling.
		if (msg.what == 1) {
			this.activity.lightImage.setVisibility(View.VISIBLE);
			// rotateAnimation must already be built when message 1 arrives.
			this.activity.lightImage.startAnimation(this.activity.rotateAnimation);
			this.activity.layoutAnim.setVisibility(View.VISIBLE);
		}
	}
}
