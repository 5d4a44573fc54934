package smart.cleaner.booster.custom.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Ad banner image whose height follows the drawable's aspect ratio at the measured width, unless
 * the height is given exactly (callers set explicit layout params for the 1200:628 banner).
 */
public class AdjustableImageView extends ImageView {

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable d = getDrawable();
        // An exact height keeps ImageView's own measure.
        if (d == null || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) return;
        int w = getMeasuredWidth();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // A drawable without intrinsic size keeps the default measure; this also avoids dividing
        // by zero.
        if (w <= 0 || dw <= 0 || dh <= 0) return;
        // Example: width 600 with a 1200x628 drawable gives 600*628/1200 = 314, rounded down.
        int h = w * dh / dw;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // The width stays, so under this cap the image is shorter than its ratio.
            h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(w, h);
    }
}
