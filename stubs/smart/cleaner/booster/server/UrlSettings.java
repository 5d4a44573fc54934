// Start/test helper for the server stand-in (StubServer), not app code: points the app's own URL
// settings (SharedPreferences "RRR_URR", read by utility/url/UrlUtil) at 127.0.0.1:<port>.
package smart.cleaner.booster.server;

import android.content.Context;

public class UrlSettings {
	public static void pointAt(Context context, int port) {
		String base = "http://127.0.0.1:" + port;
		context.getSharedPreferences("RRR_URR", Context.MODE_PRIVATE).edit()
				.putString("regUrl1", base + "/register")
				.putString("configUrl1", base + "/config")
				.putString("funcUrl1", base + "/func")
				.putString("feedbackUrl1", base + "/feedback")
				.putString("updateUrl1", base + "/update")
				.putString("crashUrl1", base + "/crash")
				.putString("crashUploadUrl1", base + "/crash/report")
				.putString("xppUrl1", base + "/xpp")
				.putString("xppidUrl1", base + "/xpp/fpica")
				.putString("gbUrl1", base + "/gb")
				.commit();
	}
}
