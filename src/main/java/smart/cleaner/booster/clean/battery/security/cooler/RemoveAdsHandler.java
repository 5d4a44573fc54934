package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1, sent after "remove ads" was chosen in the locker popup, hides the locker's ad card.
 */
public class RemoveAdsHandler extends Handler {

	public RemoveAdsHandler() {
		super();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// adContainer is static; with no container, the message does nothing.
		if (msg.what == 1 && ActivityFastCharge.adContainer != null) {
			ActivityFastCharge.hideAd();
		}
	}
}
