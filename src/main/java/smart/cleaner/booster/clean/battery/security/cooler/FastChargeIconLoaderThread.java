package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;

import smart.cleaner.booster.custom.app.BitmapCache;
import smart.cleaner.booster.utility.AppUtils;

/**
 * Loads the ad image off the UI thread, caches it and notifies the handler with message 8.
 */
class FastChargeIconLoaderThread extends Thread {

	final ActivityFastCharge activity;
	private final Context context;
	private final String imageUrl;

	FastChargeIconLoaderThread(ActivityFastCharge activity, Context context, String imageUrl) {
		super();
		this.activity = activity;
		this.context = context;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		Looper.prepare();
		if (activity.adModel == null) {
			// The cache is created here if the activity has none yet.
			activity.adModel = new BitmapCache();
		}
		Bitmap bitmap = AppUtils.loadBitmap(context, imageUrl);
		// One retry after a one second wait when the first image load returns null.
		if (bitmap == null) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			bitmap = AppUtils.loadBitmap(context, imageUrl);
		}
		// The result is cached even when both lookups return null; the handler checks for null
		// before showing it.
		activity.adModel.put(imageUrl, bitmap);
		Message msg = activity.fastChargeObserver.obtainMessage();
		msg.obj = imageUrl;
		msg.what = 8;
		activity.fastChargeObserver.sendMessage(msg);
		// Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
