/*
 * Finishes the install junk screen on click, without deleting the apk file or loading an ad.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

class InstallJunkCloseClickListener implements View.OnClickListener {

	final ActivityInstallJunkClean activity;

	InstallJunkCloseClickListener(ActivityInstallJunkClean activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
