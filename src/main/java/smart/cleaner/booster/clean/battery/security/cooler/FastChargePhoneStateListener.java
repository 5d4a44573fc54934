/*
 * Finishes the fast charge screen as soon as a call starts ringing. Idle, off-hook and any other
 * call state leave it open.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class FastChargePhoneStateListener extends PhoneStateListener {

	final ActivityFastCharge activity;

	FastChargePhoneStateListener(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
