/*
 * Sets an ad banner view to a target width, with the height taken from the banner's aspect ratio.
 */
package smart.cleaner.booster.nativead;

import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdImageSizer {

    // Keeps the 1200:628 banner aspect ratio at the given width.
    public static void fitBannerToWidth(ImageView imageView, int targetWidth) {
        final int MAX_HEIGHT = 628;
        final int MAX_WIDTH = 1200;
        // Integer math, multiply first, then divide: a width of 600 gives 600 * 628 / 1200 = 314.
        int imgHeight = targetWidth * MAX_HEIGHT / MAX_WIDTH;
        if (imageView != null) {
            // The view must sit in a FrameLayout, or this cast throws.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            lp.height = imgHeight;
            lp.width = targetWidth;
            imageView.setLayoutParams(lp);
        }
    }
}
