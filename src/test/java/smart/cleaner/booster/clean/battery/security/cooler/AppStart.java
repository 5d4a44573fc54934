package smart.cleaner.booster.clean.battery.security.cooler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import smart.cleaner.booster.server.StubServer;
import smart.cleaner.booster.server.UrlSettings;

/**
 * The start (README): runs the server stand-in, points the app's URL settings at it, launches
 * MainActivity under Robolectric and prints what the main screen shows. Not part of the test run
 * (its name does not end in Test); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		// The server writes what it receives into this directory. Its listing is printed at the
		// end.
		File data = new File("target/start-server");
		// Port 0 leaves the choice of port to the server. The returned port is the one the app is
		// pointed at and the one printed.
		int port = StubServer.start(0, data, new File("stubs/smart/cleaner/booster/server/settings.json"));
		try {
			// This must come before the activity is built, so the app's first requests already go
			// to this port.
			UrlSettings.pointAt(RuntimeEnvironment.getApplication(), port);
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Robolectric, as the host, starts the services the app asks for.
			Intent service;
			// Keep taking started services until none is left, since a service started here may
			// start others in turn.
			while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
						.create().startCommand(0, 1);
			}
			// Real sleeps let worker threads answer, and idleFor runs what they post to the main
			// looper. 50 × 100 ms gives about 5 s of each.
			for (int i = 0; i < 50; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			System.out.println("=== Main screen (server stand-in on 127.0.0.1:" + port + ") ===");
			print(activity.getWindow().getDecorView());
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("=== Dialog ===");
				print(dialog.getWindow().getDecorView());
			}
			System.out.println("=== Server stand-in received: " + java.util.Arrays.toString(data.list()) + " ===");
		} finally {
			// This runs even when the launch throws, so the server never outlives the run.
			StubServer.stop();
		}
	}

	/**
	 * Prints the visible text of a view tree. A view that is not VISIBLE is skipped with
	 * everything under it. A grid prints only its item count.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof GridView) {
			System.out.println("[grid: " + ((GridView) view).getCount() + " apps]");
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
