package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * When the fan stops, cooling is done and the result screen replaces the cooler.
 */
class FanningEndListener implements Animation.AnimationListener {

	final ActivityCPUCooler activity;

	FanningEndListener(ActivityCPUCooler activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Set even when the screen is finishing, so the cooling counts as done either way.
		activity.coolingDone = true;
		// A cooler already finishing does not open the result screen.
		if (!activity.isFinishing()) {
			activity.startActivity(new Intent(activity, ActivityCPUCoolResult.class));
			activity.finish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
