/*
 * Shows the cleanedNull string as a tip on the shortcut activity for every message it receives;
 * what, obj and the other message fields are not read.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;

class CleanedNullHandler extends Handler {
	final ActivityBoostShortCut activity;

	CleanedNullHandler(ActivityBoostShortCut activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		SpannableStringBuilder txtSpannable = new SpannableStringBuilder(
				this.activity.getString(R.string.cleanedNull));
		this.activity.showTip(txtSpannable);
	}
}
