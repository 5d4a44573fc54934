package smart.cleaner.booster.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTintManager {
    /**
     * Holds the "qemu.hw.mainkeys" system property, read once by reflection; it stays null on
     * failure or on platforms below 19.
     */
    static String qemuMainKeysProperty = null;
    private final StatusBarConfig config;
    private View navBarView;
    private View statusBarView;
    private boolean translucentNavigation;
    private boolean translucentStatus;
    private boolean visible;

    static {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Method method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[]{String.class});
                method.setAccessible(true);
                qemuMainKeysProperty = (String) method.invoke(null, new Object[]{"qemu.hw.mainkeys"});
            } catch (Throwable th) {
                qemuMainKeysProperty = null;
            }
        }
    }

    @TargetApi(19)
    public StatusBarTintManager(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        if (Build.VERSION.SDK_INT >= 19) {
            // Platform attributes windowTranslucentStatus and windowTranslucentNavigation; if
            // absent, each defaults to false.
            TypedArray array = activity.obtainStyledAttributes(new int[]{16843759, 16843760});
            try {
                this.translucentStatus = array.getBoolean(0, false);
                this.translucentNavigation = array.getBoolean(1, false);
            } finally {
                array.recycle();
            }
            WindowManager.LayoutParams winParams = win.getAttributes();
            // The window flags FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION can turn
            // translucency on even when the theme leaves it off.
            if ((67108864 & winParams.flags) != 0) {
                this.translucentStatus = true;
            }
            if ((winParams.flags & 134217728) != 0) {
                this.translucentNavigation = true;
            }
        }
        // The config gets the values before the no-navigation-bar override below, so it still sees
        // the raw navigation flag.
        this.config = new StatusBarConfig(activity, this.translucentStatus, this.translucentNavigation);
        if (!this.config.hasNavigationBar()) {
            // Without a navigation bar no navigation view is added, and the status view gets no
            // right margin for one.
            this.translucentNavigation = false;
        }
        if (this.translucentStatus) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (this.translucentNavigation) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (this.translucentStatus) {
            // 0 is VISIBLE and 8 is GONE; the call is skipped when no status view exists, which
            // avoids a null statusBarView.
            this.statusBarView.setVisibility(visible ? 0 : 8);
        }
    }

    public void setBackgroundResource(int resId) {
        if (this.translucentStatus) {
            this.statusBarView.setBackgroundResource(resId);
        }
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        this.statusBarView = new View(context);
        // Full width, status-bar height, and gravity 48, which is TOP.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, this.config.getStatusBarHeight());
        params.gravity = 48;
        if (this.translucentNavigation && !this.config.isNavigationAtBottom()) {
            // A side navigation bar in landscape is kept clear with a right margin of its width.
            params.rightMargin = this.config.getNavigationBarWidth();
        }
        this.statusBarView.setLayoutParams(params);
        // 0x99000000, a black with partial transparency; the view starts hidden until
        // setVisible(true).
        this.statusBarView.setBackgroundColor(-1728053248);
        this.statusBarView.setVisibility(8);
        decorViewGroup.addView(this.statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        this.navBarView = new View(context);
        FrameLayout.LayoutParams params;
        if (this.config.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(-1, this.config.getNavigationBarHeight());
            // 80 is BOTTOM; in the else branch, 5 is RIGHT, for a navigation bar on the side.
            params.gravity = 80;
        } else {
            params = new FrameLayout.LayoutParams(this.config.getNavigationBarWidth(), -1);
            params.gravity = 5;
        }
        this.navBarView.setLayoutParams(params);
        this.navBarView.setBackgroundColor(-1728053248);
        this.navBarView.setVisibility(8);
        decorViewGroup.addView(this.navBarView);
    }

}
