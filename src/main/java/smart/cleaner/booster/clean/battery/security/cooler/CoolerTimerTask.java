/*
 * Timer task that sends a what 1 message to CoolerHandler, which runs fadeOutScanner on the
 * handler's own thread; the handler is held weakly and skipped once collected.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

class CoolerTimerTask extends TimerTask {
	private WeakReference ref;

	public CoolerTimerTask(CoolerHandler handler) {
		this.ref = new WeakReference(handler);
	}

	public void run() {
		CoolerHandler handler = (CoolerHandler) this.ref.get();
		if (handler != null) {
			Message message = handler.obtainMessage();
			message.what = 1;
			handler.sendMessage(message);
		}
	}
}
