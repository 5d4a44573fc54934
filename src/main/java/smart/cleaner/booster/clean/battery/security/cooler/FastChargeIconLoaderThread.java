package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;

import smart.cleaner.booster.custom.app.BitmapCache;
import smart.cleaner.booster.utility.AppUtils2;

/**
 * Loads one app icon off the UI thread, caches it and notifies the handler with message 8.
 */
class FastChargeIconLoaderThread extends Thread {

	final ActivityFastCharge activity;
	private final Context context;
	private final String appPackage;

	FastChargeIconLoaderThread(ActivityFastCharge activity, Context context, String appPackage) {
		super();
		this.activity = activity;
		this.context = context;
		this.appPackage = appPackage;
	}

	@Override
	public void run() {
		Looper.prepare();
		if (activity.adModel == null) {
			// The cache is created here if the activity has none yet.
			activity.adModel = new BitmapCache();
		}
		Bitmap bitmap = AppUtils2.loadBitmap(context, appPackage);
		// One retry after a one second wait when the first icon lookup returns null.
		if (bitmap == null) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			bitmap = AppUtils2.loadBitmap(context, appPackage);
		}
		// The result is cached even when both lookups return null; the handler checks for null
		// before showing it.
		activity.adModel.put(appPackage, bitmap);
		Message msg = activity.fastChargeObserver.obtainMessage();
		msg.obj = appPackage;
		msg.what = 8;
		activity.fastChargeObserver.sendMessage(msg);
		// Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
