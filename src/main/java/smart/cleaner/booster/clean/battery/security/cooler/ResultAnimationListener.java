/*
 * Only the end callback does work; the start and repeat callbacks are empty. A repeating animation
 * therefore changes the views once, when it ends. The listener acts only on the views passed to
 * its constructor, and it uses the activity only as the argument for formatting the released
 * memory.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.cleaner.booster.custom.app.MemoryManager;

/**
 * When the result animation ends, hides the progress views and shows the released-memory summary
 * with the finished icon.
 */
class ResultAnimationListener implements Animation.AnimationListener {
    final ActivityNotiCleanResult activity;
    private final ImageView centerIcon;
    private final ImageView circleIcon;
    private final TextView cleaningText;
    private final TextView releasedText;
    private final LinearLayout finishedLayout;
    private final ImageView finishedIcon;

    ResultAnimationListener(ActivityNotiCleanResult activity, ImageView centerIcon, ImageView circleIcon, TextView cleaningText, TextView releasedText, LinearLayout finishedLayout, ImageView finishedIcon) {
        this.activity = activity;
        this.centerIcon = centerIcon;
        this.circleIcon = circleIcon;
        this.cleaningText = cleaningText;
        this.releasedText = releasedText;
        this.finishedLayout = finishedLayout;
        this.finishedIcon = finishedIcon;
    }

    public void onAnimationEnd(Animation animation) {
        centerIcon.setVisibility(View.GONE);
        circleIcon.setVisibility(View.GONE);
        cleaningText.setVisibility(View.GONE);
        // The released text is built when the animation ends, not when the listener is made, so it
        // reflects MemoryManager's values at that moment.
        String released = MemoryManager.formatReleasedMemory(activity);
        releasedText.setText(released);
        finishedLayout.setVisibility(View.VISIBLE);
        finishedIcon.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
