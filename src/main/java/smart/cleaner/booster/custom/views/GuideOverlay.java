package smart.cleaner.booster.custom.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import smart.cleaner.booster.clean.battery.security.cooler.R;

/**
 * A hint shown in a system overlay window over the Accessibility settings screen, telling the user
 * to switch the service on. It appears after a delay, so that Settings is in front, and goes away by
 * itself after its duration or when dismiss is called.
 */
public class GuideOverlay implements Runnable {
    /**
     * At most one guide at a time: show removes the previous one before taking its place.
     */
    private static GuideOverlay current;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WindowManager windowManager;
    private TextView hintView;
    private long duration;

    public GuideOverlay() {
    }

    public void show(Context context, long duration, long delay) {
        dismiss();
        current = this;
        // The application context is used so the overlay holds no reference to the activity.
        Context appContext = context.getApplicationContext();
        this.duration = duration;
        this.windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        this.hintView = new TextView(appContext);
        int padding = (int) (16 * appContext.getResources().getDisplayMetrics().density);
        hintView.setPadding(padding, padding, padding, padding);
        hintView.setBackgroundColor(0xE0202020);
        hintView.setTextColor(0xFFFFFFFF);
        hintView.setGravity(Gravity.CENTER);
        hintView.setText(R.string.guide_open_accessibility);
        handler.postDelayed(this, delay);
    }

    /**
     * The first run adds the window and schedules the second, which removes it.
     */
    @Override
    public void run() {
        // The parent tells the phase: none means the delay has ended, one means the duration has.
        if (hintView.getParent() == null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.BOTTOM;
            windowManager.addView(hintView, params);
            handler.postDelayed(this, duration);
        } else {
            remove();
        }
    }

    private void remove() {
        // Removing callbacks first also cancels a pending add, so a dismiss during the delay shows
        // nothing.
        handler.removeCallbacks(this);
        if (hintView.getParent() != null) {
            windowManager.removeView(hintView);
        }
        // Cleared only if it still points here, so removing an older guide does not forget a newer
        // one.
        if (current == this) {
            current = null;
        }
    }

    /**
     * Removes the guide now, whether it is showing or still waiting for its delay.
     */
    public static void dismiss() {
        if (current != null) {
            current.remove();
        }
    }
}
