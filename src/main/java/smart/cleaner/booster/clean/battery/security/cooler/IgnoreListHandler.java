/*
 * Runs on the thread that created it. On message 1 from the load thread, it hides the loading view
 * and builds the list adapter from loadedList and whiteList.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import smart.cleaner.booster.custom.app.AppListAdapter;
import smart.cleaner.booster.utility.AppUtils;

public class IgnoreListHandler extends Handler {

	/**
	 * Weak, so a queued message does not keep a closed screen alive. Once the reference is
	 * cleared, every message does nothing.
	 */
	private WeakReference listRef;

	public IgnoreListHandler(ActivityIgnoreList list) {
		listRef = new WeakReference(list);
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		int what = msg.what;
		ActivityIgnoreList list = (ActivityIgnoreList)listRef.get();
		if (list != null) {
			switch(what)
			{
				case 1:
					AppUtils.hideView(list.loadingView);
					list.whiteListAdapter = new AppListAdapter(list,
																list.loadedList,
																list.whiteList);
					if(list.whiteListView != null) {
						list.whiteListView.setAdapter(list.whiteListAdapter);
					}
					break;
				default:
					break;
			}
		}
	}
}
