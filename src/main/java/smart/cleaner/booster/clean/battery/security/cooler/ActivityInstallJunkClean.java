/*
 * Shows a dialog after an app is installed or uninstalled, filling a "found" line and a "cleaned"
 * line from the intent extras isInstall, name and apkFile, with the app name (and, for installs, a
 * file size) highlighted in one color. Close, cancel and clean taps go to three listener objects
 * that each receive this activity. The package-visible fields cleanLayout, cleanResultLayout and
 * adHelper are not used by this class's own methods apart from onDestroy, and adHelper is never
 * assigned here.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.cleaner.booster.junk.cleaner.ApkFileUtils;
import smart.cleaner.booster.nativead.NativeAdBinder;
import smart.cleaner.booster.utility.AppUtils;

public class ActivityInstallJunkClean extends Activity {
	
	LinearLayout adContainer;
	FrameLayout cleanResultLayout;
	NativeAdBinder adHelper;
	
	boolean isInstall = false;
	String appName = "";
	String apkFile = "";
	private Button cancelButton;
	private Button cleanButton;
	private ImageView closeImage;
	LinearLayout cleanLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_install_junk_clean);
		
		Intent it = this.getIntent();
		
		isInstall = it.getBooleanExtra("isInstall", false);
		appName = it.getStringExtra("name");
		apkFile = it.getStringExtra("apkFile");
		// A missing or empty name extra becomes "APP", so the formatted strings always get a
		// non-empty name.
		if (appName == null || "".equals(appName)) {
			appName = "APP";
		}
		TextView cleanFinished = (TextView)findViewById(R.id.clean_result_desc);
		TextView foundInfo = (TextView)findViewById(R.id.clean_desc);
		if (isInstall) {
			
			String junkSize = "1.1MB";
			// Without an apkFile path the fixed "1.1MB" text is shown; with one, the size is read
			// from that file and formatted.
			if (apkFile != null && !"".equals(apkFile)) {
				junkSize = ApkFileUtils.getFormattedFileSize(apkFile);
			}
			foundInfo.setText(AppUtils.formatColoredString(this,
					R.string.install_app_find, R.color.install_blue_text,
					appName, junkSize));
			cleanFinished.setText(AppUtils.formatColoredString(this, R.string.install_app_cleaned,
				R.color.install_blue_text, appName));
		} else {
			
			foundInfo.setText(AppUtils.formatColoredString(this,
					R.string.uninstall_app_find, R.color.install_blue_text,
					appName));
			cleanFinished.setText(AppUtils.formatColoredString(this,
					R.string.uninstall_app_cleaned, R.color.install_blue_text,
					appName));
		}
		
		cleanLayout = (LinearLayout)findViewById(R.id.cleanLayout);
		cleanResultLayout = (FrameLayout) findViewById(R.id.cleanResultLayout);
		cancelButton = (Button) findViewById(R.id.cancel);
		cleanButton = (Button) findViewById(R.id.clean);
		closeImage = (ImageView) findViewById(R.id.clean_close);
		
		// Listeners are attached only after every view lookup, so each click path starts with all
		// fields set.
		closeImage.setOnClickListener(new InstallJunkCloseClickListener(this));

		cancelButton.setOnClickListener(new InstallJunkBackClickListener(this));

		cleanButton.setOnClickListener(new InstallJunkAdClickListener(this));
		
	}
	
	/**
	 * Card width minus the install ad margin on both sides; each dimension is cut to int before
	 * subtracting, so a 320.6 px card with 10.4 px margins gives 320 - 2*10 = 300.
	 */
	public static int getCardWidth(Context context) {
		return (int)context.getResources().getDimension(R.dimen.noti_clean_width) - 2*(int)context.getResources().getDimension(R.dimen.install_ad_margin_horizontal);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consume all touch events; the dialog is closed only through its buttons
		return true;
	}
 
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// adHelper is assigned only once Clean was tapped, so the null check keeps teardown from
		// failing when no helper was set.
		if (adHelper != null) {
			adHelper.clearImages();
		}
		System.gc();
	}
}
