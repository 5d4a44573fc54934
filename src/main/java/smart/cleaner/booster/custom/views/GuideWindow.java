package smart.cleaner.booster.custom.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import smart.cleaner.booster.clean.battery.security.cooler.R;

/**
 * A bubble under one grid cell telling the user that tapping an app keeps it running. It is shown
 * once per install and closes on a touch.
 */
public class GuideWindow implements View.OnClickListener {
    private static PopupWindow window;

    public static void show(Activity activity, View anchor) {
        // A null anchor returns before the flag is set, so it does not use up the single showing.
        if (anchor == null || activity.getSharedPreferences("sp_guide", Context.MODE_PRIVATE).getBoolean("keep_app_shown", false)) {
            return;
        }
        TextView bubble = new TextView(activity);
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.setTextColor(0xFFFFFFFF);
        bubble.setText(R.string.guide_keep_app_running);
        bubble.setOnClickListener(new GuideWindow());
        // Closes an earlier bubble before the static field is overwritten.
        dismiss();
        // Not focusable, so the activity keeps key events.
        window = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background lets a touch outside the bubble close it too.
        window.setBackgroundDrawable(new ColorDrawable(0xE0202020));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor);
        // Marked as soon as it is shown, tapped or not, so it never shows again.
        activity.getSharedPreferences("sp_guide", Context.MODE_PRIVATE).edit().putBoolean("keep_app_shown", true).apply();
    }

    public static void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        // Cleared even when not showing, so later calls do nothing.
        window = null;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
