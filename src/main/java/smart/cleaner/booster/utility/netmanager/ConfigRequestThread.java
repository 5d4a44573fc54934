package smart.cleaner.booster.utility.netmanager;

import android.os.Looper;

class ConfigRequestThread extends Thread {
//===========================================================
// Fields
//===========================================================
	final ConfigRequester owner;
//===========================================================
// Constructors
//===========================================================
	ConfigRequestThread(ConfigRequester owner) {
		this.owner = owner;
	}
//===========================================================
// Methods for/from SuperClass/Interfaces
//===========================================================
	@Override
	public void run() {
		Looper.prepare();
		this.owner.sendConfigRequest();
		this.owner.requestDone = true;
		// Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
