/*
 * Add button of the ignore list. It swaps this screen for the app selection screen, whose done
 * button swaps back.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Intent;
import android.view.View;

class IgnoreListAddClickListener implements View.OnClickListener {

	final ActivityIgnoreList list;

	IgnoreListAddClickListener(ActivityIgnoreList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(list, ActivityAppList.class);
		list.startActivity(intent);
		list.finish();
	}
}
