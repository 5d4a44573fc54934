/*
 * Runs the main screen of a memory booster. onCreate starts crash handling, analytics and the
 * Facebook SDK, reads the stored ignore list, wires the click listeners, registers a receiver and
 * starts LockScreenService. When usage access is granted and a refresh is due, onResume hides the
 * ball, spins the rocket and starts RefreshAppListThread to rescan running apps. The
 * package-private methods (loadAppList, showAppList, showAppCount, init, onBoostClicked,
 * isTouchInsideButton, refreshTaskStat) are never called inside this class; they are entry points
 * for the handler, threads and listeners, each of which is built with this activity. A boost
 * either passes the apps that were not picked to AppState.startBoost with MyAccessibilityService
 * armed, or asks for accessibility first.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import smart.cleaner.booster.ads.AdLoader;
import smart.cleaner.booster.ads2.AdPlacementIds;
import smart.cleaner.booster.crash.CrashHandler;
import smart.cleaner.booster.custom.app.AppGridAdapter;
import smart.cleaner.booster.custom.app.AppInfo;
import smart.cleaner.booster.custom.app.MemoryManager;
import smart.cleaner.booster.custom.views.ToastHelper;
import smart.cleaner.booster.utility.AppComparator;
import smart.cleaner.booster.utility.AppState;
import smart.cleaner.booster.utility.AppUtils;
import smart.cleaner.booster.utility.DialogBuilder;
import smart.cleaner.booster.utility.StyledDialog;
import smart.cleaner.booster.utility.url.DeviceInfo;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.LockScreenService;
import smart.cleaner.booster.utility.netmanager.NetworkBootstrap;
import smart.cleaner.booster.utility.netmanager.ReportSender;
import smart.cleaner.booster.utility.a.AppPreferences;

public class MainActivity extends Activity {
    /**
     * Longest gap, in milliseconds, between two Back presses for the second press to close the
     * activity.
     */
    private static final long PRESS_BACK_INTERVAL = 2000L;
    /**
     * Static, so it lives in the process rather than the instance; onCreate sets it and onResume
     * clears it when a rescan starts, so each new activity rescans on its first resume.
     */
    private static boolean needsRefresh = true;
    /**
     * Filled by bindSharedViews once the grid is built, and kept in static fields until the next
     * call replaces them.
     */
    static GridView sharedGrid = null;
    static LinearLayout sharedListContainer = null;
    static Context sharedContext = null;
    /**
     * Raw list of AppInfo. loadAppList replaces it, updateGridAdapter shows it, the boost reads
     * it, and releaseDrawables empties it in onDestroy.
     */
    List runningApps = new ArrayList();
    ImageView boostBallView = null;
    FrameLayout mainLayout;
    ImageView flyingIconView;
    TextView oneTapCleanText;
    private AnimationSet rocketAnimationSet = new AnimationSet(false);
    private ImageView boostGradientView = null;
    ImageView boostLoadingView;
    private Animation alphaAnimation;
    private AccessibilityOpenedReceiver accessibilityReceiver;
    private TextView appNumView;
    private TextView appNumDescriptionView;
    private GridView appGrid;
    /**
     * Parsed ignore list, passed to every AppUtils scan in loadAppList; it stays an empty map when
     * nothing is stored.
     */
    HashMap whiteList = new HashMap();
    LinearLayout appListContainer;
    LinearLayout cleanResultLayout;
    private Button addWhiteListButton;
    /**
     * Time of the last Back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0;
    LinearLayout moreLayout;
    /**
     * Holds the current ball drawable only weakly; the ImageView keeps its own strong reference.
     */
    private WeakReference drawableRef;
    MainActivityHandler messageHandler;
    smart.cleaner.booster.custom.views.ListPopupMenu overlayView;
    /**
     * Copied from needsRefresh in onResume just before that flag is cleared.
     */
    boolean shouldBoost = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // Shows a toast and calls finish when DeviceInfo reports a signature mismatch.
        this.checkRepackaged();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        NetworkBootstrap.startAll(this);
        FlurryLogger.initFlurry(this, "YOUR_FLURRY_API_KEY");
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        // Stores the first launch time only when none is recorded yet (value zero or below).
        if(AppPreferences.getFirstLaunchTime(this) <= 0L) {
            AppPreferences.recordFirstLaunchTime(this);
        }

        // Makes the first onResume of this instance rescan even when AppUtils asks for no refresh.
        needsRefresh = true;
        // The handler must exist before onResume, which sends it message 2 when access is missing.
        this.messageHandler = new MainActivityHandler(this);
        String whiteListData;
        // When nothing is stored, the empty map from the field initializer is kept.
        if((whiteListData = AppUtils.getStoredWhiteList(this)) != null) {
            this.whiteList = AppUtils.parseWhiteList(whiteListData);
        }

        ReportSender.appendFuncRecord(this, "1");
        FlurryLogger.logEvent("Start_App");
        this.boostLoadingView = (ImageView)this.findViewById(R.id.boost_loading);
        this.mainLayout = (FrameLayout)this.findViewById(R.id.main_activity_layout);
        this.appListContainer = (LinearLayout)this.findViewById(R.id.appListContainer);
        this.cleanResultLayout = (LinearLayout)this.findViewById(R.id.cleanResultLayout);
        // bindImageViews must run before showOneTapState, because that method sets a touch
        // listener on boostBallView.
        this.bindImageViews();
        this.oneTapCleanText = (TextView)this.findViewById(R.id.oneTapCleanText);
        this.showOneTapState();
        this.ensureSetup();
        ((LinearLayout)this.findViewById(R.id.whileList)).setOnClickListener(new OpenIgnoreListListener(this));
        this.moreLayout = (LinearLayout)this.findViewById(R.id.more);
        this.moreLayout.setOnClickListener(new ShowPopupListener(this));
        this.addWhiteListButton = (Button)this.findViewById(R.id.btnAddWhiteList);
        this.addWhiteListButton.setOnClickListener(new IgnoreListOpenListener(this));
        // Paired with the unregisterReceiver call in onDestroy.
        this.registerAccessibilityReceiver(this);
        Intent serviceIntent = new Intent(this, LockScreenService.class);
        this.startService(serviceIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
        smart.cleaner.booster.custom.views.ViewStateHelper.reset();

        // Without usage access, the activity only posts message 2 and logs; no scan starts.
        if(!AppUtils.isAccessGranted(this)) {
            this.messageHandler.sendEmptyMessage(2);
            ReportSender.appendFuncRecord(this, "34");
            FlurryLogger.logEvent("MANTL");
        } else {
            // A refresh requested through AppUtils also dismisses any tips on screen.
            boolean refreshRequested = AppUtils.shouldRefreshList(this);
            if(refreshRequested) {
                smart.cleaner.booster.custom.views.TipsManager.dismissTips();
            }

            this.shouldBoost = needsRefresh;
            // Either a stored request or the static flag triggers the rescan. The ball is hidden
            // and set to the boosting image, the flag is cleared so later resumes skip the rescan,
            // and the rocket spins while RefreshAppListThread does the scan on its own thread.
            if(refreshRequested || needsRefresh) {
                this.hideBoostViews();
                this.updateBallImage(true);
                needsRefresh = false;
                this.startRocketLoading();
                this.showOneTapState();
                RefreshAppListThread refreshThread = new RefreshAppListThread(this);
                refreshThread.start();
            }

        }
    }

    final void loadNativeAd() {
        // The ad id comes from AdPlacementIds, resolved from a placeholder key; NativeAdListener
        // receives the result.
        String placementId = AdPlacementIds.resolveAdId(this, "YOUR_PLACEMENT_ID_CLEAN_RESULT");
        AdLoader adLoader = new AdLoader(this, placementId);
        adLoader.setAdListener(new NativeAdListener(this));
        adLoader.loadAd();
    }

    /**
     * Starts AppScanThread with this activity; nothing in this class calls this method.
     */
    public void startBackgroundTask() {
        AppScanThread scanThread = new AppScanThread(this);
        scanThread.start();
    }

    /**
     * Looks the views up lazily, so updateBallImage and showOneTapState can both rely on them in
     * any order.
     */
    private void bindImageViews() {
        if(this.boostBallView == null) {
            this.boostBallView = (ImageView)this.findViewById(R.id.boost_ball);
        }

        if(this.boostGradientView == null) {
            this.boostGradientView = (ImageView)this.findViewById(R.id.boost_gradient_light);
        }

    }

    /**
     * true sets the ready-to-boost ball; false sets the finished ball and also clears the gradient
     * light's image.
     */
    private void updateBallImage(boolean boosting) {
        this.bindImageViews();
        Resources resources = this.getResources();
        Drawable drawable;
        if(boosting) {
            drawable = resources.getDrawable(R.drawable.boost_ball);
        } else {
            drawable = resources.getDrawable(R.drawable.boost_ball_ok);
            this.boostGradientView.setImageDrawable(null);
        }

        // The local variable still holds the drawable strongly, so get() returns it here.
        this.drawableRef = new WeakReference(drawable);
        if(this.drawableRef.get() != null) {
            this.boostBallView.setImageDrawable((Drawable)this.drawableRef.get());
        }

    }

    /**
     * Fades from 0 to 1 and back through a TriangleInterpolator, repeating forever; the duration
     * is twice the boost_alpha_millisecond resource, so 500 gives 1000 ms per cycle.
     */
    final void createAlphaAnimation() {
        this.alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setInterpolator(new TriangleInterpolator(this));
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(false);
        alphaAnimation.setDuration(2 * this.getResources().getInteger(R.integer.boost_alpha_millisecond));
    }

    /**
     * Builds a new set holding only the rotation; showAppList later adds the fade to this same set
     * and starts it again, so the two must run in this order.
     */
    private void startRocketLoading() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.samll_rocket_loading_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(interpolator);
        this.rocketAnimationSet = new AnimationSet(false);
        this.rocketAnimationSet.addAnimation(rotateAnimation);
        this.boostLoadingView.setVisibility(View.VISIBLE);
        this.boostLoadingView.startAnimation(this.rocketAnimationSet);
        this.boostLoadingView.setImageResource(R.drawable.b_loading);
    }

    /**
     * One Animation instance drives both the ball and its label, so they grow in step;
     * BoostButtonAnimListener receives the boosting flag.
     */
    private void playBoostButtonAnimation(boolean boosting) {
        Animation growAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.boost_btn_to_big);
        LinearInterpolator interpolator = new LinearInterpolator();
        growAnimation.setInterpolator(interpolator);
        growAnimation.setAnimationListener(new BoostButtonAnimListener(MainActivity.this, boosting));
        this.boostBallView.setVisibility(View.VISIBLE);
        this.boostBallView.startAnimation(growAnimation);
        this.oneTapCleanText.setVisibility(View.VISIBLE);
        this.oneTapCleanText.startAnimation(growAnimation);
    }

    /**
     * Shows the ball: boosting true for the ball ready to boost (its grow animation then starts
     * the pulsing light), false for the finished ball.
     */
    final void init(boolean boosting) {
        this.updateBallImage(boosting);
        this.playBoostButtonAnimation(boosting);
    }

    /**
     * The list is loaded: the rocket fades out, then RocketFadeAnimListener shows the ball and the
     * list. The set is started again, so the fade added to it runs.
     */
    final void showAppList() {
        this.addFadeAnimation();
        this.boostLoadingView.startAnimation(this.rocketAnimationSet);
    }

    /**
     * active pulses the gradient light behind the ball; otherwise the light is cleared.
     */
    final void refreshTaskStat(boolean active) {
        // The pulse animation is built once and reused on later calls.
        if (active) {
            if (this.alphaAnimation == null) {
                this.createAlphaAnimation();
            }
            this.boostGradientView.setVisibility(View.VISIBLE);
            this.boostGradientView.startAnimation(this.alphaAnimation);
        } else {
            this.boostGradientView.clearAnimation();
            this.boostGradientView.setImageDrawable(null);
        }
    }

    final void addFadeAnimation() {
        // Looks the view up again if it was never bound.
        if(this.boostLoadingView == null) {
            this.boostLoadingView = (ImageView)this.findViewById(R.id.boost_loading);
        }

        Animation fadeAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.small_rocket_loading_fade);
        fadeAnimation.setInterpolator(new LinearInterpolator());
        fadeAnimation.setAnimationListener(new RocketFadeAnimListener(MainActivity.this));
        // The fade is added to the set created by startRocketLoading; each call adds another fade
        // to that set.
        this.rocketAnimationSet.addAnimation(fadeAnimation);
    }

    /**
     * While a boost runs, every key is consumed. Back (on its down event) must be
     * pressed twice within PRESS_BACK_INTERVAL to finish. The first press shows a toast and stores
     * the time.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AppState.isBoosting is a shared static flag; while it is set, every key returns true and
        // does nothing.
        if(AppState.isBoosting) {
            return true;
        } else {
            boolean handled = true;
            if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // For example, with the last press at 10000, a press at 11500 is 1500 ms later,
                // which is not above 2000, so the activity finishes; a press at 12500 shows the
                // toast again and restarts the window.
                if(System.currentTimeMillis() - this.lastBackPressTime > PRESS_BACK_INTERVAL) {
                    Toast toast = ToastHelper.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT);
                    toast.show();
                    this.lastBackPressTime = System.currentTimeMillis();
                } else {
                    ReportSender.appendFuncRecord(this, "28");
                    FlurryLogger.logEvent("EBK");
                    this.finish();
                    handled = true;
                }
            } else {
                // Keys other than a Back down event go to the default Activity handling.
                handled = super.onKeyDown(keyCode, event);
            }

            return handled;
        }
    }

    /**
     * Runs after setupAppGrid, so sharedGrid points at the grid that was just configured.
     */
    private void bindSharedViews() {
        sharedGrid = this.appGrid;
        sharedListContainer = this.appListContainer;
        sharedContext = this;
    }

    private void setupAppGrid() {
        // The grid is looked up and given a new adapter each time showAppCount runs.
        this.appGrid = (GridView)this.findViewById(R.id.appList);
        this.appGrid.setOnItemClickListener(new AppItemClickListener(this));
        this.updateGridAdapter();
    }

    final void loadAppList() {
        // Read again, as the ignore list may have changed since onCreate.
        this.whiteList = AppUtils.parseWhiteList(AppUtils.getStoredWhiteList(this));
        // On API 23 and above, getRunningApps is used directly. Below that, the ActivityManager
        // process list is tried first when it has more than one entry, and getRunningApps is the
        // fallback when that yields no apps.
        if(Build.VERSION.SDK_INT > 22) {
            this.runningApps = AppUtils.getRunningApps(this, 1024, false, this.whiteList);
        } else {
            ActivityManager activityManager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if(processes != null && processes.size() > 1) {
                this.runningApps = AppUtils.getRunningAppsFromProcesses(this, 1024, false, this.whiteList, processes, activityManager);
                if(this.runningApps.size() == 0) {
                    this.runningApps = AppUtils.getRunningApps(this, 1024, false, this.whiteList);
                }
            } else {
                this.runningApps = AppUtils.getRunningApps(this, 1024, false, this.whiteList);
            }
        }

        // Drops this app's own package from the result, so it is never shown or stopped.
        AppUtils.removePackage(this.runningApps, this.getPackageName());
    }

    /**
     * An app counts as picked when its toBeGray view is not GONE, and its package is read from the
     * appPackageName label. getChildAt returns only attached children, so rows that are not on
     * screen give null and are skipped. Returns an empty list when the grid is missing or GONE.
     */
    private List getSelectedPackages() {
        ArrayList selected = new ArrayList();
        int count;
        if(this.appGrid != null && this.appGrid.getVisibility() != View.GONE) {
            count = this.appGrid.getCount();

            for(int i = 0; i < count; ++i) {
                View child;
                if((child = this.appGrid.getChildAt(i)) != null && child.findViewById(R.id.toBeGray).getVisibility() != View.GONE) {
                    selected.add((String)((TextView)child.findViewById(R.id.appPackageName)).getText());
                }
            }
        }

        return selected;
    }

    /**
     * Lays out every app in a single row, with width = spacing + (spacing + column) * count. For
     * example, column 60, spacing 10 and 5 apps give 10 + 70 * 5 = 360 px. NO_STRETCH keeps
     * the columns at the fixed width.
     */
    private void updateGridAdapter() {
        int appCount = this.runningApps.size();
        Resources resources = this.getResources();
        // Column width is the app size plus the extra size dimension; appCount also sets the
        // column count, so all apps sit in a single row.
        int columnWidth = resources.getDimensionPixelSize(R.dimen.grid_view_app_size) + resources.getDimensionPixelSize(R.dimen.grid_view_app_size_add);
        int spacing = resources.getDimensionPixelSize(R.dimen.apps_gridview_horizontal_spacing);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(spacing + (spacing + columnWidth) * appCount, LinearLayout.LayoutParams.MATCH_PARENT);
        this.appGrid.setLayoutParams(params);
        this.appGrid.setColumnWidth(columnWidth);
        this.appGrid.setStretchMode(GridView.NO_STRETCH);
        this.appGrid.setNumColumns(appCount);
        // The adapter gets the application context and shares the runningApps list.
        AppGridAdapter adapter = new AppGridAdapter(this.getApplicationContext(), this.runningApps);
        this.appGrid.setAdapter(adapter);
    }

    /**
     * Resets the screen to the one-tap state: list visible, result hidden, CleanTouchListener on
     * the ball and the one_tap_boost label.
     */
    private void showOneTapState() {
        this.appListContainer.setVisibility(View.VISIBLE);
        this.cleanResultLayout.setVisibility(View.GONE);
        this.boostBallView.setOnTouchListener(new CleanTouchListener(MainActivity.this));
        this.oneTapCleanText.setText(R.string.one_tap_boost);
    }

    /**
     * Clears any pending service action first, so a leftover value cannot drive the service. On
     * API 16 and above, an enabled service boosts at once (record "18") and a disabled one opens
     * the dialog (record "19"). Below API 16 the boost runs without the service.
     */
    final void onBoostClicked() {
        MyAccessibilityService.clearPendingAction();
        if(Build.VERSION.SDK_INT >= 16) {
            if(AppUtils.isAccessibilityEnabled(MainActivity.this)) {
                this.boostWithAccessibility();
                ReportSender.appendFuncRecord(this, "18");
                FlurryLogger.logEvent("MA_B");
            } else {
                showAccessibilityDialog(this);
                ReportSender.appendFuncRecord(this, "19");
                FlurryLogger.logEvent("MA_B");
            }
        } else {
            this.boostWithoutAccessibility();
        }

    }

    /**
     * Neither the Back key nor a touch outside closes the dialog, so its two buttons are the way
     * out; the positive listener receives both this activity and the context.
     */
    private void showAccessibilityDialog(Context context) {
        DialogBuilder builder;
        (builder = new DialogBuilder(context)).setTitle(context.getString(R.string.open_super_clean_title));
        builder.setMessage(context.getString(R.string.open_super_clean_description));
        builder.setPositiveButton(context.getString(R.string.open_accessibility_button_text), new ConfirmBoostListener(this, context));
        builder.setNegativeButton(context.getString(R.string.later), new DismissDialogListener(this));
        StyledDialog dialog;
        (dialog = builder.create()).setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Treats the view as a circle whose radius is half its width, centred on screen at (left +
     * radius, top + radius). Take width 200 at (100, 300): radius 100, limit 70. A touch at (250,
     * 400) is 50 away, so it is inside; a touch at (280, 450) gives dx 80 and dy 50, sqrt(8900) =
     * 94, so it is outside.
     */
    final boolean isTouchInsideButton(View view, MotionEvent event) {
        boolean inside = true;
        int touchX = (int)event.getRawX();
        int touchY = (int)event.getRawY();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int radius = (view.getRight() - view.getLeft()) / 2;
        // only touches within 70% of the ball's radius count
        int maxDistance = radius * 70 / 100;
        int dx = Math.abs(left + radius - touchX);
        int dy = Math.abs(top + radius - touchY);
        if((int)Math.sqrt(dx * dx + dy * dy) > maxDistance) {
            inside = false;
        }

        return inside;
    }

    private void boostWithAccessibility() {
        // Apps to stop are the scanned apps whose package is not in the picked list; with no scan,
        // the list stays empty.
        List selectedPackages = this.getSelectedPackages();
        List appsToStop = new ArrayList();
        List apps = this.runningApps;
        if(apps != null) {
            Iterator iterator = apps.iterator();

            while(iterator.hasNext()) {
                AppInfo app;
                if(!selectedPackages.contains((app = (AppInfo)iterator.next()).getPackageName())) {
                    appsToStop.add(app);
                }
            }
        }

        // Available memory is saved before any app is stopped, so that a later reading can be
        // compared with it.
        MemoryManager.freeBefore = MemoryManager.getAvailableMemory(this);
        // Action 1 makes MyAccessibilityService click through the Settings force-stop screens.
        MyAccessibilityService.setPendingAction(1);
        if(AppUtils.shouldSortApps(this)) {
            Collections.sort(appsToStop, new AppComparator());
        }

        AppState.startBoost(this, appsToStop, false);
    }

    /**
     * Starts AppState with an empty list and the flag true, then CleanResultThread, with no
     * accessibility steps.
     */
    private void boostWithoutAccessibility() {
        AppState.startBoost(this, new ArrayList(), true);
        new CleanResultThread(this).start();
    }

    public void animateIconToTarget(Activity activity, ImageView iconView, View targetView) {
        if(this.mainLayout != null) {
            // Removes the previous flying copy, if any, so only one exists at a time.
            this.mainLayout.removeView(this.flyingIconView);
            this.flyingIconView = new ImageView(activity);

            int[] iconLocation = new int[2];
            iconView.getLocationInWindow(iconLocation);
            int[] targetLocation = new int[2];
            targetView.getLocationInWindow(targetLocation);
            int width = iconView.getWidth();
            int height = iconView.getHeight();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = iconLocation[0];
            // The copy starts at the icon's window position, raised by half its height.
            params.topMargin = iconLocation[1] - height / 2;
            this.flyingIconView.setImageDrawable(iconView.getDrawable());
            this.mainLayout.addView(this.flyingIconView, params);
            // The offsets are doubled. For an icon at (100, 500) and a target at (300, 100), the
            // copy moves 400 right and 800 up while shrinking to half size around its top-left
            // corner, over 600 ms with deceleration.
            TranslateAnimation translate = new TranslateAnimation(0.0F, (targetLocation[0] - iconLocation[0]) * 2, 0.0F, (targetLocation[1] - iconLocation[1]) * 2);
            translate.setDuration(600L);
            ScaleAnimation scale = new ScaleAnimation(1.0F, 0.5F, 1.0F, 0.5F);
            scale.setDuration(600L);
            AnimationSet animationSet;
            (animationSet = new AnimationSet(true)).setInterpolator(new DecelerateInterpolator(2.0F));
            animationSet.addAnimation(translate);
            animationSet.addAnimation(scale);
            animationSet.setAnimationListener(new FlyIconAnimListener(this));
            this.flyingIconView.startAnimation(animationSet);
        }

    }

    final void showAppCount() {
        if(this.appNumView == null) {
            this.appNumView = (TextView)this.findViewById(R.id.appNum);
        }

        if(this.appNumDescriptionView == null) {
            this.appNumDescriptionView = (TextView)this.findViewById(R.id.appNumDescription);
        }

        // Shows the scanned count; an empty list shows 0.
        this.appNumView.setText("" + this.runningApps.size());
        this.appNumDescriptionView.setText(R.string.activity_main_n_apps_slow_down_phone);
        this.appNumView.setVisibility(View.VISIBLE);
        this.appNumDescriptionView.setVisibility(View.VISIBLE);
        // The grid is rebuilt before the static fields are published, and the list is then marked
        // as shown through AppUtils.
        this.setupAppGrid();
        this.bindSharedViews();
        AppUtils.markAppListShown(this);
    }

    /**
     * Clears running animations before hiding the views, so a repeating rotation does not keep
     * running on a GONE view.
     */
    final void hideBoostViews() {
        this.boostBallView.setVisibility(View.GONE);
        this.oneTapCleanText.clearAnimation();
        this.oneTapCleanText.setVisibility(View.GONE);
        this.boostLoadingView.clearAnimation();
        this.boostLoadingView.setVisibility(View.GONE);
    }

    public void ensureSetup() {
        // Setup runs once and is then marked done, so later launches skip it.
        if(!AppUtils.isSetupDone(this)) {
            AppUtils.runSetup(this);
            AppUtils.markSetupDone(this);
        }

    }

    private void checkRepackaged() {
        if(DeviceInfo.getInstance(this).isSignatureMismatched()) {
            Toast.makeText(this, R.string.repackaged_tips, Toast.LENGTH_LONG).show();
            this.finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        smart.cleaner.booster.custom.views.TipsManager.dismissTips();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // While a boost runs, the pending action is kept so the service can finish its clicks
        // after the activity is gone.
        if(!AppState.isBoosting) {
            MyAccessibilityService.clearPendingAction();
        }

        this.releaseDrawables();
        this.unregisterReceiver(this.accessibilityReceiver);
    }

    private void registerAccessibilityReceiver(Context context) {
        this.accessibilityReceiver = new AccessibilityOpenedReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.smart.cleaner.booster.clean.openaccessibility");
        context.registerReceiver(this.accessibilityReceiver, filter);
    }

    /**
     * For each app whose icon loads as non-null, the drawable callback is detached and the stored
     * icon dropped; the list is then emptied.
     */
    private void releaseDrawables() {
        if(this.runningApps != null) {
            Iterator iterator = this.runningApps.iterator();

            while(iterator.hasNext()) {
                AppInfo app;
                Drawable icon;
                if((icon = (app = (AppInfo)iterator.next()).loadIcon(this)) != null) {
                    icon.setCallback(null);
                    app.setIcon(null);
                }
            }

            this.runningApps.clear();
        }

    }
}
