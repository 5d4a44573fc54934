/*
 * Posts the device report on a separate thread with its own Looper; this thread never sets the
 * crashing flag.
 */
package smart.cleaner.booster.crash;

import android.os.Looper;

class ReportSendThread extends Thread {
	final CrashHandler handler;
	
	ReportSendThread(CrashHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
	    Looper.prepare();
	    handler.sendDeviceInfo();
	    Looper.loop();
	}
}
