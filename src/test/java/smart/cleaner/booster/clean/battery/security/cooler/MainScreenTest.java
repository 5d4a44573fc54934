package smart.cleaner.booster.clean.battery.security.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import smart.cleaner.booster.WorkerThreads;
import smart.cleaner.booster.custom.app.AppListHolder;
import smart.cleaner.booster.custom.views.GuideOverlay;
import smart.cleaner.booster.utility.AppState;
import smart.cleaner.booster.utility.CleanAnimationHelper;
import smart.cleaner.booster.utility.SwitchPreferences;
import smart.cleaner.booster.utility.url.DeviceInfo;

/** The main screen's jobs, each from the launcher start, behind the signature check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private static final String DETAILS = "com.android.settings.applications.InstalledAppDetailsTop";
	private Application app;

	/**
	 * Captured when the test object is built, before MainActivity replaces the default handler.
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The singleton keeps the Application of the first test that made it.
		Field instance = DeviceInfo.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		MyAccessibilityService.clearPendingAction();
		running("com.example.one", "One");
		running("com.example.two", "Two");
		running("com.example.three", "Three");
		// This app's own package gets usage stats but no label; the grid must still leave it out.
		running(app.getPackageName(), null);
		// Usage access is granted by default; the no-access test switches it to MODE_IGNORED.
		usageAccess(AppOpsManager.MODE_ALLOWED);
	}

	@After
	public void tearDown() {
		// MainActivity installs CrashHandler, which would end the test JVM on a later uncaught exception.
		Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
		CleanAnimationHelper.cancel();
		GuideOverlay.dismiss();
	}

	@Test
	public void startListsRunningAppsButNotThisOneNorIgnoredOnes() throws Exception {
		ignoreList("com.example.kept");
		// The package is both running and on the ignore list, so it must not add a fourth cell.
		running("com.example.kept", "Kept");
		MainActivity main = startMain();
		// "3" counts One, Two and Three: the ignored app and this app are both left out.
		assertEquals("3", text(main.findViewById(R.id.appNum)));
		assertEquals(app.getString(R.string.activity_main_n_apps_slow_down_phone), text(main.findViewById(R.id.appNumDescription)));
		GridView grid = main.findViewById(R.id.appList);
		assertEquals(3, grid.getChildCount());
		HashSet<String> names = new HashSet<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			names.add(text(cell.findViewById(R.id.appName)));
			// Accepts sizes such as "512KB", "12.5 MB" or "0 B".
			assertTrue(text(cell.findViewById(R.id.appMemory)).matches("[0-9.]+ ?[KMG]?B"));
			assertNotNull(((ImageView) cell.findViewById(R.id.appIcon)).getDrawable());
		}
		assertEquals(new HashSet<String>(Arrays.asList("One", "Two", "Three")), names);
		// The list's thread ends once the ad load has answered ("No Fill", then the fill's).
		WorkerThreads.assertEnded("RefreshAppListThread", "DelayedHideThread", "AdLoadThread");
	}

	@Test
	public void startWithoutUsageAccessShowsBoostedAndTheBallCloses() {
		usageAccess(AppOpsManager.MODE_IGNORED);
		MainActivity main = startMain();
		assertEquals(app.getString(R.string.boosted), text(main.findViewById(R.id.oneTapCleanText)));
		assertEquals(View.GONE, main.findViewById(R.id.appListContainer).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.cleanResultLayout).getVisibility());
		// The signature check has already finished the screen, so the flag is cleared; the later
		// isFinishing must then come from the ball.
		shadowOf(main).resetIsFinishing();
		releaseOnBall(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void tappingACellKeepsTheAppAndTappingAgainUndoesIt() {
		MainActivity main = startMain();
		GridView grid = main.findViewById(R.id.appList);
		View cell = grid.getChildAt(0);
		String pkg = text(cell.findViewById(R.id.appPackageName));
		String memory = text(cell.findViewById(R.id.appMemory));
		grid.performItemClick(cell, 0, 0);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.toBeGray).getVisibility());
		// Lets layout run so the cell and its cover have measured heights.
		pump(100);
		// The grey cover covers the whole cell.
		assertTrue(cell.getHeight() > 0);
		assertEquals(cell.getHeight(), cell.findViewById(R.id.toBeGray).getHeight());
		assertEquals(app.getString(R.string.activity_main_has_ignore), text(cell.findViewById(R.id.appMemory)));
		assertEquals(pkg, storedIgnoreList());
		grid.performItemClick(cell, 0, 0);
		assertEquals(View.GONE, cell.findViewById(R.id.toBeGray).getVisibility());
		assertEquals(memory, text(cell.findViewById(R.id.appMemory)));
		assertEquals("", storedIgnoreList());
	}

	@Test
	@Config(shadows = KillRecorder.class)
	public void boostWithServiceOnStopsEveryAppNotKeptThroughSettingsThenShowsTheResult() throws Exception {
		// The list is static and outlives each test, so it is emptied first.
		KillRecorder.killed.clear();
		enableService();
		MainActivity main = startMain();
		GridView grid = main.findViewById(R.id.appList);
		String kept = text(grid.getChildAt(1).findViewById(R.id.appPackageName));
		// Keeps the second app, so two of the three are stopped and the loop below runs twice.
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		releaseOnBall(main);
		assertTrue(AppState.isBoosting);
		int toasts = ShadowToast.shownToastCount();
		// While boosting, back is consumed and shows no toast, unlike the idle "press again"
		// toast.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(toasts, ShadowToast.shownToastCount());
		// Gives the boost time to open the first details page.
		pump(1500);
		MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
		List<String> stopped = new ArrayList<String>();
		// For each app not kept: click the enabled Force stop, confirm with OK, then report the
		// page again with the button disabled.
		for (int i = 0; i < 2; i++) {
			Intent page = lastStarted();
			assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
			// For a package:<name> URI the scheme-specific part is the package name.
			stopped.add(page.getData().getSchemeSpecificPart());
			AccessibilityNodeInfo forceStop = button("Force stop", true);
			service.onAccessibilityEvent(settingsEvent(DETAILS, forceStop));
			assertTrue(shadowOf(forceStop).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
			AccessibilityNodeInfo ok = button("OK", true);
			service.onAccessibilityEvent(settingsEvent("android.app.AlertDialog", ok));
			assertTrue(shadowOf(ok).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
			// Back on the details page, the disabled button tells the app is stopped.
			service.onAccessibilityEvent(settingsEvent(DETAILS, button("Force stop", false)));
			pump(200);
		}
		HashSet<String> expected = new HashSet<String>(Arrays.asList("com.example.one", "com.example.two", "com.example.three"));
		expected.remove(kept);
		assertEquals(expected, new HashSet<String>(stopped));
		// The scan stops the background processes of every app but the one kept a moment before.
		assertEquals(expected, new HashSet<String>(KillRecorder.killed));
		assertEquals(ActivityCleanResult.class.getName(), lastStarted().getComponent().getClassName());
		assertFalse(AppState.isBoosting);
		WorkerThreads.assertEnded("AppScanThread");
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-hdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void boostWithServiceOffAsksForItThenGoesOnOnceItIsOpened() {
		MainActivity main = startMain();
		releaseOnBall(main);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		pump(100);
		// The whole message shows, with the buttons below it.
		TextView message = dialog.findViewById(R.id.message);
		// The laid-out text fits inside the view, so no part of the message is clipped.
		assertTrue(message.getLayout().getWidth() <= message.getWidth() && message.getLayout().getHeight() <= message.getHeight());
		View button = dialog.findViewById(R.id.negativeButton);
		int[] at = new int[2];
		message.getLocationInWindow(at);
		int messageBottom = at[1] + message.getHeight();
		button.getLocationInWindow(at);
		// The button starts below the message and ends inside the dialog's window.
		assertTrue(messageBottom <= at[1] && at[1] + button.getHeight() <= dialog.getWindow().getDecorView().getHeight());
		dialog.findViewById(R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		// Declining must not leave a boost running.
		assertFalse(AppState.isBoosting);

		releaseOnBall(main);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, lastStarted().getAction());
		pump(1000);
		assertNotNull(guideWindow());

		enableService();
		MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
		// Once the service is enabled, an event from Settings removes the guide and resumes the
		// boost.
		service.onAccessibilityEvent(settingsEvent("com.android.settings.SubSettings", button("Smart Cleaner", true)));
		pump(300);
		assertNull(guideWindow());
		assertTrue(AppState.isBoosting);
		List<Intent> started = allStarted();
		assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
		// The first start brings the existing MainActivity to the front instead of stacking a new
		// one. The last start is already a details page, so stopping apps went on.
		assertTrue((started.get(0).getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.get(started.size() - 1).getAction());
	}

	@Test
	public void cleanResultShowsReleasedMemoryRatesGivesFeedbackAndGoesBack() {
		PackageInfo market = new PackageInfo();
		market.packageName = "com.android.vending";
		shadowOf(app.getPackageManager()).installPackage(market);
		ActivityCleanResult result = Robolectric.buildActivity(ActivityCleanResult.class).setup().get();
		assertTrue(text(result.findViewById(R.id.memory_released)).matches("\\d+MB"));
		// No ad is loaded here, so its container stays hidden.
		assertEquals(View.GONE, result.findViewById(R.id.adContainer).getVisibility());
		result.findViewById(R.id.five_star_rate_btn).performClick();
		assertEquals("market://details?id=" + app.getPackageName(), lastStarted().getDataString());
		result.findViewById(R.id.five_star_feedback).performClick();
		assertEquals(ActivityFeedback.class.getName(), lastStarted().getComponent().getClassName());
		result.findViewById(R.id.back).performClick();
		Intent main = lastStarted();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("ActivityCleanResult", main.getStringExtra("trigger"));
		assertTrue(result.isFinishing());
	}

	@Test
	public void ignoreListScreenRemovesTickedAppsAndAddsPickedOnes() throws Exception {
		MainActivity main = startMain();
		GridView grid = main.findViewById(R.id.appList);
		View one = cell(grid, "com.example.one");
		// Puts com.example.one on the ignore list, which the next screen should show as its only
		// row.
		grid.performItemClick(one, 0, 0);

		main.findViewById(R.id.whileList).performClick();
		ActivityIgnoreList ignored = Robolectric.buildActivity(ActivityIgnoreList.class, lastStarted()).setup().get();
		ListView rows = ignored.findViewById(R.id.whiteList);
		pumpUntil(() -> rows.getChildCount() > 0);
		assertEquals(1, rows.getCount());
		// With no row ticked, remove only shows a toast and changes nothing.
		ignored.findViewById(R.id.removeFromWhiteListButton).performClick();
		assertEquals(app.getString(R.string.please_select_apps), ShadowToast.getTextOfLatestToast());
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		ignored.findViewById(R.id.removeFromWhiteListButton).performClick();
		pump(100);
		assertEquals("", storedIgnoreList());
		// The main grid's cell loses its grey cover once the app leaves the list.
		assertEquals(View.GONE, one.findViewById(R.id.toBeGray).getVisibility());
		assertTrue(ignored.isFinishing());

		main.findViewById(R.id.btnAddWhiteList).performClick();
		ignored = Robolectric.buildActivity(ActivityIgnoreList.class, lastStarted()).setup().get();
		ignored.findViewById(R.id.toAddWhiteList).performClick();
		ActivityAppList picker = Robolectric.buildActivity(ActivityAppList.class, lastStarted()).setup().get();
		ListView all = picker.findViewById(R.id.allAppList);
		pumpUntil(() -> all.getChildCount() == 3);
		for (int i = 0; i < all.getChildCount(); i++) {
			// Rows are matched by their holder's package name, not by position.
			if ("com.example.two".equals(((AppListHolder) all.getChildAt(i).getTag()).packageName)) {
				all.performItemClick(all.getChildAt(i), i, 0);
			}
		}
		picker.findViewById(R.id.addToWhiteListButton).performClick();
		pump(100);
		assertEquals("com.example.two", storedIgnoreList());
		assertEquals(View.VISIBLE, cell(grid, "com.example.two").findViewById(R.id.toBeGray).getVisibility());
		assertEquals(ActivityIgnoreList.class.getName(), lastStarted().getComponent().getClassName());
		WorkerThreads.assertEnded("IgnoreListLoadThread", "LoadAppsThread");
	}

	@Test
	public void morePopupOpensFeedbackCreatesTheShortcutAndFlipsTheNotificationSwitches() {
		MainActivity main = startMain();
		clickMenuItem(main, 0);
		assertEquals(ActivityFeedback.class.getName(), lastStarted().getComponent().getClassName());

		// The new broadcast is found by its index after the ones already sent.
		int sent = shadowOf(app).getBroadcastIntents().size();
		clickMenuItem(main, 1);
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		assertEquals(sent + 1, broadcasts.size());
		Intent install = broadcasts.get(sent);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(ActivityBoostShortCut.class.getName(), shortcut.getComponent().getClassName());

		// Item 2 flips the clean-notification switch each time: 0, then back to 1.
		clickMenuItem(main, 2);
		assertEquals(0, SwitchPreferences.getNotifyCleanSwitch(app));
		clickMenuItem(main, 2);
		assertEquals(1, SwitchPreferences.getNotifyCleanSwitch(app));
		clickMenuItem(main, 3);
		assertEquals(0, SwitchPreferences.getRecommendSwitch(app));
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		MainActivity main = startMain();
		// The signature check of this unsigned build has already finished the screen.
		shadowOf(main).resetIsFinishing();
		back(main);
		assertEquals(app.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
		// The first back only shows the toast; a second back within two seconds exits.
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	// ---------------------------------------------------------------- helpers

	/** Records every package whose background processes are stopped. */
	@Implements(ActivityManager.class)
	public static class KillRecorder extends ShadowActivityManager {
		/**
		 * Robolectric creates the shadow itself, so records go to a static list. Kills arrive from
		 * the scan thread while the test reads the list, hence the copy-on-write list.
		 */
		static final List<String> killed = new CopyOnWriteArrayList<String>();

		@Implementation
		@Override
		protected void killBackgroundProcesses(String packageName) {
			killed.add(packageName);
		}
	}

	/**
	 * With a null label only usage stats are added, for a package that is already installed, such
	 * as this app.
	 */
	private void running(String pkg, String label) {
		if (label != null) {
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = pkg;
			info.applicationInfo.nonLocalizedLabel = label;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		// Last used one second ago, so the app falls inside the daily interval.
		long now = System.currentTimeMillis();
		shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
				UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 1000).setLastTimeStamp(now).build());
	}

	private void usageAccess(int mode) {
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
				.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
	}

	private void enableService() {
		Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
		// The enabled-services setting holds "<package>/<class>" entries, matched against this
		// app's service.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
				app.getPackageName() + "/" + MyAccessibilityService.class.getName());
	}

	private void ignoreList(String list) {
		// commit writes synchronously, so the activity started next reads the list.
		app.getSharedPreferences("sp_ignore", 0).edit().putString("ignore_list", list).commit();
	}

	private String storedIgnoreList() {
		return app.getSharedPreferences("sp_ignore", 0).getString("ignore_list", "");
	}

	/** Background threads load the list, so the clock moves with a little real time. */
	private static void pump(long millis) {
		// Each step moves the looper clock 50 ms and sleeps 10 ms of real time; pump(1000) is 20
		// steps, 1 s of looper time and about 200 ms real.
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Until done, or 200 steps (at least 2 s of real time for the worker threads). */
	private static void pumpUntil(BooleanSupplier done) {
		// Each round is one pump step, so 200 rounds give 10 s of looper time.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			pump(50);
		}
	}

	private static MainActivity startMain() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The screen ends either with the app count or, without usage access, with the clean
		// result.
		pumpUntil(() -> main.findViewById(R.id.appNum).getVisibility() == View.VISIBLE
				|| main.findViewById(R.id.cleanResultLayout).getVisibility() == View.VISIBLE);
		pump(1000);
		return main;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static View cell(GridView grid, String pkg) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (pkg.equals(text(grid.getChildAt(i).findViewById(R.id.appPackageName)))) {
				return grid.getChildAt(i);
			}
		}
		throw new AssertionError("no cell for " + pkg);
	}

	private static void releaseOnBall(MainActivity main) {
		View ball = main.findViewById(R.id.boost_ball);
		int[] at = new int[2];
		ball.getLocationOnScreen(at);
		float radius = ball.getWidth() / 2f;
		// Only a release at the ball's centre is dispatched, with no ACTION_DOWN before it.
		ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + radius, at[1] + radius, 0));
	}

	private static void back(MainActivity main) {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private void clickMenuItem(MainActivity main, int position) {
		main.findViewById(R.id.more).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView menu = (ListView) popup.getContentView();
		// The row view is built fresh from the adapter; position doubles as the item id.
		menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
		assertFalse(popup.isShowing());
	}

	/** The activities started since the last call, in the order they were started. */
	private List<Intent> allStarted() {
		List<Intent> started = new ArrayList<Intent>();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			// Robolectric hands back the newest start first, so inserting at the front restores
			// start order.
			started.add(0, intent);
		}
		return started;
	}

	private Intent lastStarted() {
		List<Intent> started = allStarted();
		// null when no activity was started since the last call.
		return started.isEmpty() ? null : started.get(started.size() - 1);
	}

	/** A Settings window whose node tree holds one button. */
	private static AccessibilityEvent settingsEvent(String windowClass, AccessibilityNodeInfo button) {
		AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
		root.setClassName("android.widget.FrameLayout");
		// Children can only be added before sealing; getChild needs the sealed node, so sealing
		// comes last.
		shadowOf(root).addChild(button);
		button.setSealed(true);
		root.setSealed(true);
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
		event.setPackageName("com.android.settings");
		event.setClassName(windowClass);
		shadowOf(event).setSourceNode(root);
		return event;
	}

	private static AccessibilityNodeInfo button(String label, boolean enabled) {
		AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
		button.setClassName("android.widget.Button");
		button.setText(label);
		button.setEnabled(enabled);
		return button;
	}

	private View guideWindow() {
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		for (View view : windows.getViews()) {
			// The guide is a window added through the window manager, found by its text.
			if (view instanceof TextView && app.getString(R.string.guide_open_accessibility).equals(text(view))) {
				return view;
			}
		}
		return null;
	}
}
