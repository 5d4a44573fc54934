/*
 * Returns the KitKat blue background drawable on API 19 and above and the standard blue one below,
 * whatever position is passed.
 */
package smart.cleaner.booster.ui.common;

import android.os.Build;

import smart.cleaner.booster.clean.battery.security.cooler.R;

public class BackgroundResolver {

    public static int getBackgroundResource(int position) {
        int resource;
        if (Build.VERSION.SDK_INT >= 19) {
            resource = R.drawable.background_kitkat_blue;
        } else {
            resource = R.drawable.background_standard_blue;
        }
        return resource;
    }
}
