/*
 * Reacts to power connect and disconnect broadcasts by starting the charge locker or, if it is
 * already resumed, sending PowerChangeHandler message 1 for connect or 2 for disconnect. Three
 * gates run before the action is read: a screen height of at least 780, the locker not disabled,
 * and BatteryUtils.isAdsIntervalPassed. Any other action has no effect.
 */
package smart.cleaner.booster.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import smart.cleaner.booster.clean.battery.security.cooler.ActivityFastCharge;
import smart.cleaner.booster.clean.battery.security.cooler.PowerChangeHandler;
import smart.cleaner.booster.utility.url.DeviceInfo;

public class PowerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DeviceInfo device = DeviceInfo.getInstance(context);
        int height = device.getScreenHeight(context);
        if (height < 780)
            return;
        if (BatteryUtils.isLockerDisabled(context))
            return;
        if (!BatteryUtils.isAdsIntervalPassed(context))
             return;
        String action = intent.getAction();
        if (Intent.ACTION_POWER_CONNECTED.equals(action))
        {
            if (!ActivityFastCharge.resumed) {
                Intent lockerIntent = new Intent(context, ActivityFastCharge.class);
                lockerIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // NEW_TASK is needed because a receiver's context is not an activity.
                lockerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // powerConnect tells the screen which event started it: true here, false on
                // disconnect.
                lockerIntent.putExtra("powerConnect", true);
                context.startActivity(lockerIntent);
            } else {
                new PowerChangeHandler().sendEmptyMessage(1);
            }
        }
        else if (Intent.ACTION_POWER_DISCONNECTED.equals(action))
        {
            if (!ActivityFastCharge.resumed) {
                Intent lockerIntent = new Intent(context, ActivityFastCharge.class);
                lockerIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                lockerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                lockerIntent.putExtra("powerConnect", false);
                context.startActivity(lockerIntent);
            } else {
                new PowerChangeHandler().sendEmptyMessage(2);
            }
        }
    }

}
