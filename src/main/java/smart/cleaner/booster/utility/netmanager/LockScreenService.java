package smart.cleaner.booster.utility.netmanager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import smart.cleaner.booster.ads.AdConfigFetcher;
import smart.cleaner.booster.nativead.NativeAdPreloader;
import smart.cleaner.booster.utility.a.AppPreferences;

public class LockScreenService extends Service {
//===========================================================
// Fields
//===========================================================
	private static ScreenReceiver screenReceiver = null;
	private String className = getClass().getName();
//===========================================================
// Methods for/from SuperClass/Interfaces
//===========================================================
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		FlurryLogger.initFlurry(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(screenReceiver);
		} catch (Exception e) {
		}
		// The next instance makes its own receiver rather than one that holds this service.
		screenReceiver = null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		registerScreenReceiver(this);

		String action = (intent != null) ? intent.getAction() : "";

		if (NetworkBootstrap.ACTION_START_SERVICE.equals(action)) {
			startScheduledTasks();
		}

		return START_STICKY;
	}

	private void startScheduledTasks() {
		int cleanAdDelay = AppPreferences.getNotifyCleanAdDelay(LockScreenService.this) * 1000; // seconds to ms

		new Handler().postDelayed(new LockScreenAdLoadTask(LockScreenService.this), cleanAdDelay);

		int recommendAdDelay = AppPreferences.getNotifyRecommendAdDelay(LockScreenService.this) * 1000; // seconds to ms

		new Handler().postDelayed(new LockScreenAdRefreshTask(LockScreenService.this), recommendAdDelay);

		// preload the native ad when due or not ready yet
		if (AppPreferences.isInstallAdDue(LockScreenService.this)
				|| !NativeAdPreloader.isAdReady(LockScreenService.this)) {
			NativeAdPreloader.preloadDefaultAd(LockScreenService.this);
		}

		(new RegistrationClient(this)).startRegister();
		(new ReportSender(this)).start();
		(new ConfigRequester(this)).start();
		(new GameListSync(this)).startSync();
		(new DeviceInfoUpload(this)).startSync();

		// 延迟两分钟进行配置相关任务。
		final AdConfigFetcher acf = new AdConfigFetcher(this);
		new Handler().postDelayed(new LockScreenTaskRunner(this, acf), 120000);
	}

	private void registerScreenReceiver(Context context) {
		try {
			if (screenReceiver == null) {
				screenReceiver = new ScreenReceiver(this);
			}
			IntentFilter localIntentFilter = new IntentFilter();
			localIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			localIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
			context.registerReceiver(screenReceiver, localIntentFilter);
		} catch (Exception e) {
		}
	}
}
