/*
 * Shows a web page in a WebView, with the address taken from the "URL" intent extra and a default
 * page used when the intent or extra is missing or empty. A progress bar is driven through the
 * chrome client, and the back key steps back through the page history before leaving the activity.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

public class ActivityPrivacy extends Activity  {
	private WebView mWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);

		FlurryLogger.initFlurry(this, "YOUR_FLURRY_API_KEY");
		
		ReportSender.appendFuncRecord(this, "7");
		FlurryLogger.logEvent("APOO");

		Intent intent = getIntent();
		String url = null;
		if (intent == null) {
			url = "http://policy.example";
		} else {
			url = intent.getStringExtra("URL");
		}

		ProgressBar progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		// initViews assigns mWeb, so it must run before the WebView clients are set and the page
		// is loaded.
		initViews();
		// Covers a missing or empty "URL" extra; the null-intent branch has already chosen the
		// default.
		if(url ==null || url.isEmpty()){
			url = "http://policy.example";
		}
		mWeb.setWebChromeClient(new PrivacyProgressChromeClient(this, progressBar));
		mWeb.loadUrl(url);
		mWeb.setWebViewClient(new PrivacyWebViewClient(this));
	}

	private void initViews() {
		mWeb = (WebView) findViewById(R.id.webview);
		LinearLayout back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(new PrivacyCloseListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is consumed while the WebView has history to go back to; every other key,
		// and back with no history, gets the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWeb.canGoBack()) {
			mWeb.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}


}
