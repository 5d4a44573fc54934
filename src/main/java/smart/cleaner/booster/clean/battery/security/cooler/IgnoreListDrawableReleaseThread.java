/*
 * Background thread that, if the ignore list screen still exists, detaches each loaded app icon's
 * callback, clears the icon and then empties loadedList.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

import smart.cleaner.booster.custom.app.AppInfo;

public class IgnoreListDrawableReleaseThread extends Thread {

	/**
	 * Weak, so a pending thread does not keep a closed screen in memory.
	 */
	WeakReference listRef = null;

	public IgnoreListDrawableReleaseThread(ActivityIgnoreList list) {
		this.listRef = new WeakReference(list);
	}

	@Override
	public void run() {
		ActivityIgnoreList list = (ActivityIgnoreList)listRef.get();
		if (list != null && list.loadedList != null) {
			for(AppInfo info : list.loadedList) {
				Drawable drawable = info.loadIcon(list);
				if (drawable != null) {
					drawable.setCallback(null);
					info.setIcon(null);
				}
			}
			list.loadedList.clear();
		}
	}
}
