package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the scanner has faded out it is removed and the fan and snow mountain fade in.
 */
class FanFadeOutListener implements Animation.AnimationListener {

	final ActivityCPUCooler activity;

	FanFadeOutListener(ActivityCPUCooler activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the scanner also gives up its layout space before the fan
		// fades in.
		activity.cpuScanner.setVisibility(View.GONE);
		activity.showFanFadeIn();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
