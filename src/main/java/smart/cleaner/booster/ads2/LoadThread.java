package smart.cleaner.booster.ads2;

import android.os.Looper;

import smart.cleaner.booster.utility.CrashReporter;

class LoadThread extends Thread {
	final NativeAdLoader loader;

	LoadThread(NativeAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// The thread gets its own Looper for the load call.
		Looper.prepare();
		try {
			this.loader.nativeAd.loadAd();
		} catch (OutOfMemoryError e) {
			// Only out-of-memory errors are caught. Other throwables end the thread.
			CrashReporter.logOutOfMemory(this.loader.context, e, "P_GLLS", "E_GHFOME");
		}
		// Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
