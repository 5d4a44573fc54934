package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Handler;
import android.os.Message;

import smart.cleaner.booster.battery.BatteryUtils;

/**
 * Power connected (1) or disconnected (2) while the charge screen is resumed: the screen redraws
 * its charging state from the current level and plug state. Also the route by which code outside
 * this package asks the screen to open its settings popup.
 */
public class PowerChangeHandler extends Handler {

	public PowerChangeHandler() {
		super();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages arriving before appContext is set are ignored; 1 and 2 get the same handling.
		if ((msg.what == 1 || msg.what == 2) && ActivityFastCharge.appContext != null) {
			// The level is read at delivery, so the state shown is the one current then.
			ActivityFastCharge.refreshChargingState(BatteryUtils.getBatteryLevel(ActivityFastCharge.appContext), 100);
		}
	}

	/**
	 * Posts message 7 (show the settings popup) to the screen's own handler after the delay.
	 */
	public static void showSettingsPopup(ActivityFastCharge activity, long delayMillis) {
		// Sent to fastChargeObserver, not to this handler, whose handleMessage ignores 7.
		activity.fastChargeObserver.sendEmptyMessageDelayed(7, delayMillis);
	}
}
