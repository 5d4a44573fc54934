package smart.cleaner.booster.utility.netmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import smart.cleaner.booster.WorkerThreads;
import smart.cleaner.booster.clean.battery.security.cooler.MainActivity;
import smart.cleaner.booster.server.StubServer;
import smart.cleaner.booster.server.UrlSettings;
import smart.cleaner.booster.utility.url.DeviceInfo;
import smart.cleaner.booster.utility.url.FileUtils;

/** The start-up batch, the screen tick and the install referrer against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Application app;
	private File data;
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Threads that exist before the test, so that awaitThreadsIdle looks only at the new ones.
	 */
	private final Set<Thread> threadsBefore = new HashSet<>();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Field instance = DeviceInfo.class.getDeclaredField("instance"); // keeps the first test's context
		instance.setAccessible(true);
		// The field is static, so it is set with a null target.
		instance.set(null, null);
		data = tmp.newFolder();
		File settings = new File(data, "settings.json");
		String shared = new String(Files.readAllBytes(new File("stubs/smart/cleaner/booster/server/settings.json").toPath()), StandardCharsets.UTF_8);
		// In this copy the server hands out a client id instead of the empty one.
		Files.write(settings.toPath(), shared.replace("\"cid\": \"\"", "\"cid\": \"cid-from-server\"").getBytes(StandardCharsets.UTF_8));
		UrlSettings.pointAt(app, StubServer.start(0, data, settings));
		// Taken after the server has started, so its threads count as earlier ones.
		threadsBefore.addAll(Thread.getAllStackTraces().keySet());
	}

	@After
	public void tearDown() {
		StubServer.stop();
		Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
	}

	@Test
	public void firstStartRegistersReportsAndFetchesConfig() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Robolectric only queues started services; this runs them.
		runStartedServices();

		await("client id stored", () -> "cid-from-server".equals(DeviceInfo.getInstance(app).getCid()));
		assertTrue(received("register").contains("\"k16\":\"" + app.getPackageName() + "\""));
		// the records sent ("1" from onCreate first) leave the local file; later ones may follow
		await("func records sent and cleared", () -> new File(data, "func.jsonl").exists() && !FileUtils.readFile(app, "func").startsWith("1,"));
		// The f16 value begins with record "1", either alone or followed by a comma.
		assertTrue(received("func").matches("(?s).*\"f16\":\"1[,\"].*"));
		SharedPreferences tee = app.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
		// These are the values served by the shared settings.json.
		await("config intervals stored", () -> tee.getInt("notify_ad_t_interval", 0) == 7200
				&& tee.getInt("config_t_interval", 0) == 28800 && tee.getInt("gb_req_t_interval", 0) == 86400);

		SharedPreferences adpids = app.getSharedPreferences("adpids", Context.MODE_PRIVATE);
		// The placement is not stored while the main screen is still open.
		assertFalse(adpids.contains("YOUR_PLACEMENT_ID_CLEAN_RESULT"));
		main.pause().stop().destroy();
		// Advances the clock 120 s, so jobs delayed past the screen's destroy get to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		await("placement config stored", () -> "SERVER_PLACEMENT_ID_CLEAN_RESULT".equals(adpids.getString("YOUR_PLACEMENT_ID_CLEAN_RESULT", null)));
		assertTrue(received("xpp_fpica").contains("\"h1\":\"cid-from-server\""));
		// The worker threads with these names must have ended by now.
		WorkerThreads.assertEnded("ReportThread", "ConfigRequestThread");
	}

	@Test
	public void screenTickRerunsOnlyTheJobsThatAreDue() throws Exception {
		app.getSharedPreferences("cid", Context.MODE_PRIVATE).edit().putString("cid", "known-cid").commit();
		// A config request made just now keeps the tick from fetching again within the interval.
		app.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE).edit().putLong("config_last_req_time", System.currentTimeMillis()).commit();
		// A pending func record gives the tick something to send.
		ReportSender.appendFuncRecord(app, "5");
		// MainActivity starts the service without an action: that only registers the screen receiver
		Robolectric.buildService(LockScreenService.class, new Intent(app, LockScreenService.class)).create().startCommand(0, 1);
		// The start command alone sends nothing.
		assertTrue(received().isEmpty());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// The tick starts services, which Robolectric only queues.
		runStartedServices();
		await("func records sent", () -> new File(data, "func.jsonl").exists());
		assertTrue(received("func").contains("\"f1\":\"known-cid\""));
		// Workers must be idle before absences are asserted, or a late request could slip past the
		// check.
		awaitThreadsIdle();
		assertFalse("registered again", received().contains("register.jsonl"));
		assertFalse("config fetched within its interval", received().contains("config.jsonl"));
	}

	@Test
	public void referrerIsStoredAndHandedOn() throws Exception {
		app.getSharedPreferences("cid", Context.MODE_PRIVATE).edit().putString("cid", "known-cid").commit();
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("utm_source=test", DeviceInfo.getInstance(app).getReferrer());
		// The receiver has handed the referrer on to ReferrerService.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(ReferrerService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(ReferrerService.class, service).create().startCommand(0, 1);
		// sent although the device is registered already
		await("referrer sent", () -> new File(data, "register.jsonl").exists());
		assertTrue(received("register").contains("\"k21\":\"utm_source=test\""));
		assertTrue(received("register").contains("\"k1\":\"known-cid\""));
	}

	@Test
	public void unreachableServersFailQuietly() throws Exception {
		// The port is bound and then closed, so it is free and no one listens on it.
		ServerSocket socket = new ServerSocket(0);
		UrlSettings.pointAt(app, socket.getLocalPort());
		socket.close();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<>());
		// Collects what any worker throws, so that a failure shows up in the assertion below.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // in place of the crash handler
		runStartedServices();
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
		shadowOf(Looper.getMainLooper()).idle();
		runStartedServices();
		awaitThreadsIdle();
		main.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		awaitThreadsIdle();

		assertEquals(new ArrayList<Throwable>(), uncaught);
		// The client id stays empty when registration fails.
		assertEquals("", DeviceInfo.getInstance(app).getCid());
		assertTrue("func records kept", FileUtils.readFile(app, "func").startsWith("1,"));
		SharedPreferences tee = app.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
		assertFalse(tee.contains("notify_ad_t_interval"));
		assertEquals("failed update check retries in 3 h", 10800, tee.getInt("update_req_t_interval", 0));
		assertTrue(app.getSharedPreferences("adpids", Context.MODE_PRIVATE).getAll().isEmpty());
		// A failed update check shows no dialog.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertEquals("utm_source=test", DeviceInfo.getInstance(app).getReferrer());
	}

	private void runStartedServices() throws Exception {
		Intent service;
		// Each call takes one queued service; the loop also runs services started by the ones just
		// run.
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
					.create().startCommand(0, 1);
		}
	}

	private List<String> received() {
		List<String> names = new ArrayList<>();
		Collections.addAll(names, data.list());
		// The settings file belongs to the test and is not a request.
		names.remove("settings.json");
		return names;
	}

	private String received(String name) throws Exception {
		// The stub server appends each endpoint's posts to <name>.jsonl.
		return new String(Files.readAllBytes(new File(data, name + ".jsonl").toPath()), StandardCharsets.UTF_8);
	}

	/** Waits until every thread started by the test has ended or waits in its looper. */
	private void awaitThreadsIdle() throws Exception {
		await("threads idle", () -> {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				// Threads that are waiting or timed-waiting, such as idle looper threads, count as
				// idle.
				if (!threadsBefore.contains(t) && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)) {
					return false;
				}
			}
			return true;
		});
	}

	private static void await(String what, Callable<Boolean> done) throws Exception {
		// Polls for up to 400 × 50 ms = 20 s, idling the main looper each round so that posted
		// callbacks run.
		for (int i = 0; i < 400 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(what, done.call());
	}
}
