/*
 * Records available memory in MemoryManager.freeBefore, runs the boost, then records it again in
 * freeAfter, all on this worker thread. The two values form a matching pair only after run
 * returns.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import smart.cleaner.booster.custom.app.MemoryManager;
import smart.cleaner.booster.utility.AppUtils;

class CacheLoadThread extends Thread {
    final ActivityNotiCleanResult activity;

    CacheLoadThread(ActivityNotiCleanResult result) {
        activity = result;
    }

    public void run() {
        MemoryManager.freeBefore = MemoryManager.getAvailableMemory(activity);
        AppUtils.boostMemory(activity);
        MemoryManager.freeAfter = MemoryManager.getAvailableMemory(activity);
    }
}
