/*
 * A bound service that caches the activity and package managers at creation and hands out a
 * ServiceBinder built on itself. A start intent with the CLEAN_AND_EXIT action installs a
 * CleanCallbackAdapter as the callback and launches a ProcessListTask. startScanning instead
 * launches a MemoryCleanTask on the thread-pool executor. killProcess and findApplicationInfo each
 * work on a single process name using the cached managers.
 */
package smart.cleaner.booster.utility;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import java.lang.reflect.Method;
import java.util.List;

public class CoreService extends Service {
    static final String className = CoreService.class.getName();
    Context appContext;
    CleanCallback callback;
    boolean running = false;
    private boolean ready = false;
    ActivityManager activityManager = null;
    List runningProcesses = null;
    PackageManager packageManager = null;
    private ServiceBinder binder = new ServiceBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        appContext = getApplicationContext();

        try {
            activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            packageManager = getApplicationContext().getPackageManager();
        } catch (Exception e) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (action != null && action.equals("com.smart.cleaner.booster.service.CLEAN_AND_EXIT")) {
            setCallback(new CleanCallbackAdapter(this));
            startCleaning();
        }
        // START_NOT_STICKY: if the system kills the process, the service is not recreated unless
        // new start intents arrive.
        return START_NOT_STICKY;
    }

    public void startCleaning() {
        new ProcessListTask(this).execute(new Void[0]);
    }

    public void killProcess(String pName) {
        try {
            // A process name such as "pkg.name:remote" is cut to "pkg.name" first.
            // killBackgroundProcesses runs before the hidden forceStopPackage, which is reached
            // through reflection, and any exception along the way is ignored.
            if (pName.indexOf(":") != -1) {
                pName = pName.split(":")[0];
            }
            activityManager.killBackgroundProcesses(pName);
            Method method = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
            method.setAccessible(true);
            method.invoke(activityManager, new Object[]{pName});
        } catch (Exception e) {
        }
    }

    public void startScanning() {
        new MemoryCleanTask(this).executeOnExecutor(MemoryCleanTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public void setCallback(CleanCallback cb) {
        callback = cb;
    }

    public ApplicationInfo findApplicationInfo(String pName) {
        if (pName != null) {
            // Scans every installed application and returns the first whose processName equals
            // pName; a null pName or no match gives null.
            for (ApplicationInfo app : packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES)) {
                if (pName.equals(app.processName)) {
                    return app;
                }
            }
        }
        return null;
    }
}
