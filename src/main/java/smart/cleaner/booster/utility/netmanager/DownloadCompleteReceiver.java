package smart.cleaner.booster.utility.netmanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

class DownloadCompleteReceiver extends BroadcastReceiver {
//===========================================================
// Fields
//===========================================================
	final DownloadInstaller owner;
//===========================================================
// Constructors
//===========================================================
	DownloadCompleteReceiver(DownloadInstaller owner) {
		this.owner = owner;
	}
//===========================================================
// Methods for/from SuperClass/Interfaces
//===========================================================
	@Override
	public void onReceive(Context context, Intent intent) {
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		if (id == this.owner.downloadId) {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(id);
			Cursor c = this.owner.downloadManager.query(query);
			if (c.moveToFirst()) {
				c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
				int fileNameColumn = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
				String uriString = c.getString(fileNameColumn);
				this.owner.installApk(Uri.parse("file://" + uriString));
			}
			c.close();
			context.unregisterReceiver(this);
		}
	}
}
