package smart.cleaner.booster.popup;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import smart.cleaner.booster.ui.ViewClickHandler;
import smart.cleaner.booster.ui.common.BackgroundResolver;

/**
 * A toast-like message with an icon, shown over the activity's content view. It comes in with its
 * animation, stays for the duration, fades out, is removed, and then the dismiss listener runs.
 */
public class BoostPopupBuilder implements Runnable, Animation.AnimationListener {
    private final Activity activity;
    private final PopupStyle style;
    private CharSequence text;
    /**
     * Defaults: fly-in, 2000 ms, icon on the left, 14 sp text.
     */
    private PopupAnimation animation = PopupAnimation.FLYIN;
    private int duration = 2000;
    /**
     * 0 means no icon.
     */
    private int iconRes = 0;
    private PopupGravity iconGravity = PopupGravity.LEFT;
    private int textSize = 14;
    private ViewClickHandler dismissListener;
    private TextView view;

    public BoostPopupBuilder(Activity activity, PopupStyle style) {
        this.activity = activity;
        this.style = style;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setAnimation(PopupAnimation animation) {
        this.animation = animation;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIcon(int iconRes, PopupGravity gravity) {
        this.iconRes = iconRes;
        this.iconGravity = gravity;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setOnDismissListener(ViewClickHandler listener) {
        this.dismissListener = listener;
    }

    public void show() {
        // A finishing activity shows nothing; its window is about to go.
        if (activity.isFinishing()) {
            return;
        }
        view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setCompoundDrawablePadding(padding);
        if (style == PopupStyle.STANDARD) {
            // Other styles get no background.
            view.setBackgroundResource(BackgroundResolver.getBackgroundResource(0));
        }
        // Only a LEFT icon is drawn; any other gravity shows no icon.
        if (iconRes != 0 && iconGravity == PopupGravity.LEFT) {
            view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Four paddings, 48 dp, above the bottom edge.
        params.bottomMargin = padding * 4;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, params);
        if (animation == PopupAnimation.FLYIN) {
            AnimationSet flyIn = new AnimationSet(true);
            // Starts one parent width to the left and ends in place while fading in.
            flyIn.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F));
            flyIn.addAnimation(new AlphaAnimation(0.0F, 1.0F));
            flyIn.setDuration(400L);
            view.startAnimation(flyIn);
        }
        // The duration counts from show, so the 400 ms fly-in is part of it: 2000 ms leaves 1600
        // ms at rest.
        view.postDelayed(this, duration);
    }

    /**
     * Runs when the duration is over: fades the popup out.
     */
    @Override
    public void run() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(300L);
        // FillAfter keeps the view transparent until it is removed, so it does not flash back.
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(this);
        view.startAnimation(fadeOut);
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    /**
     * End of the fade-out: removes the popup and tells the listener. Posted, since a view must not
     * be removed while its parent draws it.
     */
    @Override
    public void onAnimationEnd(Animation anim) {
        view.post(new PopupRemoveTask(this));
    }

    final void remove() {
        ViewGroup parent = (ViewGroup) view.getParent();
        // A view already taken out of its parent is not removed again.
        if (parent != null) {
            parent.removeView(view);
        }
        if (dismissListener != null) {
            // The listener gets the removed popup view, after the removal.
            dismissListener.onViewClick(view);
        }
    }
}
