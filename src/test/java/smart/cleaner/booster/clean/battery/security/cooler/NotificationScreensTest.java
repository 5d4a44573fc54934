package smart.cleaner.booster.clean.battery.security.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import smart.cleaner.booster.ads.AdLoader;
import smart.cleaner.booster.ads.NotifAdLauncher;
import smart.cleaner.booster.ads2.AdPlacementIds;

/**
 * The memory-high and the sponsored notification and the screens they open, from NotifAdLauncher
 * with an ad handed to the ad SDK stand-in; its images come from a small HTTP server here.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {
	private Application app;
	private HttpServer images;
	private NotificationManager nm;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The cache is static; clearing it keeps an ad from one test out of the next.
		AdLoader.adCache.clear();
		final byte[] cover = png(60, 30);
		final byte[] icon = png(16, 16);
		// Port 0 lets the OS pick a free port; the real one is read back below.
		images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		images.createContext("/", ex -> {
			// Paths containing "cover" get the 60×30 image, anything else the 16×16 icon.
			byte[] body = ex.getRequestURI().getPath().contains("cover") ? cover : icon;
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		images.start();
		String base = "http://127.0.0.1:" + images.getAddress().getPort();
		// The declared sizes match the PNGs the server sends.
		NativeAd.setNextAd("Ad title", "Ad body", "Install", base + "/icon.png", 16, 16, base + "/cover.png", 60, 30);
	}

	@After
	public void tearDown() {
		// A delay of 0 stops the server without waiting for open exchanges.
		images.stop(0);
		AdLoader.adCache.clear();
	}

	@Test
	public void memoryHighNotificationBoostsAndShowsTheReleasedMemory() throws Exception {
		// One app used today, which the clean stops.
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
				.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.game";
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		shadowOf(app.getPackageManager()).installPackage(game);
		long now = System.currentTimeMillis();
		shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
				UsageStatsBuilder.newBuilder().setPackageName(game.packageName).setFirstTimeStamp(now - 1000).setLastTimeStamp(now).build());

		NotifAdLauncher.showCleanAd(app, AdPlacementIds.resolveAdId(app, "YOUR_PLACEMENT_ID_NOTIFY_CLEAN_RESULT"), 1);
		// The notification is posted from the app's own threads, so the test polls for it.
		waitFor(() -> shadowOf(nm).size() == 1);
		// Inflates the RemoteViews so the boost button can be clicked like a view.
		View content = shadowOf(nm).getAllNotifications().get(0).contentView.apply(app, null);
		assertEquals(app.getString(R.string.notification_memory_high_title), text(content, R.id.notification_title));
		assertEquals(app.getString(R.string.notification_memory_high_description), text(content, R.id.notification_description));
		content.findViewById(R.id.notification_boost_btn).performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(ActivityNotiCleanResult.class.getName(), open.getComponent().getClassName());

		ActivityNotiCleanResult result = Robolectric.buildActivity(ActivityNotiCleanResult.class, open).setup().get();
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// The clean must stop the background processes of the one app used today.
		waitFor(() -> "com.example.game".equals(shadowOf(am).getBackgroundPackage()));
		// 4 s of looper time before the finished state is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.GONE, result.findViewById(R.id.in_cleaning).getVisibility());
		assertEquals(View.VISIBLE, result.findViewById(R.id.clean_finished_text).getVisibility());
		assertTrue(text(result.getWindow().getDecorView(), R.id.memory_released).matches("\\d+MB"));
		assertFalse(result.isFinishing());
		long t = SystemClock.uptimeMillis();
		// A touch at (-10, -10) falls outside the window and must finish the screen.
		result.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, -10, -10, 0));
		assertTrue(result.isFinishing());
	}

	@Test
	public void sponsoredNotificationShowsTheAdAndOpensItsPopup() throws Exception {
		NotifAdLauncher.showNotifAd(app, AdPlacementIds.resolveAdId(app, "YOUR_PLACEMENT_ID_NOTIFY_RECOMMEND"));
		waitFor(() -> shadowOf(nm).size() == 1);
		Notification sponsored = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Ad title", sponsored.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Ad body", sponsored.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Width 60 is the cover's, so the big picture is the cover, not the 16-pixel icon.
		assertEquals(60, ((Bitmap) sponsored.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());

		// The saved intent is read from the PendingIntent without sending it.
		Intent open = shadowOf(sponsored.contentIntent).getSavedIntent();
		assertEquals(ActivityNotiRecommend.class.getName(), open.getComponent().getClassName());
		ActivityNotiRecommend popup = Robolectric.buildActivity(ActivityNotiRecommend.class, open).setup().get();
		assertFalse(popup.isFinishing());
		assertEquals("Ad title", text(popup.getWindow().getDecorView(), R.id.ad_title));
		assertEquals("Ad body", text(popup.getWindow().getDecorView(), R.id.ad_description));
		assertEquals(60, ((BitmapDrawable) ((ImageView) popup.findViewById(R.id.ad_banner)).getDrawable()).getBitmap().getWidth());
		popup.findViewById(R.id.result_popup).performClick();
		assertTrue(popup.isFinishing());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static byte[] png(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff00aa00);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Runs the main looper until the condition holds; the ad work runs on the app's own threads. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// 800 rounds × 25 ms give at least 20 s of real time before failing.
		for (int i = 0; i < 800; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("timed out");
	}
}
