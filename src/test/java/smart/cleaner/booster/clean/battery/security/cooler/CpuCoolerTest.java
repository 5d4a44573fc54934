package smart.cleaner.booster.clean.battery.security.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import smart.cleaner.booster.ads.AdLoader;
import smart.cleaner.booster.utility.url.DeviceInfo;

/** The CPU cooler's jobs, each from the launcher entry; the ad stand-in answers No Fill. */
@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The singleton keeps the Application of the first test that made it.
		Field instance = DeviceInfo.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Otherwise a cached ad could fill the result's card, which these tests expect to stay
		// GONE.
		AdLoader.adCache.clear();
		install("com.android.vending");
		// Only the game gets usage stats below, so it alone is the package expected to be stopped.
		install("com.example.game");
		long now = System.currentTimeMillis();
		// Used within the last second, in today's daily interval.
		shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
				UsageStatsBuilder.newBuilder().setPackageName("com.example.game").setFirstTimeStamp(now - 1000).setLastTimeStamp(now).build());
	}

	@Test
	public void coolingStopsBackgroundAppsAndShowsTheTemperatureDrop() throws Exception {
		ActivityCPUCoolResult result = coolToResult();
		assertEquals("com.example.game", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
		assertEquals(app.getString(R.string.cpu_cooled_down), text(result, R.id.cpu_cooled_down));
		assertEquals(View.VISIBLE, result.findViewById(R.id.temp_dropped).getVisibility());
		assertTrue(text(result, R.id.temp_dropped).matches(app.getString(R.string.cpu_temp_dropped) + " (0\\.[7-9]|1(\\.[0-9])?)\u2103"));
	}

	@Test
	public void aSecondRunSoonAfterShowsJustOptimized() throws Exception {
		coolToResult();
		// Runs right after the first, which is soon enough for "just optimized" and no drop.
		ActivityCPUCoolResult second = coolToResult();
		assertEquals(app.getString(R.string.cpu_just_optimized), text(second, R.id.cpu_cooled_down));
		assertEquals(View.GONE, second.findViewById(R.id.temp_dropped).getVisibility());
	}

	@Test
	public void resultRatesGivesFeedbackAndGoesBackWithNoAd() throws Exception {
		ActivityCPUCoolResult result = coolToResult();
		assertEquals(View.GONE, result.findViewById(R.id.adContainer).getVisibility());
		result.findViewById(R.id.five_star_rate_btn).performClick();
		Intent rate = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), rate.getData());
		result.findViewById(R.id.five_star_feedback).performClick();
		assertEquals(ActivityFeedback.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		result.onBackPressed();
		// With no ad shown, back returns to the main screen.
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(result.isFinishing());
	}

	/** Opens the cooler as the launcher does and lets its 3.8 s timer and animations run out. */
	private ActivityCPUCoolResult coolToResult() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		Intent entry = null;
		// Found through the launcher query, so the test fails if the cooler loses its launcher
		// entry. The last match wins.
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
			if (ActivityCPUCooler.class.getName().equals(info.activityInfo.name)) {
				entry = new Intent(launcher).setClassName(app, info.activityInfo.name);
			}
		}
		assertNotNull(entry);
		ActivityCPUCooler cooler = Robolectric.buildActivity(ActivityCPUCooler.class, entry).setup().get();
		// The 3.8 s timer runs on the real clock, not looper time, so 4 s are really slept.
		Thread.sleep(4000);
		Intent next = null;
		// Then up to 200 × 50 ms of looper time for the animations to start the result screen.
		for (int i = 0; i < 200 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			next = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(ActivityCPUCoolResult.class.getName(), next.getComponent().getClassName());
		assertTrue(cooler.isFinishing());
		return Robolectric.buildActivity(ActivityCPUCoolResult.class, next).setup().get();
	}

	private void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		// The package needs an ApplicationInfo carrying its name as well.
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
