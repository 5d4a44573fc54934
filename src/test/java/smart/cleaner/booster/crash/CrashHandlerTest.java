package smart.cleaner.booster.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Process;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import smart.cleaner.booster.clean.battery.security.cooler.MainActivity;
import smart.cleaner.booster.server.StubServer;
import smart.cleaner.booster.server.UrlSettings;

/** An uncaught exception after MainActivity's CrashHandler.init writes and reports the crash log. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CrashHandlerTest.ProcessEndStopsThread.class)
public class CrashHandlerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The handler ends the process with killProcess and then System.exit: here killProcess ends only the crashing thread. */
	@Implements(Process.class)
	public static class ProcessEndStopsThread extends ShadowProcess {
		/**
		 * Set on the crashing thread and read on the test thread.
		 */
		static volatile boolean ended;

		@Implementation
		protected static void killProcess(int pid) {
			ended = true;
			// Throwing here skips the System.exit that follows, which would end the test JVM; the
			// JVM ignores what an uncaught handler throws.
			throw new ThreadDeath();
		}
	}

	private File data;
	private Thread.UncaughtExceptionHandler defaultHandler;

	@Before
	public void setUp() throws Exception {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// The flag is static, so it carries over from an earlier test.
		CrashHandler.crashing = false;
		ProcessEndStopsThread.ended = false;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // Robolectric's default is "removed"
		data = tmp.newFolder();
	}

	@After
	public void tearDown() {
		StubServer.stop();
		Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
		CrashHandler.crashing = false;
	}

	@Test
	public void uncaughtExceptionWritesAndUploadsTheLog() throws Exception {
		UrlSettings.pointAt(RuntimeEnvironment.getApplication(),
				StubServer.start(0, data, new File("stubs/smart/cleaner/booster/server/settings.json")));
		crashInMainActivity();

		// The stub server stores each uploaded log under crash_report.
		File[] uploaded = new File(data, "crash_report").listFiles();
		assertEquals(1, uploaded.length);
		String log = new String(Files.readAllBytes(uploaded[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(log, log.contains("p=" + RuntimeEnvironment.getApplication().getPackageName() + "\n"));
		assertTrue(log, log.contains("versionCode=1\n") && log.contains("MODEL="));
		assertTrue(log, log.contains("java.lang.IllegalStateException: test crash\n\tat "));
		// Waits at most 400 × 50 ms = 20 s.
		for (int i = 0; i < 400 && !new File(data, "crash.jsonl").exists(); i++) {
			Thread.sleep(50); // the device report runs on its own thread, which nothing waits for
		}
		String report = new String(Files.readAllBytes(new File(data, "crash.jsonl").toPath()), StandardCharsets.UTF_8);
		assertTrue(report, report.contains("\"c2\":\"" + RuntimeEnvironment.getApplication().getPackageName() + "\""));
	}

	@Test
	public void unreachableServerKeepsTheLog() throws Exception {
		// Starting and then stopping the server leaves a port that nobody listens on.
		int port = StubServer.start(0, data, new File("stubs/smart/cleaner/booster/server/settings.json"));
		StubServer.stop();
		UrlSettings.pointAt(RuntimeEnvironment.getApplication(), port);
		crashInMainActivity();

		// Kept logs go to the external files dir, which needs the mounted state set in setUp.
		File[] kept = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "crash").listFiles();
		assertEquals(1, kept.length);
		assertTrue(new String(Files.readAllBytes(kept[0].toPath()), StandardCharsets.UTF_8).contains("test crash"));
	}

	private void crashInMainActivity() throws Exception {
		// Setting up MainActivity installs the CrashHandler before the thread crashes.
		Robolectric.buildActivity(MainActivity.class).setup();
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("test crash");
		});
		thread.start();
		// The 20 s bound makes a hung handler fail the test instead of blocking it.
		thread.join(20000);
		assertFalse(thread.isAlive());
		// Shows that the handler reached the process end, rather than the thread dying some other
		// way.
		assertTrue("process end reached", ProcessEndStopsThread.ended);
	}
}
