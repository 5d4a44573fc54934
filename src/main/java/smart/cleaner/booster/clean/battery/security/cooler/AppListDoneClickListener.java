/*
 * Done button of the app selection screen. With at least one package picked, it hands the picks to
 * an AppStateHandler as message 1, joins them and the stored ignored packages into one string,
 * saves that string and swaps this screen for the ignore list. With none picked it only shows a
 * toast.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import smart.cleaner.booster.custom.views.ToastHelper;
import smart.cleaner.booster.utility.AppUtils;

class AppListDoneClickListener implements View.OnClickListener {

	final ActivityAppList activity;

	AppListDoneClickListener(ActivityAppList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String ignoreList = "";
		int len = activity.items.size();
		if(len != 0)
		{
			AppStateHandler appStateHandler = new AppStateHandler();
			Message msg = appStateHandler.obtainMessage(1, activity.items);
			appStateHandler.sendMessage(msg);

			for(int i = 0; i < len; i++)
			{
				String pack = activity.items.get(i);
				ignoreList += (";" + pack);
			}
			String[] storedPackages = AppUtils.getIgnoredPackages(activity);
			if(storedPackages != null)
			{
				for(int i = 0; i < storedPackages.length; i++)
				{
					String storedPackage = storedPackages[i];
					ignoreList += (";" + storedPackage);
				}
			}
			// Each entry adds a leading ';', so picks a and b with stored c give ";a;b;c", which
			// is trimmed to "a;b;c".
			ignoreList = ignoreList.substring(1);

			AppUtils.saveIgnoreList(activity, ignoreList);

			Intent intent = new Intent(activity, ActivityIgnoreList.class);
			activity.startActivity(intent);
			activity.finish();
		}
		else
		{
			ToastHelper.makeText(activity, R.string.please_select_apps, Toast.LENGTH_LONG).show();
		}
	}
}
