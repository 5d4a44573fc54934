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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import smart.cleaner.booster.clean.battery.security.cooler.MainActivity;
import smart.cleaner.booster.server.StubServer;
import smart.cleaner.booster.server.UrlSettings;
import smart.cleaner.booster.utility.url.DeviceInfo;
import smart.cleaner.booster.utility.url.FileUtils;

/** Job 1: the first start of MainActivity runs the network batch against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartBatchTest {
	private Application app;
	private File data;
	private Thread.UncaughtExceptionHandler defaultHandler;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		clear(DeviceInfo.class, "instance");
		data = Files.createTempDirectory("net-batch").toFile();
		File settings = new File(data, "settings.json");
		String shared = new String(Files.readAllBytes(new File("stubs/smart/cleaner/booster/server/settings.json").toPath()), StandardCharsets.UTF_8);
		Files.write(settings.toPath(), shared.replace("\"cid\": \"\"", "\"cid\": \"cid-from-server\"").getBytes(StandardCharsets.UTF_8));
		UrlSettings.pointAt(app, StubServer.start(0, data, settings));
	}

	@After
	public void tearDown() {
		StubServer.stop();
		Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
	}

	@Test
	public void firstStartRegistersReportsAndFetchesConfig() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		runStartedServices();

		await("client id stored", () -> "cid-from-server".equals(DeviceInfo.getInstance(app).getCid()));
		assertTrue(received("register").contains("\"k16\":\"" + app.getPackageName() + "\""));
		Thread.sleep(2000); System.out.println("FUNC=[" + FileUtils.readFile(app, "func") + "] sent=" + received("func"));
		await("func records sent and cleared", () -> new File(data, "func.jsonl").exists() && "".equals(FileUtils.readFile(app, "func")));
		assertTrue(received("func").contains("\"f16\":\"1"));
		SharedPreferences tee = app.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
		await("config intervals stored", () -> tee.getInt("notify_ad_t_interval", 0) == 7200);
		assertEquals(28800, tee.getInt("config_t_interval", 0));
		assertEquals(30, tee.getInt("n_c_a_d", 0));

		SharedPreferences adpids = app.getSharedPreferences("adpids", Context.MODE_PRIVATE);
		assertFalse(adpids.contains("YOUR_PLACEMENT_ID_CLEAN_RESULT"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		await("placement config stored", () -> "SERVER_PLACEMENT_ID_CLEAN_RESULT".equals(adpids.getString("YOUR_PLACEMENT_ID_CLEAN_RESULT", null)));
		assertTrue(received("xpp_fpica").contains("\"h1\":\"cid-from-server\""));
	}

	private void runStartedServices() throws Exception {
		Intent service;
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
					.create().startCommand(0, 1);
		}
	}

	private String received(String name) throws Exception {
		return new String(Files.readAllBytes(new File(data, name + ".jsonl").toPath()), StandardCharsets.UTF_8);
	}

	private static void await(String what, Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(what, done.call());
	}

	private static void clear(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, null);
	}
}
