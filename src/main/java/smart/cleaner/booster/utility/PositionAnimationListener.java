/*
 * When the first animation ends, measures the blurred image and the top text in window
 * coordinates, stores a target point and matching layout params in CleanAnimationHelper's static
 * fields, and then starts the move animation.
 */
package smart.cleaner.booster.utility;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class PositionAnimationListener implements Animation.AnimationListener {
    private final Context context;

    PositionAnimationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 这是动画结束
        int[] imageXY = new int[2];
        CleanAnimationHelper.iv_Gaussianblur.getLocationInWindow(imageXY);
        // get the width of view
        int width = CleanAnimationHelper.iv_Gaussianblur.getWidth();
        int height = CleanAnimationHelper.iv_Gaussianblur.getHeight();
        int[] textXY = new int[2];
        CleanAnimationHelper.top_text.getLocationInWindow(textXY);
        int text_width = CleanAnimationHelper.top_text.getWidth();
        int text_height = CleanAnimationHelper.top_text.getHeight();
        // Integer division: a width of 301 gives 75 * 2 = 150. For textY, text top 400, text
        // height 40, image top 100 and image height 600 give (420 - 150 - 100) * 2 = 340.
        CleanAnimationHelper.textX = width / 4 * 2;
        CleanAnimationHelper.textY = ((textXY[1] + text_height / 2) - height / 4 - imageXY[1]) * 2;

        // The params have the image's size and place it at the image's window position through the
        // margins.
        CleanAnimationHelper.viewLayoutParams = new RelativeLayout.LayoutParams(width, height);
        CleanAnimationHelper.viewLayoutParams.leftMargin = imageXY[0];
        CleanAnimationHelper.viewLayoutParams.topMargin = imageXY[1];
        CleanAnimationHelper.startMoveAnimation(context);
    }
}
