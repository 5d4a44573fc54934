package smart.cleaner.booster.boost.process;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import smart.cleaner.booster.custom.app.AppInfo;
import smart.cleaner.booster.utility.AppUtils;

/**
 * Lists the running apps the shortcut boost may stop: the same list as the main screen, so this
 * app and the ignored apps are spared.
 */
public class RunningAppLoader {

    public static List<RunningApp> loadRunningApps(Context context) {
        List<RunningApp> result = new ArrayList<RunningApp>();
        // The stored white list is read and parsed anew on each call; 1024 and false are passed as
        // they stand.
        List<AppInfo> apps = AppUtils.getRunningApps(context, 1024, false,
                AppUtils.parseWhiteList(AppUtils.getStoredWhiteList(context)));
        for (AppInfo app : apps) {
            // Only the package name of each AppInfo is kept.
            result.add(new RunningApp(app.getPackageName()));
        }
        return result;
    }
}
