package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Looper;

/**
 * Waits one second, then sends message 4, the guide.
 */
class DelayedHideThread extends Thread {
    final MainActivityHandler handler;
    private final MainActivity activity;

    DelayedHideThread(MainActivityHandler handler, MainActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    public void run() {
        Looper.prepare();
        try {
            Thread.sleep(1000L);
            activity.messageHandler.sendEmptyMessage(4);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
