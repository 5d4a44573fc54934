/*
 * Click handler that swaps the clean layout for the result layout. It deletes the apk file when
 * isInstall is set and a path is present, then loads a native ad into adContainer at the card
 * width.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;
import android.widget.LinearLayout;

import java.io.File;

import smart.cleaner.booster.nativead.NativeAdBinder;

class InstallJunkAdClickListener implements View.OnClickListener {

	final ActivityInstallJunkClean activity;

	InstallJunkAdClickListener(ActivityInstallJunkClean activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cleanLayout.setVisibility(View.GONE);
		activity.cleanResultLayout.setVisibility(View.VISIBLE);
		if (activity.isInstall && activity.apkFile != null && !"".equals(activity.apkFile)) {
			File file = new File(activity.apkFile);
			file.delete();
		}
		activity.adContainer = (LinearLayout) activity.findViewById(R.id.adContainer);
		activity.adHelper = new NativeAdBinder(activity, activity.adContainer);
		int width = ActivityInstallJunkClean.getCardWidth(activity);
		activity.adHelper.loadAd(activity, width);

		// The divider is hidden only if the container is still gone right after loadAd returns.
		if (activity.adContainer.getVisibility() == View.GONE && activity.cleanResultLayout.getVisibility() == View.VISIBLE) {
			activity.findViewById(R.id.divide_line).setVisibility(View.GONE);
		}
	}
}
