/*
 * Web view client for ActivityPrivacy that reads the view's title when a page finishes loading.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PrivacyWebViewClient extends WebViewClient {
    final ActivityPrivacy activity;

    public PrivacyWebViewClient(ActivityPrivacy privacy) {
        activity = privacy;
    }

    public void onPageFinished(WebView view, String url) {
        view.getTitle();
    }
}
