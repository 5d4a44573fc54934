/*
 * Click handler for ActivityNotiCleanResult. Its onClick is empty, so a click on the attached view
 * changes nothing.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

class NotiCleanResultClickListener implements View.OnClickListener {

	final ActivityNotiCleanResult activity;

	NotiCleanResultClickListener(ActivityNotiCleanResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}
}
