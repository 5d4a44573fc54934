package smart.cleaner.booster.utility.netmanager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import smart.cleaner.booster.utility.a.FeatureFlags;

public class DownloadInstaller {
//===========================================================
// Fields
//===========================================================
	private final String tag = getClass().getName();
	private Context context = null;
//===========================================================
// Constructors
//===========================================================
	public DownloadInstaller(Context context) {
		this.context = context;
		this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
	}
//===========================================================
// Methods
//===========================================================
	DownloadManager downloadManager = null;
	long downloadId = -1;

	public void download(String url) {
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request = request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		context.registerReceiver(new DownloadCompleteReceiver(this), intentFilter);

		downloadId = downloadManager.enqueue(request);
	}

	void installApk(Uri uri) {
		if (FeatureFlags.initialized) {
			Log.d(tag, "File uri: " + uri.toString());
		}
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
