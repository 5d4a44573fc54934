/*
 * Handles the update dialog's cancel button by dismissing the dialog, which quits the dialog
 * thread's Looper.
 */
package smart.cleaner.booster.utility.update;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;

	DismissClickListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
