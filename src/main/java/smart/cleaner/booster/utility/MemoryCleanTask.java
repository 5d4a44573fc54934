/*
 * AsyncTask that kills the processes of the running apps RunningAppLoader reports and measures the
 * change in available memory. onPreExecute and onPostExecute report start, freed bytes, then task
 * end to service.callback when one is set. The background step is padded to about four seconds on
 * both branches.
 */
package smart.cleaner.booster.utility;

import android.app.ActivityManager;
import android.os.AsyncTask;

import java.util.Date;
import java.util.List;

import smart.cleaner.booster.boost.process.RunningApp;
import smart.cleaner.booster.boost.process.RunningAppLoader;

class MemoryCleanTask extends AsyncTask<Void, Integer, Long> {
    final CoreService service;

    MemoryCleanTask(CoreService service) {
        this.service = service;
    }

    @Override
    protected void onPreExecute() {
        if (service.callback != null)
            service.callback.onCleanStart(service);
    }

    @Override
    protected Long doInBackground(Void... params) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        service.activityManager.getMemoryInfo(memoryInfo);
        // Available memory is read before and after killing, and both readings reuse one
        // MemoryInfo object.
        long availBefore = memoryInfo.availMem;
        // When cleaning is not allowed, nothing is killed: the task just waits 4000 ms and reports
        // 0.
        if (AppUtils.isProcessCleanAllowed(service)) {
            Date now = new Date();

            List<RunningApp> list = RunningAppLoader.loadRunningApps(service);

            for (RunningApp item : list) {
                service.killProcess(item.packageName);
            }

            service.activityManager.getMemoryInfo(memoryInfo);
            long availAfter = memoryInfo.availMem;

            Date endDate = new Date();
            long time = endDate.getTime() - now.getTime();
            // keep the cleaning visible for at least four seconds
            if (time < 4000) {
                // Example: if killing took 1500 ms, it sleeps 2500 ms more.
                try {
                    Thread.sleep(4000 - time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Difference in bytes; it is negative if available memory fell during the run.
            return availAfter - availBefore;
        } else {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return 0l;
    }

    @Override
    protected void onPostExecute(Long result) {
        // The freed size goes out before onTaskEnd.
        notifyCleaned(result);
        if (service.callback != null)
            service.callback.onTaskEnd(service);
    }

    protected void notifyCleaned(Long released) {
        if (service.callback != null)
            service.callback.onCleaned(service, released);
    }
}
