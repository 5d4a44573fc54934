/*
 * Adds tint views behind the translucent system bars of an activity. On API 19 and above, the
 * constructor reads translucency from the theme attributes and the window flags, then builds a
 * StatusBarConfig. It inserts a plain View into the decor view for the status bar and, when a
 * navigation bar exists, one for that bar too; both start GONE. setVisible and
 * setBackgroundResource act on the status view only when translucent status is on.
 */
package smart.cleaner.booster.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTintManager {
    /**
     * Holds the value of the qemu.hw.mainkeys system property, read once at class load; it is
     * package-visible so other classes in this package can read it.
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
                // android.os.SystemProperties is hidden from the public API, so its static get is
                // reached by reflection. Any failure, or an API level below 19, leaves the field
                // null.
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
        // Below API 19 both flags stay false, so no tint view is added.
        if (Build.VERSION.SDK_INT >= 19) {
            // If absent, each attribute defaults to false.
            TypedArray array = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
            try {
                this.translucentStatus = array.getBoolean(0, false);
                this.translucentNavigation = array.getBoolean(1, false);
            } finally {
                array.recycle();
            }
            WindowManager.LayoutParams winParams = win.getAttributes();
            // The window flags can turn translucency on even when the theme leaves it off.
            if ((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS & winParams.flags) != 0) {
                this.translucentStatus = true;
            }
            if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                this.translucentNavigation = true;
            }
        }
        // The config receives the flags before navigation is cleared below. Without a navigation
        // bar there is nothing to tint, so no navigation view is added.
        this.config = new StatusBarConfig(activity, this.translucentStatus, this.translucentNavigation);
        if (!this.config.hasNavigationBar()) {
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
            // The call is skipped when no status view exists, which avoids a null statusBarView.
            this.statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBackgroundResource(int resId) {
        if (this.translucentStatus) {
            this.statusBarView.setBackgroundResource(resId);
        }
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        this.statusBarView = new View(context);
        // Full width, status-bar height, at the top.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // A translucent navigation bar on the side rather than the bottom gets a right margin of
        // its width, so the status view stops short of it.
        if (this.translucentNavigation && !this.config.isNavigationAtBottom()) {
            params.rightMargin = this.config.getNavigationBarWidth();
        }
        this.statusBarView.setLayoutParams(params);
        this.statusBarView.setBackgroundColor(-1728053248);
        // The view starts hidden; setVisible(true) shows it.
        this.statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(this.statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        this.navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // At the bottom, the view spans the full width at navigation-bar height; otherwise it
        // spans the full height at navigation-bar width, placed at the right.
        if (this.config.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.config.getNavigationBarHeight());
            // In the else branch the navigation bar is on the side.
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(this.config.getNavigationBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        this.navBarView.setLayoutParams(params);
        this.navBarView.setBackgroundColor(-1728053248);
        this.navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(this.navBarView);
    }

}
