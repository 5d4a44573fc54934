package smart.cleaner.booster.utility.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import smart.cleaner.booster.WorkerThreads;
import smart.cleaner.booster.clean.battery.security.cooler.MainActivity;
import smart.cleaner.booster.clean.battery.security.cooler.R;
import smart.cleaner.booster.server.StubServer;
import smart.cleaner.booster.server.UrlSettings;
import smart.cleaner.booster.utility.url.DeviceInfo;

/** The update check offers a newer version from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Application app;
	private File data;
	private int port;
	private Thread.UncaughtExceptionHandler defaultHandler;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		for (Class<?> c : new Class<?>[] {DeviceInfo.class, RequestInfo.class}) { // singletons keep the first test's values
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		data = tmp.newFolder();
	}

	@After
	public void tearDown() {
		StubServer.stop();
		Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
	}

	@Test
	public void newerVersionIsOfferedAndOkOpensTheStore() throws Exception {
		// Only DialogThreads started by this test are checked below.
		Set<Thread> earlier = WorkerThreads.running("DialogThread"); // other tests' dialogs still show
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		// With the store installed, OK opens the store listing instead of downloading.
		shadowOf(app.getPackageManager()).installPackage(store);
		// Version 2 is above the manifest's versionCode 1, so an update is offered.
		serve(2);
		Robolectric.buildActivity(MainActivity.class).setup();

		Dialog dialog = await("update dialog", UpdateManagerTest::shownDialog);
		assertEquals("New version", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals("A new version is available.", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		clickOk(dialog);
		Intent listing = await("store opened", () -> shadowOf(app).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, listing.getAction());
		assertEquals("market://details?id=" + app.getPackageName(), listing.getDataString());
		WorkerThreads.assertEnded(earlier, "CheckThread", "DialogThread", "StoreThread");
	}

	@Test
	public void withoutStoreOkDownloadsTheApk() throws Exception {
		serve(2);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new UpdateManager(activity).checkInBackground();
		clickOk(await("update dialog", UpdateManagerTest::shownDialog));
		ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		// Null until a request is queued, so await keeps polling; false would stop it.
		await("download queued", () -> downloads.getRequestCount() == 1 ? true : null);
		// The apk url points at the stub server.
		assertEquals("http://127.0.0.1:" + port + "/app.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
	}

	@Test
	public void sameVersionOffersNothing() throws Exception {
		serve(1); // the manifest's versionCode
		// Null means that nothing is offered, although the request still reached the server.
		assertNull(new UpdateManager(app).checkForUpdate());
		assertTrue(new File(data, "update.jsonl").exists());
	}

	private void serve(int versionCode) throws Exception {
		File settings = new File(data, "settings.json");
		String shared = new String(Files.readAllBytes(new File("stubs/smart/cleaner/booster/server/settings.json").toPath()), StandardCharsets.UTF_8);
		// This relies on the shared file containing exactly "vc": 2.
		Files.write(settings.toPath(), shared.replace("\"vc\": 2", "\"vc\": " + versionCode).getBytes(StandardCharsets.UTF_8));
		port = StubServer.start(0, data, settings);
		UrlSettings.pointAt(app, port);
	}

	private static Dialog shownDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs().toArray(new Dialog[0])) { // the dialog's thread may add to the list
			// The positive button marks the update dialog among any others shown.
			if (d != null && d.isShowing() && d.findViewById(R.id.positiveButton) != null) {
				return d;
			}
		}
		return null;
	}

	/** Clicks OK and waits until the dialog's own thread has dismissed it (not after the test). */
	private static void clickOk(Dialog dialog) throws Exception {
		dialog.findViewById(R.id.positiveButton).performClick();
		// Null while the dialog shows, so await keeps polling.
		await("dialog dismissed", () -> dialog.isShowing() ? null : true);
	}

	/**
	 * Polls for up to 400 × 50 ms = 20 s until the result is non-null; Boolean false counts as a
	 * result.
	 */
	private static <T> T await(String what, Callable<T> result) throws Exception {
		T value = result.call();
		for (int i = 0; i < 400 && value == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			value = result.call();
		}
		assertTrue(what, value != null);
		return value;
	}
}
