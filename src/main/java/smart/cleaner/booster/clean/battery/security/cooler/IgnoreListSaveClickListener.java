/*
 * Save button of the ignore list. With at least one row checked, it sends whiteList to an
 * AppStateHandler as message 2, drops those packages from loadedList and refreshes the adapter. It
 * then saves the remaining packages as one semicolon-joined string and closes. With none checked
 * it shows a toast.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import smart.cleaner.booster.custom.views.ToastHelper;
import smart.cleaner.booster.utility.AppUtils;

class IgnoreListSaveClickListener implements View.OnClickListener {

	final ActivityIgnoreList list;

	IgnoreListSaveClickListener(ActivityIgnoreList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		int len = list.whiteList.size();
		if(len != 0)
		{
			AppStateHandler appStateHandler = new AppStateHandler();
			Message msg = appStateHandler.obtainMessage(2, list.whiteList);
			appStateHandler.sendMessage(msg);

			for(int i = 0; i < len; i++)
			{
				String pkg = list.whiteList.get(i);
				for(int j = 0; j < list.loadedList.size(); j++)
				{
					if(list.loadedList.get(j).getPackageName().equals(pkg))
					{
						// Stopping at the first match removes one entry per checked package.
						list.loadedList.remove(j);
						break;
					}
				}
			}

			if(list.whiteListAdapter != null) {
				list.whiteListAdapter.notifyDataSetChanged();
			}

			String ignoreList = "";
			for(int i = 0; i < list.loadedList.size(); i++)
			{
				String pack = list.loadedList.get(i).getPackageName();
				ignoreList += (";" + pack);
			}
			// When every loaded package was removed, the string stays empty and an empty list is
			// saved.
			if (!"".equals(ignoreList)) {
				ignoreList = ignoreList.substring(1);
			}
			AppUtils.saveIgnoreList(list, ignoreList);

			list.finish();
		}
		else
		{
			ToastHelper.makeText(list, R.string.please_select_apps, Toast.LENGTH_LONG).show();
		}
	}
}
