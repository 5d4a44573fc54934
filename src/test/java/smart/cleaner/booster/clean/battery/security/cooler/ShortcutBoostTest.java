package smart.cleaner.booster.clean.battery.security.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import smart.cleaner.booster.utility.AppUtils;
import smart.cleaner.booster.utility.CoreService;

/** The home-screen shortcut boost, from the shortcut intent with the icon's bounds. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutBoostTest {
	private Application app;
	private ShadowActivityManager activityManager;

	/**
	 * Captured when the test instance is built, before any screen replaces the default handler.
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void tearDown() {
		// The shortcut screen installs CrashHandler, which would end the test JVM on a later uncaught exception.
		Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		activityManager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
		running("com.example.one");
		running("com.example.kept");
		// This app also looks recently used, so the test can check that it is never stopped.
		running(app.getPackageName());
		// Apps on this ignore list must survive the boost.
		app.getSharedPreferences("sp_ignore", 0).edit().putString("ignore_list", "com.example.kept").commit();
		// Grants this app usage access, so the boost may read the usage stats that running() adds.
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
				.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
		CoreService service = Robolectric.setupService(CoreService.class);
		// Binding to CoreService then connects to this service's binder.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class), service.onBind(null));
	}

	@Test
	public void boostStopsRunningAppsButIgnoredOnesAndThisOneShowsTheFreedSizeThenCloses() throws InterruptedException {
		// The spin runs its course while the screen starts; the tip follows it.
		ActivityBoostShortCut shortcut = start().get();
		// The text reads like "Cleaned 12.5 MB" or "Cleaned 0B".
		assertTrue(tip(shortcut), tip(shortcut).matches("Cleaned [0-9.]+ ?[KMG]?B"));
		assertFalse(shortcut.isFinishing());
		// Moves the main looper clock on 3.5 s, enough for the delayed close to run.
		pump(3500);
		assertTrue(shortcut.isFinishing());
		// The stopping runs on a worker thread.
		for (int i = 0; i < 200 && !activityManager.isPackageForceStopped("com.example.one"); i++) {
			Thread.sleep(10);
		}
		assertTrue(activityManager.isPackageForceStopped("com.example.one"));
		assertFalse(activityManager.isPackageForceStopped("com.example.kept"));
		assertFalse(activityManager.isPackageForceStopped(app.getPackageName()));
	}

	@Test
	public void secondBoostWithinTheCooldownSaysAlreadyClean() {
		// A boost has just run.
		AppUtils.onCleanedStateShown(app);
		ActivityBoostShortCut shortcut = start().get();
		assertEquals(app.getString(R.string.cleanedNull), tip(shortcut));
	}

	@Test
	public void leavingTheCleanResultRestartsTheCooldownWithThreeSecondsLeft() {
		// The last clean is a minute old: a boost now would clean again...
		app.getSharedPreferences("sp_et_te", 0).edit().putLong("sp_f_c_t", System.currentTimeMillis() - 60000).commit();
		// ...but leaving the result screen dates it 47 s back, inside the 50 s cooldown.
		Robolectric.buildActivity(ActivityCleanResult.class).setup().get().findViewById(R.id.back).performClick();
		assertEquals(app.getString(R.string.cleanedNull), tip(start().get()));
	}

	@Test
	public void anyKeyOrLeavingClosesTheScreen() {
		ActivityBoostShortCut shortcut = start().get();
		shortcut.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(shortcut.isFinishing());
		// A fresh screen, since the first one is already finishing.
		ActivityController<ActivityBoostShortCut> left = start();
		left.pause();
		assertTrue(left.get().isFinishing());
	}

	private void running(String pkg) {
		// This app's own package is already installed; only other packages are added.
		if (!pkg.equals(app.getPackageName())) {
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = pkg;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		long now = System.currentTimeMillis();
		// A one-second window ending now, so a daily query sees the package as just used.
		shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
				UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 1000).setLastTimeStamp(now).build());
	}

	private ActivityController<ActivityBoostShortCut> start() {
		Intent intent = new Intent(app, ActivityBoostShortCut.class);
		// An 80 × 80 px icon at (100, 500), as a launcher would pass it.
		intent.setSourceBounds(new Rect(100, 500, 180, 580));
		return Robolectric.buildActivity(ActivityBoostShortCut.class, intent).setup();
	}

	private static void pump(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The tip is the text view laid over the screen's content. */
	private static String tip(ActivityBoostShortCut shortcut) {
		ViewGroup content = shortcut.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof TextView) {
				return ((TextView) content.getChildAt(i)).getText().toString();
			}
		}
		// Null when no text view is laid over the content, which fails the callers' assertions.
		return null;
	}
}
