package smart.cleaner.booster.utility;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the loading ring of the ignore list; the same as AppUtils.startLoadingAnimation.
 */
public class LoadingViewHelper {

    public static void showLoading(Context context, ImageView view) {
        AppUtils.startLoadingAnimation(context, view);
    }
}
