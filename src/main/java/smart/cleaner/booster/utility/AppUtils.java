package smart.cleaner.booster.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.facebook.ads.NativeAd;

import smart.cleaner.booster.clean.battery.security.cooler.R;
import smart.cleaner.booster.utility.url.DeviceInfo;

/**
 * View and image helpers shared by the screens, and the rating-prompt flag.
 */
public class AppUtils {

    /**
     * Shows the view as a spinning loading ring until hideLoading.
     */
    public static void startLoadingAnimation(Context context, ImageView view) {
        view.setVisibility(View.VISIBLE);
        view.setImageResource(R.drawable.b_loading);
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.samll_rocket_loading_rotate);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    public static void hideView(View view) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    /**
     * Sizes the banner to the screen width less a margin on each side. The height keeps the
     * image's ratio, capped at the 1200:628 banner ratio, which is also used when there is no
     * image.
     */
    public static void resizeAdImage(Activity activity, ImageView banner, NativeAd.Image image, int marginDimen) {
        int width = DeviceInfo.getInstance(activity).getScreenWidth(activity)
                - 2 * (int) activity.getResources().getDimension(marginDimen);
        int height = 628 * width / 1200;
        if (image != null && image.getWidth() > 0) {
            height = Math.min(height, image.getHeight() * width / image.getWidth());
        }
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = width;
        params.height = height;
        banner.setLayoutParams(params);
    }

    /**
     * The rating prompt is offered until the user has once opened the store listing from it.
     */
    public static boolean canShowRate(Context context) {
        return !context.getSharedPreferences("sp_rate", Context.MODE_PRIVATE).getBoolean("rated", false);
    }

    public static void markRated(Context context) {
        context.getSharedPreferences("sp_rate", Context.MODE_PRIVATE).edit().putBoolean("rated", true).apply();
    }

    public static Bitmap decodeBitmap(byte[] data) {
        return AppUtils2.decodeBitmap(data);
    }

    public static void releaseImage(ImageView view) {
        AppUtils2.releaseImage(view);
    }

    /**
     * The string with each argument in the given colour.
     */
    public static CharSequence formatColoredString(Context context, int strRes, int colorRes, Object... args) {
        String color = String.format("#%06X", 0xFFFFFF & context.getResources().getColor(colorRes));
        Object[] colored = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            colored[i] = "<font color=\"" + color + "\">" + TextUtils.htmlEncode(String.valueOf(args[i])) + "</font>";
        }
        return Html.fromHtml(context.getString(strRes, colored));
    }
}
