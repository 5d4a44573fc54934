package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Looper;

import smart.cleaner.booster.utility.AppUtils;

/**
 * Loads the ignored apps off the UI thread, then sends message 1 so the list is built.
 */
class IgnoreListLoadThread extends Thread {

	final ActivityIgnoreList list;

	IgnoreListLoadThread(ActivityIgnoreList list) {
		super();
		this.list = list;
	}

	@Override
	public void run() {
		Looper.prepare();
		list.loadedList = AppUtils.getIgnoredApps(list);
		// loadedList is assigned before the message is sent, so the handler sees it set.
		list.loadHandler.sendEmptyMessage(1);
		// Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
