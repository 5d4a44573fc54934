/*
 * Uploads the crash log on its own thread, then sets CrashHandler.crashing so the waiting crash
 * thread ends the process, whether or not the upload succeeded.
 */
package smart.cleaner.booster.crash;

import android.os.Looper;

class LogFileThread extends Thread {
	final CrashHandler handler;
	LogFileThread(CrashHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
	    Looper.prepare();
	    handler.uploadCrashFile();
	    CrashHandler.crashing = true;
	    Looper.loop();
	}
}
