package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Message;

import smart.cleaner.booster.battery.IntPair;

/**
 * Turns battery change broadcasts into handler messages carrying the level as a percentage and the
 * charge status.
 */
public class FastChargeBatteryReceiver extends BroadcastReceiver {

	final ActivityFastCharge activity;

	Context context;

	public FastChargeBatteryReceiver(ActivityFastCharge activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The last receiving context is kept for later use.
		this.context = context;
		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			// The level defaults to 0 and the scale to 100 when the extras are missing.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Example: level 5 with scale 10 gives 50; level 50 with scale 100 also gives 50.
			level = level * 100 / scale;
			// A result above 100 is divided by 10, so 1000 becomes 100.
			if (level > 100) {
				level /= 10;
			}
			IntPair pair = new IntPair();
			pair.start = level;

			// The previous level is saved before it is overwritten, so the two values differ by
			// one broadcast.
			ActivityFastCharge.previousLevel = ActivityFastCharge.currentLevel;
			ActivityFastCharge.currentLevel = level;

			// Message codes: 2 charging, 3 discharging, 5 full, 4 not charging, 6 any other
			// status. pair.end holds the matching BatteryManager status.
			switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS,
					BatteryManager.BATTERY_STATUS_UNKNOWN)) {
			case BatteryManager.BATTERY_STATUS_CHARGING:
				Message msg = activity.fastChargeObserver.obtainMessage();
				pair.end = BatteryManager.BATTERY_STATUS_CHARGING;
				msg.obj = pair;
				msg.what = 2;
				activity.fastChargeObserver.sendMessage(msg);
				break;
			case BatteryManager.BATTERY_STATUS_DISCHARGING:
				Message msg1 = activity.fastChargeObserver.obtainMessage();
				pair.end = BatteryManager.BATTERY_STATUS_DISCHARGING;
				msg1.obj = pair;
				msg1.what = 3;
				activity.fastChargeObserver.sendMessage(msg1);
				break;
			case BatteryManager.BATTERY_STATUS_FULL:
				Message msg2 = activity.fastChargeObserver.obtainMessage();
				pair.end = BatteryManager.BATTERY_STATUS_FULL;
				msg2.obj = pair;
				msg2.what = 5;
				activity.fastChargeObserver.sendMessage(msg2);
				break;
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
				Message msg3 = activity.fastChargeObserver.obtainMessage();
				pair.end = BatteryManager.BATTERY_STATUS_NOT_CHARGING;
				msg3.obj = pair;
				msg3.what = 4;
				activity.fastChargeObserver.sendMessage(msg3);
				break;
			default:
				Message msg4 = activity.fastChargeObserver.obtainMessage();
				pair.end = BatteryManager.BATTERY_STATUS_UNKNOWN;
				msg4.obj = pair;
				msg4.what = 6;
				activity.fastChargeObserver.sendMessage(msg4);
				break;
			}
		}
	}
}
