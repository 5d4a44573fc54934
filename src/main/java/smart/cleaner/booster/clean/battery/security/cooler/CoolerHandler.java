/*
 * Runs fadeOutScanner on the cooler activity when the what 1 message from CoolerTimerTask arrives.
 * The activity is held weakly, so once it is collected, or for any other code, nothing happens.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CoolerHandler extends Handler {
	private WeakReference ref;

	public CoolerHandler(ActivityCPUCooler activity) {
		this.ref = new WeakReference(activity);
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			ActivityCPUCooler activity = (ActivityCPUCooler) this.ref.get();
			if (activity != null) {
				activity.fadeOutScanner();
			}
			break;
		}
	}
}
