/*
 * Carries out a confirmed update off the dialog's thread. When the manager holds a request with a
 * non-blank download URL, it opens the store page if the request comes from the store, and
 * otherwise hands the URL to DownloadInstaller.
 */
package smart.cleaner.booster.utility.update;

import android.content.Context;
import android.os.Looper;

import smart.cleaner.booster.utility.netmanager.DownloadInstaller;

class StoreThread extends Thread {
	final ConfirmClickListener listener;
	private final Context context;

	StoreThread(ConfirmClickListener listener, Context context) {
		super();
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void run() {
		Looper.prepare();
		// A null request, or a URL that is empty after trimming, does nothing and the thread ends
		// at once.
		if ((listener.manager.request != null)
				&& (listener.manager.request.downloadUrl != null)
				&& (!"".equals(listener.manager.request.downloadUrl.trim()))) {
			if (listener.manager.request.fromGooglePlay) {
				// openStore builds the store link from the package name, not from downloadUrl.
				listener.manager.openStore(context);
			} else {
				new DownloadInstaller(context)
						.download(listener.manager.request.downloadUrl);
			}
		}
		// Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
