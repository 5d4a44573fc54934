/*
 * Connects ActivityBoostShortCut to its bound core service. On connect it sends message 1 to the
 * activity's receiver, stores the service taken from the binder, registers the activity as
 * callback and starts scanning. On disconnect it clears the callback and the reference.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import smart.cleaner.booster.utility.ServiceBinder;

class BoostServiceConnection implements ServiceConnection {
    final ActivityBoostShortCut activity;

    BoostServiceConnection(ActivityBoostShortCut cut) {
        activity = cut;
    }

    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.receiver.sendEmptyMessage(1);
        // The cast needs the binder to be a ServiceBinder.
        activity.coreService = ((ServiceBinder) service).getService();
        activity.coreService.setCallback(activity);
        activity.coreService.startScanning();
    }

    public void onServiceDisconnected(ComponentName className) {
        activity.coreService.setCallback(null);
        activity.coreService = null;
    }
}
