/*
 * Prepares a Looper on a background thread, shows the manager's update dialog on it, and keeps
 * looping until dismissing the dialog quits that Looper.
 */
package smart.cleaner.booster.utility.update;

import android.os.Looper;

class DialogThread extends Thread {
    final CheckThread checkThread;

    DialogThread(CheckThread checkthread) {
        super();
        checkThread = checkthread;
    }

    @Override
    public void run() {
        Looper.prepare();
        checkThread.manager.showUpdateDialog(checkThread.manager.context);
        Looper.loop();
    }
}
