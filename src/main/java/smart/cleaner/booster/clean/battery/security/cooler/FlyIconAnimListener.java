package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.animation.Animation;

/**
 * End of the icon's flight to the ignore list: the flying copy is removed. The removal is posted,
 * since a view must not be removed while its parent draws it.
 */
class FlyIconAnimListener implements Animation.AnimationListener, Runnable {
    final MainActivity activity;

    FlyIconAnimListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // mainLayout runs this same listener as the Runnable.
        activity.mainLayout.post(this);
    }

    public void run() {
        activity.mainLayout.removeView(activity.flyingIconView);
        // Cleared after the removal, so no stale reference to the removed copy stays behind.
        activity.flyingIconView = null;
    }
}
