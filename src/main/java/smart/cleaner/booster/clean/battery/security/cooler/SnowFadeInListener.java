package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.animation.Animation;

/**
 * When the fan and snow mountain have faded in, the snow falls and the fan turns. The one
 * animation drives two views, so this runs only on its first end.
 */
class SnowFadeInListener implements Animation.AnimationListener {

	final ActivityCPUCooler activity;
	/**
	 * Never reset: each fade needs a new listener.
	 */
	private boolean done;

	SnowFadeInListener(ActivityCPUCooler activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (done)
			return;
		// Set before the calls, so a second end cannot start the fan twice.
		done = true;
		activity.showSnowFadeIn();
		activity.startFanning();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
