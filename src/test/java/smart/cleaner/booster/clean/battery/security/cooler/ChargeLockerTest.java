package smart.cleaner.booster.clean.battery.security.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import smart.cleaner.booster.WorkerThreads;
import smart.cleaner.booster.ads.AdLoader;
import smart.cleaner.booster.battery.BatteryUtils;
import smart.cleaner.booster.utility.a.AppPreferences;
import smart.cleaner.booster.utility.url.DeviceInfo;

/**
 * The charging locker's jobs, each from the power broadcast to the manifest's PowerReceiver, on a
 * screen tall enough (>= 780 px) for the locker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h820dp-mdpi")
public class ChargeLockerTest {
	/**
	 * Milliseconds, like the timestamps written to the preferences below.
	 */
	private static final long HOUR = 3600 * 1000L;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Clear the DeviceInfo singleton so it does not keep the Application of an earlier test.
		Field instance = DeviceInfo.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Each test's ad must come from its own setNextAd, not from an ad cached by an earlier
		// test.
		AdLoader.adCache.clear();
		// The flag is static, so it is reset here and again in tearDown.
		ActivityFastCharge.resumed = false;
		// The locker's swipe and stage animations repeat for ever: frames run only as the clock moves.
		ShadowChoreographer.setPaused(true);
		firstLaunch(4 * HOUR); // the show time (3 h by default) has passed
		// The locker has been shown before, so its settings popup does not open by itself.
		app.getSharedPreferences("Battery_Locker_Settings", 0).edit().putLong("b_l_first_show", 1).commit();
		// At 79% on AC exactly one stage is lit, one below the 80 where the full stage begins.
		battery(79, BatteryManager.BATTERY_PLUGGED_AC);
	}

	@After
	public void tearDown() {
		ActivityFastCharge.resumed = false;
		// Unpause so that later tests outside this class get their frames again.
		ShadowChoreographer.setPaused(false);
	}

	@Test
	public void plugInShowsTimeLevelAndStageUnplugShowsDisconnected() {
		// With the first launch only an hour ago, under the show time, the broadcast opens
		// nothing.
		firstLaunch(HOUR);
		assertNull(power(Intent.ACTION_POWER_CONNECTED));
		firstLaunch(4 * HOUR);
		Intent open = power(Intent.ACTION_POWER_CONNECTED);
		assertNotNull(open);
		assertTrue(open.getBooleanExtra("powerConnect", false));
		ActivityFastCharge locker = start(open).get();
		// Checks only for two adjacent digits, so the check holds for any clock format.
		assertTrue(text(locker, R.id.time).matches(".*\\d\\d.*"));
		assertTrue(text(locker, R.id.date).length() > 4);
		assertEquals("79%", text(locker, R.id.batteryTxt));
		assertEquals(View.VISIBLE, locker.findViewById(R.id.charging_text).getVisibility());
		assertEquals(1, litStages(locker));
		// Level changes while plugged: full from 80 to 99, trickle and complete at 100.
		battery(80, BatteryManager.BATTERY_PLUGGED_AC);
		assertEquals(2, litStages(locker));
		battery(99, BatteryManager.BATTERY_PLUGGED_USB);
		assertEquals(2, litStages(locker));
		assertEquals(View.VISIBLE, locker.findViewById(R.id.charging_text).getVisibility());
		battery(100, BatteryManager.BATTERY_PLUGGED_AC);
		assertEquals(3, litStages(locker));
		assertEquals(View.VISIBLE, locker.findViewById(R.id.charge_complete_text).getVisibility());
		assertEquals(View.GONE, locker.findViewById(R.id.charging_text).getVisibility());
		// Unplugged while the locker shows: the receiver refreshes it instead of opening another.
		battery(100, 0);
		assertNull(power(Intent.ACTION_POWER_DISCONNECTED));
		assertEquals(View.VISIBLE, locker.findViewById(R.id.charge_disconnected_text).getVisibility());
		assertEquals(View.GONE, locker.findViewById(R.id.charge_complete_text).getVisibility());
		assertEquals(0, litStages(locker));
		assertEquals(app.getString(R.string.charge_disconnected), text(locker, R.id.charge_disconnected_text));
	}

	@Test
	public void tappingAStageOpensItsTip() {
		ActivityFastCharge locker = start(power(Intent.ACTION_POWER_CONNECTED)).get();
		int[] stages = {R.id.fast_charge, R.id.full_charge, R.id.trickle_charge};
		int[][] tips = {{R.string.fast_charge, R.string.fast_charge_tips}, {R.string.full_charge, R.string.full_charge_tips},
				{R.string.trickle_charge, R.string.trickle_charge_tips}};
		for (int i = 0; i < stages.length; i++) {
			locker.findViewById(stages[i]).performClick();
			// Each click starts one tip screen. getNextStartedActivity takes it off the queue, so
			// each pass reads its own.
			Intent tip = shadowOf(app).getNextStartedActivity();
			assertEquals(ActivityChargeTips.class.getName(), tip.getComponent().getClassName());
			ActivityChargeTips screen = Robolectric.buildActivity(ActivityChargeTips.class, tip).setup().get();
			assertFalse(screen.isFinishing());
			assertEquals(app.getString(tips[i][0]), text(screen, R.id.charge_title));
			assertEquals(app.getString(tips[i][1]), text(screen, R.id.charge_description));
		}
	}

	@Test
	public void settingsRemoveAdsHidesTheCardAndDisableLockerClosesItForGood() throws Exception {
		NativeAd.setNextAd("Ad title", "Ad body", "Install", "", 0, 0, "", 1200, 628);
		ActivityController<ActivityFastCharge> controller = start(power(Intent.ACTION_POWER_CONNECTED));
		ActivityFastCharge locker = controller.get();
		// The card becomes visible only once the ad load answers, so the test waits for it.
		View card = awaitAdCard(locker);
		assertEquals("Ad title", text(locker, R.id.ad_title));

		pickSetting(locker, 1); // Remove ads
		assertEquals(View.GONE, card.getVisibility());
		// The 2 is the day count from the default remove-ads time of 48 h (see the last test).
		assertEquals(app.getString(R.string.battery_remove_ads_toast_first) + " 2 " + app.getString(R.string.battery_remove_ads_toast_second),
				ShadowToast.getTextOfLatestToast());

		pickSetting(locker, 0); // Disable locker
		assertTrue(BatteryUtils.isLockerDisabled(app));
		assertTrue(locker.isFinishing());
		// Destroy the finished locker first, so the broadcasts below cannot find a showing locker
		// to refresh.
		controller.pause().stop().destroy();
		// With the locker disabled, neither plug nor unplug opens it.
		assertNull(power(Intent.ACTION_POWER_CONNECTED));
		assertNull(power(Intent.ACTION_POWER_DISCONNECTED));
	}

	/** On a 640 dp screen (960 px, so PowerReceiver opens the locker) the ad card leaves status and stages in view. */
	@Test
	@Config(qualifiers = "w360dp-h640dp-hdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void withTheAdCardOnASmallScreenStatusAndStagesStayAboveTheHint() throws Exception {
		battery(42, BatteryManager.BATTERY_PLUGGED_AC);
		NativeAd.setNextAd("Ad title", "Ad body", "Install", "", 0, 0, "", 1200, 628);
		ActivityFastCharge locker = start(power(Intent.ACTION_POWER_CONNECTED)).get();
		awaitAdCard(locker);
		// Let layout settle after the card has taken its room.
		pump(50);
		int[] at = new int[2];
		locker.findViewById(R.id.slide_to_unlock_hint).getLocationInWindow(at);
		int hintTop = at[1];
		View stage = locker.findViewById(R.id.full_charge);
		for (View view : new View[] {locker.findViewById(R.id.charging_text), stage}) {
			view.getLocationInWindow(at);
			// Each view must have a height, start inside the window and end at or above the hint's
			// top.
			assertTrue(view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= hintTop);
		}
		// A tap in the middle of a stage opens its tip.
		stage.getLocationInWindow(at);
		float x = at[0] + stage.getWidth() / 2f, y = at[1] + stage.getHeight() / 2f;
		View decor = locker.getWindow().getDecorView();
		// The tap goes through the decor view, so the hit test decides who gets it. A view lying
		// over the stage would take it instead.
		long now = SystemClock.uptimeMillis();
		decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		pump(50);
		Intent tip = shadowOf(app).getNextStartedActivity();
		assertEquals(ActivityChargeTips.class.getName(), tip.getComponent().getClassName());
		WorkerThreads.assertEnded("FastChargeIconLoaderThread");
	}

	@Test
	public void aSwipeAcrossOrARingingCallClosesTheLocker() throws Exception {
		// Threads of this name running before the locker starts. They are handed to assertEnded
		// below.
		Set<Thread> timers = WorkerThreads.running("TimerThread");
		ActivityController<ActivityFastCharge> controller = start(power(Intent.ACTION_POWER_CONNECTED));
		ActivityFastCharge locker = controller.get();
		View layout = locker.findViewById(R.id.silding_layout);
		long down = SystemClock.uptimeMillis();
		float y = layout.getHeight() / 2f;
		// A swipe rightwards from x 10 through 280 to 290 in 20 ms steps. On this 360 px wide
		// screen that is about 80% of the width.
		int[] xs = {20, 60, 120, 200, 280};
		layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int i = 0; i < xs.length; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * (i + 1), MotionEvent.ACTION_MOVE, xs[i], y, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 290, y, 0));
		// The close is animated: the locker finishes only once the looper has run.
		assertFalse(locker.isFinishing());
		pump(600);
		assertTrue(locker.isFinishing());
		controller.pause().stop().destroy();
		// Closed, the locker no longer hears calls, and its clock and worker threads have ended.
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// LISTEN_NONE means the locker's phone listener has been unregistered.
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
		WorkerThreads.assertEnded(timers, "TimerThread", "FastChargeDelayThread");

		locker = start(power(Intent.ACTION_POWER_CONNECTED)).get();
		shadowOf((TelephonyManager) locker.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		pump(50);
		assertTrue(locker.isFinishing());
	}

	@Test
	public void unplugWithNoLockerShowingOpensItDisconnected() {
		battery(60, 0);
		Intent open = power(Intent.ACTION_POWER_DISCONNECTED);
		assertFalse(open.getBooleanExtra("powerConnect", true));
		ActivityFastCharge locker = start(open).get();
		assertEquals("60%", text(locker, R.id.batteryTxt));
		assertEquals(View.VISIBLE, locker.findViewById(R.id.charge_disconnected_text).getVisibility());
		assertEquals(View.GONE, locker.findViewById(R.id.charging_text).getVisibility());
		assertEquals(0, litStages(locker));
	}

	@Test
	public void onlyTheFirstShowingOpensTheSettingsPopupByItself() throws Exception {
		app.getSharedPreferences("Battery_Locker_Settings", 0).edit().remove("b_l_first_show").commit();
		ActivityController<ActivityFastCharge> controller = start(power(Intent.ACTION_POWER_CONNECTED));
		// Waits up to 100 × (50 ms of looper time + 20 ms of sleep) for the first show time to be
		// stored.
		for (int i = 0; i < 100 && BatteryUtils.getFirstShowTime(app) == 0; i++) {
			pump(50);
			Thread.sleep(20);
		}
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
		shadowOf(app).getLatestPopupWindow().dismiss();
		controller.pause().stop().destroy();
		start(power(Intent.ACTION_POWER_CONNECTED));
		// Give the second showing at least the same time in which the first one opened the popup.
		Thread.sleep(300);
		pump(1500);
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
	}

	/** Remove ads keeps the ads off for the configured time, never less than a day. */
	@Test
	public void removedAdsComeBackOnlyAfterTheConfiguredDays() {
		assertTrue(BatteryUtils.canRemoveAds(app));
		// One minute either side of the 48 h default.
		removedAdsAgo(48 * HOUR - 60000);
		assertFalse(BatteryUtils.canRemoveAds(app));
		removedAdsAgo(48 * HOUR + 60000);
		assertTrue(BatteryUtils.canRemoveAds(app));
		// A configured time of 3600, under a day, still counts as 1 day.
		AppPreferences.setBatteryLockerRemoveAdsShowTime(app, 3600);
		assertEquals(1, BatteryUtils.getRemoveAdsDays(app));
		removedAdsAgo(23 * HOUR);
		// 23 h is still within that day, and 25 h is past it.
		assertFalse(BatteryUtils.canRemoveAds(app));
		removedAdsAgo(25 * HOUR);
		assertTrue(BatteryUtils.canRemoveAds(app));
	}

	/** Sends the power broadcast as the system does; returns the screen it opened, if any. */
	private Intent power(String action) {
		// Clearing first means a null result says this broadcast opened nothing.
		shadowOf(app).clearNextStartedActivities();
		app.sendBroadcast(new Intent(action));
		pump(50);
		return shadowOf(app).getNextStartedActivity();
	}

	private ActivityController<ActivityFastCharge> start(Intent intent) {
		// Only a locker intent may be started here, which catches a broadcast that opened some
		// other screen.
		assertEquals(ActivityFastCharge.class.getName(), intent.getComponent().getClassName());
		ActivityController<ActivityFastCharge> controller = Robolectric.buildActivity(ActivityFastCharge.class, intent).setup();
		pump(200);
		return controller;
	}

	/** The system's sticky battery state; the locker's own receiver gets it too. */
	private void battery(int level, int plugged) {
		// Derived as the system reports it: unplugged gives DISCHARGING, plugged at 100 gives
		// FULL, else CHARGING. For example, battery(99, USB) gives CHARGING.
		int status = plugged == 0 ? BatteryManager.BATTERY_STATUS_DISCHARGING
				: level == 100 ? BatteryManager.BATTERY_STATUS_FULL : BatteryManager.BATTERY_STATUS_CHARGING;
		// Sticky, so a receiver registered later, such as the locker's on start, gets the last
		// state at once.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_STATUS, status));
		pump(50);
	}

	private void removedAdsAgo(long ago) {
		app.getSharedPreferences("Battery_Locker_Settings", 0).edit().putLong("b_l_remove_ads", System.currentTimeMillis() - ago).commit();
	}

	private void firstLaunch(long ago) {
		app.getSharedPreferences("AAA_TEE", 0).edit().putLong("first_launch_time", System.currentTimeMillis() - ago).commit();
	}

	/** Waits until the ad the load answers with shows its card, which the test handed in. */
	private static View awaitAdCard(ActivityFastCharge locker) throws InterruptedException {
		View card = locker.findViewById(R.id.ad_container);
		// Up to 200 × (20 ms of looper time + 10 ms of sleep), about 6 s. The sleep gives the
		// load's own thread time to answer.
		for (int i = 0; i < 200 && card.getVisibility() != View.VISIBLE; i++) {
			pump(20);
			Thread.sleep(10);
		}
		assertEquals(View.VISIBLE, card.getVisibility());
		return card;
	}

	/** Opens the settings popup from its icon and picks an item. */
	private void pickSetting(ActivityFastCharge locker, int position) {
		locker.findViewById(R.id.settings).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView();
		// The list lays out its children only when the looper runs, so getChildAt would give null
		// without this.
		pump(50);
		list.performItemClick(list.getChildAt(position), position, position);
		pump(50);
		assertFalse(popup.isShowing());
	}

	/** How many of the three stages are lit (their label white). */
	private int litStages(ActivityFastCharge locker) {
		int lit = 0;
		for (int id : new int[] {R.id.fast_charge_txt, R.id.full_charge_txt, R.id.trickle_charge_txt}) {
			// Any other label colour counts as unlit.
			if (((TextView) locker.findViewById(id)).getCurrentTextColor() == app.getResources().getColor(R.color.white)) {
				lit++;
			}
		}
		return lit;
	}

	private static void pump(long millis) {
		// 16 ms steps, about one frame each, so the paused choreographer runs frame by frame. For
		// example, pump(50) runs 4 steps, 64 ms in all.
		for (long t = 0; t < millis; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
