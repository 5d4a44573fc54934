package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Looper;

import smart.cleaner.booster.battery.BatteryUtils;

/**
 * Background thread with its own Looper, so the ad load can post callbacks on this thread.
 */
class FastChargeDelayThread extends Thread {

	final ActivityFastCharge activity;

	FastChargeDelayThread(ActivityFastCharge activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();

		// The ad load starts before the one second pause.
		BatteryUtils.showFirstSettingsPopup(activity);

		try {
			// An interrupt only skips the rest of the pause; the Looper still starts.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
