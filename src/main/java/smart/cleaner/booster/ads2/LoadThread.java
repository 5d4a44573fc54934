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
		// The thread gets its own Looper and then loops forever. Each load leaves one thread
		// running.
		Looper.prepare();
		try {
			this.loader.nativeAd.b();
		} catch (OutOfMemoryError e) {
			// Only out-of-memory errors are caught. Other throwables end the thread.
			CrashReporter.logOutOfMemory(this.loader.context, e, "P_GLLS", "E_GHFOME");
		}
		Looper.loop();
	}
}
