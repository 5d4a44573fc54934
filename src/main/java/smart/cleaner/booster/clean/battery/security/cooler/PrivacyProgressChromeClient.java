/*
 * Mirrors web page load progress in a bar. The bar is hidden at 100; at any other value it is
 * shown again if it is invisible, and it is set to the new progress.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class PrivacyProgressChromeClient extends WebChromeClient {
    final ActivityPrivacy activity;
    private final ProgressBar progressBar;

    PrivacyProgressChromeClient(ActivityPrivacy privacy, ProgressBar bar) {
        activity = privacy;
        progressBar = bar;
    }

    public void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            // Only an INVISIBLE bar is shown again, so a GONE bar stays gone. Example: progress 40
            // after a finished load shows the bar again at 40.
            if (View.INVISIBLE == progressBar.getVisibility()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
        }
        super.onProgressChanged(view, progress);
    }
}
