package smart.cleaner.booster.clean.battery.security.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import smart.cleaner.booster.WorkerThreads;
import smart.cleaner.booster.server.StubServer;
import smart.cleaner.booster.server.UrlSettings;
import smart.cleaner.booster.utility.url.DeviceInfo;

/**
 * Feedback and the privacy screen. The opener (the main screen's "More" menu and the
 * result screens' feedback buttons) is covered by MainScreenTest; these start ActivityFeedback.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	private Application app;
	private File data;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The singleton keeps the Application of the first test that made it; the payload reads it.
		Field instance = DeviceInfo.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// A fresh directory per test, so a file left by another test can never count as received.
		data = Files.createTempDirectory("feedback-server").toFile();
		// The server records what it receives under data. feedback.jsonl appears only once
		// feedback arrives.
		UrlSettings.pointAt(app, StubServer.start(0, data, new File("stubs/smart/cleaner/booster/server/settings.json")));
	}

	@After
	public void tearDown() {
		// Stopped after every test, so the next one starts a new server.
		StubServer.stop();
	}

	@Test
	public void submitSendsMessageAndContactThanksAndCloses() throws Exception {
		ActivityFeedback screen = submit("The boost is slow", "me@example.com");
		// Loading shows as soon as the send starts, before it ends.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.loading).getVisibility());
		waitUntilFinishing(screen);
		assertEquals(app.getString(R.string.activity_feedback_thanks), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
		String received = new String(Files.readAllBytes(new File(data, "feedback.jsonl").toPath()), "UTF-8");
		assertTrue(received, received.contains("\"message\":\"The boost is slow\""));
		assertTrue(received, received.contains("\"contact\":\"me@example.com\""));
		WorkerThreads.assertEnded("FeedbackThread");
	}

	@Test
	public void emptyMessageOrContactIsRefusedWithItsToast() throws Exception {
		// A message of only spaces is refused like an empty one.
		ActivityFeedback noMessage = submit("  ", "me@example.com");
		assertEquals(app.getString(R.string.activity_feedback_invalid_message_tips), ShadowToast.getTextOfLatestToast());
		ActivityFeedback noContact = submit("Hello", "");
		assertEquals(app.getString(R.string.activity_feedback_invalid_contact_tips), ShadowToast.getTextOfLatestToast());
		// Gives a send started in error time to reach the server before the file check below.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		for (ActivityFeedback screen : new ActivityFeedback[] {noMessage, noContact}) {
			assertFalse(screen.isFinishing());
			assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
		}
		assertFalse(new File(data, "feedback.jsonl").exists());
	}

	@Test
	public void withoutNetworkItSaysSoAndStays() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reads as no network at all.
		shadowOf(cm).setActiveNetworkInfo(null);
		String none = app.getString(R.string.network_not_available);
		ActivityFeedback screen = submit("Hello", "me@example.com");
		// Up to 800 × 25 ms, about 20 s, for the send thread to report.
		for (int i = 0; i < 800 && !none.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(none, ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
		assertFalse(new File(data, "feedback.jsonl").exists());
	}

	@Test
	public void privacyLoadsTheGivenPageAndBackCloses() {
		ActivityPrivacy privacy = Robolectric.buildActivity(ActivityPrivacy.class,
				new android.content.Intent(app, ActivityPrivacy.class).putExtra("URL", "http://127.0.0.1:1/policy.html")).setup().get();
		// Only the URL handed to the WebView is checked, so nothing needs to answer at that
		// address.
		assertEquals("http://127.0.0.1:1/policy.html", shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
		// A whole back press, down then up, after which the screen must be finishing.
		privacy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		privacy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(privacy.isFinishing());
	}

	private ActivityFeedback submit(String message, String contact) {
		ActivityFeedback screen = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
		((EditText) screen.findViewById(R.id.feedback_content_edit)).setText(message);
		((EditText) screen.findViewById(R.id.feedback_contact_edit)).setText(contact);
		screen.findViewById(R.id.submit_button).performClick();
		return screen;
	}

	private static void waitUntilFinishing(ActivityFeedback screen) throws InterruptedException {
		// Up to 800 × 25 ms, about 20 s, of real time for the send thread. Idling the looper runs
		// what it posts back.
		for (int i = 0; i < 800 && !screen.isFinishing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails with its own message rather than through a later assertion on the screen.
		if (!screen.isFinishing()) {
			fail("the screen did not close");
		}
	}
}
