/*
 * Default CleanCallback for CoreService that ignores every event except onCleaned, which logs and
 * toasts the freed amount and then stops the service five seconds later.
 */
package smart.cleaner.booster.utility;

import android.content.Context;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import smart.cleaner.booster.clean.battery.security.cooler.R;

class CleanCallbackAdapter implements CleanCallback {
    final CoreService service;

    CleanCallbackAdapter(CoreService service) {
        this.service = service;
    }

    @Override
    public void onCleanStart(Context context) {

    }

    @Override
    public void onCleanProgress(Context context, int progress, int total) {

    }

    @Override
    public void onProcessesLoaded(Context context, List runningProcessList) {

    }

    @Override
    public void onTaskEnd(Context context) {

    }

    @Override
    public void onCleaned(Context context, long size) {
        String cleaned = service.getString(R.string.cleaned, Formatter.formatShortFileSize(service, size));
        Log.d(CoreService.className, cleaned);
        Toast.makeText(service, cleaned, Toast.LENGTH_LONG).show();
        // When reached from MemoryCleanTask.onPostExecute, this Handler is on the main looper,
        // which runs StopServiceTask's stopSelf 5000 ms later.
        new Handler().postDelayed(new StopServiceTask(this), 5 * 1000);
    }
}
