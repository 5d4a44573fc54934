package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the rocket's fade once the app list is loaded: the rocket goes, the boost ball grows in
 * and message 5 shows the list.
 */
class RocketFadeAnimListener implements Animation.AnimationListener {
    final MainActivity activity;

    RocketFadeAnimListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The fade is cleared before hiding, so no animation stays attached to the gone view.
        activity.boostLoadingView.clearAnimation();
        activity.boostLoadingView.setVisibility(View.GONE);
        activity.init(true);
        // Queued after init(true), so the list is shown once the ball is set up.
        activity.messageHandler.sendEmptyMessage(5);
    }
}
