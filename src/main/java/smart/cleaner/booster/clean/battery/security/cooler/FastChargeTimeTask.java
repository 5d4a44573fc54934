/*
 * Timer task that, on each run, sends the current time as message 1 to the fast charge handler,
 * which redraws the time and date texts.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Message;

import java.util.Date;
import java.util.TimerTask;

class FastChargeTimeTask extends TimerTask {

	final ActivityFastCharge activity;

	FastChargeTimeTask(ActivityFastCharge activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.fastChargeObserver.obtainMessage();
		msg.obj = new Date();
		msg.what = 1;
		activity.fastChargeObserver.sendMessage(msg);
	}
}
