/*
 * Listener for a service clean or process scan: start, progress as count of total, the loaded
 * process list, task end, and bytes freed.
 */
package smart.cleaner.booster.utility;

import android.content.Context;

import java.util.List;

public interface CleanCallback {
    public void onCleanStart(Context context);

    public void onCleanProgress(Context context, int cleaned, int total);

    public void onProcessesLoaded(Context context, List runningProcessList);

    public void onTaskEnd(Context context);

    public void onCleaned(Context context, long size);
}
