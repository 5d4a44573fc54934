/*
 * Releases ActivityAppList's app icons on a worker thread, then empties its apps list. For each
 * app whose loadIcon returns a drawable, the drawable's callback is cleared and the app's icon is
 * set to null. Apps with no icon are skipped. The activity is held weakly, so nothing runs once it
 * is gone or has no list.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import smart.cleaner.booster.custom.app.AppInfo;

public class ClearIconsThread extends Thread {
    WeakReference listRef = null;

    public ClearIconsThread(ActivityAppList activity) {
        this.listRef = new WeakReference(activity);
    }

    public void run() {
        ActivityAppList activity = (ActivityAppList)this.listRef.get();
        if (activity != null && activity.apps != null) {
            Iterator iterator = activity.apps.iterator();

            while(true) {
                AppInfo app;
                Drawable icon;
                do {
                    if (!iterator.hasNext()) {
                        // The list is cleared only after every app has been visited.
                        activity.apps.clear();
                        return;
                    }

                    app = (AppInfo)iterator.next();
                    icon = app.loadIcon(activity);
                } while(icon == null);

                icon.setCallback(null);
                app.setIcon(null);
            }
        }
    }
}
