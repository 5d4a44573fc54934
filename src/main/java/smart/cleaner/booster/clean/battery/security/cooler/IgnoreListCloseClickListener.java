/*
 * Close button of the ignore list; it finishes the screen without saving the checked packages.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

class IgnoreListCloseClickListener implements View.OnClickListener {

	final ActivityIgnoreList list;

	IgnoreListCloseClickListener(ActivityIgnoreList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.finish();
	}
}
