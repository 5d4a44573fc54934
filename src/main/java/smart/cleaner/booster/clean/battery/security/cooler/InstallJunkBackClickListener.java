package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

/**
 * Cancel button on the install junk screen; it closes the screen, like the close button.
 */
class InstallJunkBackClickListener implements View.OnClickListener {
	
	final ActivityInstallJunkClean activity;
	
	InstallJunkBackClickListener(ActivityInstallJunkClean activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
