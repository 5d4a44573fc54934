package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.animation.Animation;

/**
 * End of the ball's grow animation: when the ball is ready to boost, message 3 starts its pulsing
 * light and hides the rocket.
 */
class BoostButtonAnimListener implements Animation.AnimationListener {
    final MainActivity activity;
    private final boolean boosting;

    BoostButtonAnimListener(MainActivity activity, boolean boosting) {
        this.activity = activity;
        this.boosting = boosting;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // A listener built with boosting false does nothing when the animation ends.
        if (boosting) {
            // Sent through the handler, so the light starts after this callback returns.
            activity.messageHandler.sendEmptyMessage(3);
        }
    }
}
