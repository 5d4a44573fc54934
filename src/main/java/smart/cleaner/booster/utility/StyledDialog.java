package smart.cleaner.booster.utility;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog whose window uses the theme passed in, so DialogBuilder can apply its custom style.
 */
public class StyledDialog extends Dialog {

    /**
     * Creates a dialog window that uses the given theme.
     *
     * @param context The Context in which the StyledDialog should run.
     * @param theme   A style resource describing the theme to use for the window.
     */
    public StyledDialog(Context context, int theme) {
        super(context, theme);
    }
}
