package smart.cleaner.booster.clean.battery.security.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import smart.cleaner.booster.junk.cleaner.InstallUninstallReceiver;

/**
 * The install-junk dialog, from a package-added broadcast to the manifest-declared
 * InstallUninstallReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallJunkTest {
	private Application app;
	private File apk;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.game";
		game.versionCode = 7;
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		game.applicationInfo.nonLocalizedLabel = "Game";
		shadowOf(app.getPackageManager()).installPackage(game);
		// The downloaded archive of the same package and version, left on external storage.
		File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
		downloads.mkdirs();
		apk = new File(downloads, "game.apk");
		FileOutputStream out = new FileOutputStream(apk);
		// 3 × 1024 = 3072 bytes, which the dialog is expected to show as "3KB".
		out.write(new byte[3 * 1024]);
		out.close();
		// The archive reports the same package and version as the installed app, so it counts as
		// that app's leftover.
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), game);
	}

	@Test
	public void installedAppsLeftoverApkIsOfferedAndCleaned() throws Exception {
		packageAdded("com.example.game");
		Intent opened = null;
		// The receiver's work finishes off the main thread. Each round idles the main looper so a
		// posted activity start runs; 800 rounds × 25 ms gives at least 20 s of real time.
		for (int i = 0; i < 800 && opened == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			opened = shadowOf(app).getNextStartedActivity();
			Thread.sleep(25);
		}
		assertNotNull(opened);
		assertEquals(ActivityInstallJunkClean.class.getName(), opened.getComponent().getClassName());

		// Each step builds a new dialog from the same intent, because cancel and close finish the
		// previous one.
		ActivityInstallJunkClean dialog = Robolectric.buildActivity(ActivityInstallJunkClean.class, opened).setup().get();
		assertEquals("Game has been installed. 3KB of installation junk found.", text(dialog, R.id.clean_desc));
		dialog.findViewById(R.id.cancel).performClick();
		assertTrue(dialog.isFinishing());
		dialog = Robolectric.buildActivity(ActivityInstallJunkClean.class, opened).setup().get();
		dialog.findViewById(R.id.clean_close).performClick();
		assertTrue(dialog.isFinishing());
		// Neither cancel nor close may delete the archive; only the clean button does.
		assertTrue(apk.exists());

		dialog = Robolectric.buildActivity(ActivityInstallJunkClean.class, opened).setup().get();
		dialog.findViewById(R.id.clean).performClick();
		assertFalse(apk.exists());
		assertEquals(View.GONE, dialog.findViewById(R.id.cleanLayout).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.cleanResultLayout).getVisibility());
		assertEquals("Junk files left by installing Game have been cleaned.", text(dialog, R.id.clean_result_desc));
	}

	@Test
	public void packageThatIsNotInstalledOpensNothing() throws Exception {
		packageAdded("com.example.missing");
		// Gives the receiver's background work time to run; nothing should start for a package
		// that isn't installed.
		Thread.sleep(300);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(apk.exists());
	}

	/**
	 * Robolectric registers the manifest's receivers with their actions but drops the filters'
	 * data scheme, so no package:<name> broadcast matches; the intent goes to the receiver it
	 * registered from the manifest, as the system would deliver it.
	 */
	private void packageAdded(String pkg) {
		Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
			// Only a receiver whose filter holds ACTION_PACKAGE_ADDED gets the intent, and only
			// the first one, so it is delivered once.
			if (wrapper.broadcastReceiver instanceof InstallUninstallReceiver && wrapper.intentFilter.hasAction(intent.getAction())) {
				wrapper.broadcastReceiver.onReceive(wrapper.context, intent);
				return;
			}
		}
		fail("InstallUninstallReceiver is not registered from the manifest");
	}

	private static String text(ActivityInstallJunkClean dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
