/*
 * Receives messages for the shortcut activity but acts on none: case 0 only breaks, and the base
 * Handler.handleMessage does nothing.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Handler;
import android.os.Message;

class CutHandler extends Handler {
	final ActivityBoostShortCut activity;

	CutHandler(ActivityBoostShortCut activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			break;
		}
	}
}
