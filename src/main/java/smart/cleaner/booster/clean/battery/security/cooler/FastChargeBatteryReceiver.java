/*
 * Turns battery change broadcasts into messages for the fast charge screen's handler. Each
 * broadcast's level is scaled to a percentage and stored as the activity's current level, after
 * the old value moves to previousLevel. It is then sent with the battery status in an IntPair,
 * under a what code chosen by that status.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Message;

import smart.cleaner.booster.battery.IntPair;

public class FastChargeBatteryReceiver extends BroadcastReceiver {

	final ActivityFastCharge activity;

	/**
	 * Holds the context of the latest broadcast; it is null until the first one arrives.
	 */
	Context context;

	public FastChargeBatteryReceiver(ActivityFastCharge activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Percentage by integer division: level 45 of scale 50 gives 90, and a missing level
			// gives 0.
			level = level * 100 / scale;
			// A result above 100 is cut by ten; for example, level 1000 of scale 100 gives 1000,
			// which becomes 100.
			if (level > 100) {
				level /= 10;
			}
			IntPair pair = new IntPair();
			pair.start = level;

			ActivityFastCharge.previousLevel = ActivityFastCharge.currentLevel;
			ActivityFastCharge.currentLevel = level;

			// Codes sent are: charging 2, discharging 3, not charging 4, full 5, and any other
			// status 6. pair.end carries the matching BatteryManager status, or unknown for code
			// 6.
			switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS,
					BatteryManager.BATTERY_STATUS_UNKNOWN)) {
			case BatteryManager.BATTERY_STATUS_CHARGING:
				Message chargingMsg = activity.fastChargeObserver.obtainMessage();
				pair.end = BatteryManager.BATTERY_STATUS_CHARGING;
				chargingMsg.obj = pair;
				chargingMsg.what = 2;
				activity.fastChargeObserver.sendMessage(chargingMsg);
				break;
			case BatteryManager.BATTERY_STATUS_DISCHARGING:
				Message dischargingMsg = activity.fastChargeObserver.obtainMessage();
				pair.end = BatteryManager.BATTERY_STATUS_DISCHARGING;
				dischargingMsg.obj = pair;
				dischargingMsg.what = 3;
				activity.fastChargeObserver.sendMessage(dischargingMsg);
				break;
			case BatteryManager.BATTERY_STATUS_FULL:
				Message fullMsg = activity.fastChargeObserver.obtainMessage();
				pair.end = BatteryManager.BATTERY_STATUS_FULL;
				fullMsg.obj = pair;
				fullMsg.what = 5;
				activity.fastChargeObserver.sendMessage(fullMsg);
				break;
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
				Message notChargingMsg = activity.fastChargeObserver.obtainMessage();
				pair.end = BatteryManager.BATTERY_STATUS_NOT_CHARGING;
				notChargingMsg.obj = pair;
				notChargingMsg.what = 4;
				activity.fastChargeObserver.sendMessage(notChargingMsg);
				break;
			default:
				Message unknownMsg = activity.fastChargeObserver.obtainMessage();
				pair.end = BatteryManager.BATTERY_STATUS_UNKNOWN;
				unknownMsg.obj = pair;
				unknownMsg.what = 6;
				activity.fastChargeObserver.sendMessage(unknownMsg);
				break;
			}
		}
	}
}
