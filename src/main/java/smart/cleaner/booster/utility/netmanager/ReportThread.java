package smart.cleaner.booster.utility.netmanager;

import android.os.Looper;

class ReportThread extends Thread {
//===========================================================
// Fields
//===========================================================
	final ReportSender owner;
//===========================================================
// Constructors
//===========================================================
	ReportThread(ReportSender owner) {
		this.owner = owner;
	}
//===========================================================
// Methods for/from SuperClass/Interfaces
//===========================================================
	@Override
	public void run() {
		Looper.prepare();
		this.owner.sendReport();
		this.owner.done = true;
		// Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
