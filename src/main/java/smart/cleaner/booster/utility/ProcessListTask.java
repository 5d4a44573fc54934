/*
 * AsyncTask that builds a ProcessInfo for each running app process, holding name, pid, uid, icon,
 * label, system flag and private dirty memory. Results go into service.runningProcesses, replacing
 * the previous list, and are passed to callback.onProcessesLoaded on the main thread, after which
 * service.running is set false. Progress is published per process as the count done out of the
 * total.
 */
package smart.cleaner.booster.utility;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Debug;

import java.util.ArrayList;
import java.util.List;

import smart.cleaner.booster.clean.battery.security.cooler.R;

class ProcessListTask extends AsyncTask<Void, Integer, List> {
    private int index = 0;

    final CoreService service;

    ProcessListTask(CoreService service) {
        this.service = service;
    }

    @Override
    protected void onPreExecute() {
        if (service.callback != null)
            service.callback.onCleanStart(service);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected List doInBackground(Void... params) {
        // A new list on each run, so anything still holding the old list keeps its contents.
        service.runningProcesses = new ArrayList<ProcessInfo>();
        List<ActivityManager.RunningAppProcessInfo> list = service.activityManager.getRunningAppProcesses();

        publishProgress(0, list.size());

        for (ActivityManager.RunningAppProcessInfo appProcess : list) {
            // Progress runs 0 then 1..n: for 3 processes it publishes (0,3), (1,3), (2,3), (3,3).
            publishProgress(++index, list.size());

            ProcessInfo process = new ProcessInfo(appProcess.processName, appProcess.pid, appProcess.uid);

            try {
                // The process name is looked up as a package name, and names like
                // com.example:remote are not package names, so they fall into the catch.
                ApplicationInfo applicationInfo = service.packageManager.getApplicationInfo(appProcess.processName, 0);

                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    process.isSystem = true;
                } else {
                    process.isSystem = false;
                }


                Drawable icon = applicationInfo.loadIcon(service.packageManager);
                String label = applicationInfo.loadLabel(service.packageManager).toString();

                process.icon = icon;
                process.label = label;
            } catch (PackageManager.NameNotFoundException e) {
                // sub-processes are named "package:suffix"; fall back to the package's icon
                if (appProcess.processName.indexOf(":") != -1) {
                    // For com.example:remote, names[0] is com.example; if that package is unknown
                    // too, the launcher icon is used.
                    String names[] = appProcess.processName.split(":");
                    ApplicationInfo applicationInfo = service.findApplicationInfo(names[0]);
                    if (applicationInfo != null) {
                        process.icon = applicationInfo.loadIcon(service.packageManager);
                    } else {
                        process.icon = service.appContext.getResources().getDrawable(R.drawable.ic_launcher);
                    }
                } else {
                    process.icon = service.appContext.getResources().getDrawable(R.drawable.ic_launcher);
                }

                // Any process whose lookup failed is flagged as system and labelled with its raw
                // process name.
                process.isSystem = true;
                process.label = appProcess.processName;
            }

            Debug.MemoryInfo[] memoryInfos = service.activityManager.getProcessMemoryInfo(new int[]{appProcess.pid});
            Debug.MemoryInfo memoryInfo = memoryInfos[0];
            // Private dirty memory is reported in kB, so 2048 kB becomes 2,097,152 bytes.
            process.memory = memoryInfo.getTotalPrivateDirty() * 1024;
            service.runningProcesses.add(process);
        }

        return service.runningProcesses;
    }

    @Override
    protected void onProgressUpdate(Integer... param) {
        notifyProgress(param);
    }

    @Override
    protected void onPostExecute(List result) {
        notifyLoaded(result);
    }

    protected void notifyProgress(Integer... param) {
        if (service.callback != null)
            service.callback.onCleanProgress(service, param[0], param[1]);
    }

    protected void notifyLoaded(List result) {
        if (service.callback != null)
            service.callback.onProcessesLoaded(service, result);

        // Cleared after the callback, and cleared even when no callback is set.
        service.running = false;
    }
}
