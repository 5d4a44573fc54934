/*
 * Records available memory in MemoryManager.freeBefore and runs a boost on a worker thread. It
 * then waits one second and opens ActivityCleanResult as a new task.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Intent;
import android.os.Looper;

import smart.cleaner.booster.custom.app.MemoryManager;
import smart.cleaner.booster.utility.AppUtils;

class CleanResultThread extends Thread {
    final MainActivity activity;

    CleanResultThread(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Looper.prepare();
        MemoryManager.freeBefore = MemoryManager.getAvailableMemory(MainActivity.sharedContext);
        AppUtils.boostMemory(activity);
        try {
            // The result screen opens one second after the boost. If the wait is interrupted, the
            // trace is printed and the screen still opens.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, ActivityCleanResult.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
