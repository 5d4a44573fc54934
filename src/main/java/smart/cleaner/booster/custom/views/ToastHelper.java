package smart.cleaner.booster.custom.views;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes toasts on the application context; a new toast cancels the previous one, so repeated
 * presses do not queue up.
 */
public class ToastHelper {
    private static Toast toast;

    public static Toast makeText(Context context, int resId, int duration) {
        // Only the last toast made here is cancelled.
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding an activity.
        toast = Toast.makeText(context.getApplicationContext(), resId, duration);
        return toast;
    }
}
