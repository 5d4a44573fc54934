/*
 * Handles the update dialog's confirm button by starting a StoreThread, which opens the store or
 * downloads the APK, and then dismissing the dialog.
 */
package smart.cleaner.booster.utility.update;

import android.content.Context;
import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;
	private final Context context;

	ConfirmClickListener(UpdateManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new StoreThread(this,context).start();
		dialog.dismiss();
	}
}
