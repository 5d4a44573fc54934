package smart.cleaner.booster.clean.battery.security.cooler;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import smart.cleaner.booster.utility.AppUtils;

/**
 * Runs when the shortcut's cut animation ends. It hides the animated views, then either posts the
 * cleaned-state message or signals progress, depending on AppUtils.
 */
class CutAnimationListener implements Animation.AnimationListener {
	final ActivityBoostShortCut activity;

	CutAnimationListener(ActivityBoostShortCut activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		// The dismissed flag makes the hiding and messaging run at most once, even if the
		// animation end is reported again.
		if (!this.activity.dismissed) {
			this.activity.dismissed = true;
			boolean showStateMsg = AppUtils.shouldShowCleanedState(this.activity);
			this.activity.lightImage.clearAnimation();
			this.activity.lightImage.setVisibility(View.INVISIBLE);
			this.activity.layoutAnim.setVisibility(View.INVISIBLE);
			this.activity.layoutRoot.setVisibility(View.INVISIBLE);
			// No message is posted once the activity is finishing, so its handlers never update a
			// closing screen.
			if (!this.activity.isFinishing()) {
				if (showStateMsg) {
					AppUtils.onCleanedStateShown(this.activity);
					Message msg = new Message();
					// The receiving handler parses obj with toString() and Long.valueOf, so
					// cleanedAmount must print as a whole number.
					msg.obj = this.activity.cleanedAmount;
					this.activity.stateObserver.sendMessage(msg);
				} else {
					this.activity.progressListener.sendEmptyMessage(0);
				}
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
	}

	@Override
	public void onAnimationStart(Animation anim) {
	}
}
