package smart.cleaner.booster.utility.update;

import android.os.Looper;

/**
 * Runs the update check off the caller's thread and, when the request's forceUpdate equals
 * IS_UPDATE_SILENTLY, starts a DialogThread to prompt.
 */
class CheckThread extends Thread {
	final UpdateManager manager;

	CheckThread(UpdateManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void run() {
		Looper.prepare();
		manager.request = manager.checkForUpdate();
		if (manager.request != null) {
			if (manager.request.IS_UPDATE_SILENTLY == manager.request.forceUpdate) {
				new DialogThread(this).start();
			} else if (manager.request.IS_UPDATE_MANUALLY == manager.request.forceUpdate) {
				
			}
		}
		// Set once the check finishes, whether or not a request was found or the check was
		// skipped.
		manager.checked = true;
		// Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
