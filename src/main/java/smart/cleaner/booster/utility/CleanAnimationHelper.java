package smart.cleaner.booster.utility;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import smart.cleaner.booster.clean.battery.security.cooler.R;
import smart.cleaner.booster.custom.app.AppInfo;

/**
 * Runs a boost through the accessibility service: an overlay over Settings shows the app being
 * stopped while each app's Settings details page is opened in turn. The service answers each page
 * with an "appkilled" broadcast, which NextItemReceiver turns into the next page or the end.
 */
public class CleanAnimationHelper {
    static boolean running = false;
    static boolean cancelled = false;
    static List<Integer> shownIndexes = new ArrayList<Integer>();
    /**
     * Index of the next app to open.
     */
    static int currentIndex = 0;
    static List<AppInfo> items = new ArrayList<AppInfo>();
    static Context itemTarget;
    static Handler finishHandler;
    static ImageView iv_Gaussianblur;
    static TextView top_text;
    static int textX;
    static int textY;
    static RelativeLayout.LayoutParams viewLayoutParams;
    private static RelativeLayout overlay;
    private static NextItemReceiver receiver;

    static void start(Context context, List<AppInfo> apps) {
        // The caller's list is held, not copied, so changing it during the boost changes what is
        // opened.
        items = apps;
        currentIndex = 0;
        shownIndexes.clear();
        cancelled = false;
        running = true;
        // Application context, so the receiver and overlay outlive the screen that started the
        // boost.
        itemTarget = context.getApplicationContext();
        finishHandler = new CleanFinishHandler();
        receiver = new NextItemReceiver();
        // Registered before any page opens, so the first answer is not missed.
        itemTarget.registerReceiver(receiver, new IntentFilter("com.smart.cleaner.booster.clean.appkilled"));

        overlay = new RelativeLayout(itemTarget);
        overlay.setBackgroundColor(0xF0102030);
        top_text = new TextView(itemTarget);
        top_text.setTextColor(0xFFFFFFFF);
        top_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        top_text.setText(R.string.in_cleaning);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textParams.topMargin = dp(48);
        overlay.addView(top_text, textParams);
        iv_Gaussianblur = new ImageView(itemTarget);
        iv_Gaussianblur.setImageResource(R.drawable.boost_ball);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(dp(160), dp(160));
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        overlay.addView(iv_Gaussianblur, imageParams);
        // Touches and keys pass to Settings below, so the user is never locked out.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        // TYPE_PHONE needs the draw-over-apps permission; without it addView throws.
        windowManager().addView(overlay, params);

        AlphaAnimation intro = new AlphaAnimation(0.0F, 1.0F);
        intro.setDuration(500L);
        intro.setAnimationListener(new PositionAnimationListener(itemTarget));
        iv_Gaussianblur.startAnimation(intro);
    }

    /**
     * After the intro: a copy of the ball flies to the title, and the first app is opened.
     */
    static void startMoveAnimation(Context context) {
        // The boost may have been cancelled during the intro.
        if (!running) {
            return;
        }
        ImageView movingView = new ImageView(context);
        movingView.setImageDrawable(iv_Gaussianblur.getDrawable());
        // viewLayoutParams, textX and textY must be set by now.
        overlay.addView(movingView, viewLayoutParams);
        // The translation is doubled because the half-size scale applies to it too.
        AnimationSet move = new AnimationSet(true);
        move.addAnimation(new TranslateAnimation(0.0F, textX, 0.0F, textY));
        move.addAnimation(new ScaleAnimation(1.0F, 0.5F, 1.0F, 0.5F));
        move.setDuration(600L);
        // Keeps the copy at the title after the move ends.
        move.setFillAfter(true);
        movingView.startAnimation(move);
        animateItem(itemTarget);
    }

    /**
     * Shows the app at currentIndex and opens its Settings details page for the service.
     */
    static void animateItem(Context context) {
        // Needs currentIndex below items.size().
        AppInfo app = items.get(currentIndex);
        iv_Gaussianblur.setImageDrawable(app.loadIcon(context));
        top_text.setText(context.getString(R.string.in_cleaning) + " " + app.getName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName()));
        // NO_HISTORY drops the page from the back stack once left; a new task is needed from the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
        // Advanced after opening, so it counts the pages opened.
        currentIndex++;
    }

    /**
     * The boost has sent the user to Settings and is not over yet.
     */
    public static boolean isWaitingForSettings() {
        // Zero until the first page opens after the intro.
        return running && currentIndex > 0;
    }

    /**
     * Ends the boost without opening the result.
     */
    public static void cancel() {
        cancelled = true;
        stop();
        AppState.cancel();
    }

    static void stop() {
        running = false;
        // The null checks make a second stop do nothing.
        if (receiver != null) {
            // Must be the same context the receiver was registered on.
            itemTarget.unregisterReceiver(receiver);
            receiver = null;
        }
        if (overlay != null) {
            windowManager().removeView(overlay);
            overlay = null;
        }
    }

    private static WindowManager windowManager() {
        return (WindowManager) itemTarget.getSystemService(Context.WINDOW_SERVICE);
    }

    private static int dp(int value) {
        return (int) (value * itemTarget.getResources().getDisplayMetrics().density);
    }
}
