package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.cleaner.booster.custom.app.MemoryManager;

/**
 * When the result animation ends, hides the progress views and shows the released-memory summary
 * with the action button.
 */
class ResultAnimationListener implements Animation.AnimationListener {
    final ActivityNotiCleanResult activity;
    private final ImageView progressIcon;
    private final ImageView doneIcon;
    private final TextView loadingText;
    private final TextView summaryText;
    private final LinearLayout resultLayout;
    private final ImageView actionButton;

    ResultAnimationListener(ActivityNotiCleanResult result, ImageView view, ImageView view1, TextView view2, TextView view3, LinearLayout layout, ImageView view4) {
        activity = result;
        progressIcon = view;
        doneIcon = view1;
        loadingText = view2;
        summaryText = view3;
        resultLayout = layout;
        actionButton = view4;
    }

    public void onAnimationEnd(Animation animation) {
        progressIcon.setVisibility(View.GONE);
        doneIcon.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        // Read at animation end, so the figure reflects whatever memory values were stored before
        // the animation finished.
        String released = MemoryManager.formatReleasedMemory(activity);
        summaryText.setText(released);
        resultLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
