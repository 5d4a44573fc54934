/*
 * Shows a charging screen over the lock screen: the battery percentage, a level bar, a looping
 * upward swipe while plugged in, three charge stages lit by level, a clock, and a native ad when
 * one loads. Views and layout sizes are held in static fields, so static methods such as
 * refreshChargingState and hideAd can redraw the screen without an instance. onCreate reads the
 * dimensions, binds the views, registers a battery-changed receiver, draws the first state from
 * the "powerConnect" extra, then starts a clock timer aligned to the minute and a call-state
 * listener. onDestroy releases the receiver, timer and listener.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import java.util.Date;
import java.util.Timer;

import smart.cleaner.booster.ads.AdPlacementManager;
import smart.cleaner.booster.ads2.AdPlacementIds;
import smart.cleaner.booster.battery.BatteryUtils;
import smart.cleaner.booster.battery.PopupMenuFactory;
import smart.cleaner.booster.custom.views.AdjustableImageView;
import smart.cleaner.booster.custom.views.SildingLayout;
import smart.cleaner.booster.utility.CrashReporter;
import smart.cleaner.booster.utility.DateUtils;
import smart.cleaner.booster.utility.url.DeviceInfo;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

/**
 * 充电屏
 *
 */
public class ActivityFastCharge extends Activity {
    /**
     * 动画的高度
     */
    private static int batteryImgHeight;
    /**
     * 没有广告时的marginTop
     */
    private static int batteryMarginTopBig;
    /**
     * 有广告时的marginTop
     */
    static int batteryMarginTopSmall;
    /**
     * Read in onCreate along with the other layout dimensions.
     */
    private static int batteryLevelMargin;
    /**
     * The most recently created instance; static code goes through it for resources, and
     * getBatteryImageHeight casts it to Activity.
     */
    public static Context appContext;
    /**
     * 电池高度
     */
    private static int batteryHeight = 0;
    /**
     * Per-stage guards, so that repeated battery updates within one stage do not restart that
     * stage's pulse animation; initViews and resetChargeStages set them back to false.
     */
    private static boolean fastAnimStarted;
    private static boolean fullAnimStarted;
    private static boolean trickleAnimStarted;

    /**
     * Level seen by the latest onCreate; animateSwipe compares against previousLevel, the level it
     * last started the swipe for, to skip restarting an unchanged swipe.
     */
    static int currentLevel;
    static int previousLevel;

    static TextView timeText;
    static TextView dateText;

    private static LinearLayout batteryLevelBar;

    private static ImageView chargingSwipe;
    /**
     * 三种模式的动画
     */
    private static ImageView fastChargeImage;
    private static ImageView fullChargeImage;
    private static ImageView trickleChargeImage;

    private static LinearLayout fastChargeLayout;
    private static LinearLayout fullChargeLayout;
    private static LinearLayout trickleChargeLayout;

    private static ImageView fastChargeWater;
    private static ImageView fullChargeWater;
    private static ImageView trickleChargeWater;
    static LinearLayout adContainer;
    static AdjustableImageView adBanner;
    /**
     * 标题
     */
    private static TextView adTitle;
    /**
     * 内容
     */
    private static TextView adDescription;
    /**
     * 三种文字
     */
    private static TextView fastChargeTxt;
    private static TextView fullChargeTxt;
    private static TextView trickleChargeTxt;
    /**
     * 安装按钮
     */
    private static Button adInstallButton;
    private static LinearLayout lockerBatteryLayout;
    private static TextView batteryText;
    private static SildingLayout slidingLayout;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private FastChargeBatteryReceiver batteryReceiver;
    private static TextView chargeCompleteText;
    private static TextView chargeDisconnectedText;
    private static TextView chargingText;
    private static Animation chargingAnim;
    LinearLayout settingsLayout;
    private ImageView slideHintImage;
    smart.cleaner.booster.custom.app.BitmapCache adModel;
    /**
     * Static flag, true from onResume until onPause.
     */
    public static boolean resumed = false;
    FastChargeHandler fastChargeObserver = new FastChargeHandler(this);
    // The clock timer and the call listener, released at onDestroy.
    private Timer timeTimer;
    private PhoneStateListener phoneListener;
    private int defaultStep = 5;
    smart.cleaner.booster.custom.views.ListPopupMenu settingsMenu;

    /**
     * initViews sets this just before its own loadAd, so the first onResume does not request a
     * second ad; onResume then clears it, so later resumes can request again once the cooldown has
     * passed.
     */
    private boolean adPending = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // These flags let the window appear above the keyguard and dismiss a non-secure keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_charger);
        FlurryLogger.initFlurry(this, "YOUR_ANALYTICS_API_KEY");
        ReportSender.appendFuncRecord(this, "37");
        FlurryLogger.logEvent("C_OO");
        // The dimensions must be read before initViews, which copies batteryImgHeight into
        // batteryHeight and uses the margins.
        batteryImgHeight = (int) this.getResources().getDimension(
                R.dimen.locker_battery_img_height);
        batteryMarginTopBig = (int) this.getResources().getDimension(
                R.dimen.battery_margin_top_big);
        batteryMarginTopSmall = (int) this.getResources().getDimension(
                R.dimen.battery_margin_top_small);
        batteryLevelMargin = (int) this.getResources().getDimension(
                R.dimen.battery_level_margin);
        // Set before initViews, because getBatteryImageHeight and the loading of chargingAnim both
        // go through appContext.
        appContext = this;
        initViews();
        registerBatteryReceiver(this);
        // If the extra is missing, the value is false, and the screen starts in the disconnected
        // state.
        boolean powerConnected = getIntent().getBooleanExtra("powerConnect", false);
        int batteryLevel = BatteryUtils.getBatteryLevel(this);
        showChargingState(batteryLevel, powerConnected);
        // Runs after showChargingState, so previousLevel takes the level from the previous
        // onCreate (0 on the first), and currentLevel keeps this one.
        previousLevel = currentLevel;
        currentLevel = batteryLevel;
        scheduleTimeUpdate();
        registerPhoneStateListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Requests an ad only when the cooldown has passed and initViews has not just requested
        // one.
        if (BatteryUtils.isAdShowCooldownOver(this) && !this.adPending) {
            loadAd();
        }
        this.adPending = false;
        new FastChargeDelayThread(this).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.batteryReceiver != null) {
            // Any exception from unregistering is ignored, so the teardown still reaches the timer
            // and the listener.
            try {
                unregisterReceiver(this.batteryReceiver);
            } catch (Exception e) {
            }
        }
        // onCreate always assigns timeTimer, so cancelling here stops the minute updates.
        timeTimer.cancel();
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        // Drops the ad bitmap from a view that a static field still references.
        if (adBanner != null)
            adBanner.setImageBitmap(null);
        System.gc();
    }

    private void initViews() {
        // The flags are static and outlive the previous instance, so they are reset here to let
        // the new screen restart the stage pulse.
        fastAnimStarted = false;
        fullAnimStarted = false;
        trickleAnimStarted = false;
        this.slidingLayout = ((SildingLayout) findViewById(R.id.silding_layout));
        this.slidingLayout.setOnSildingFinishListener(new FastChargeCloseListener(this));
        this.slidingLayout.setTouchView(this.slidingLayout);
        // Copies batteryImgHeight, which onCreate read just before this call.
        batteryHeight = ActivityFastCharge.getBatteryImageHeight();
        timeText = (TextView) findViewById(R.id.time);
        dateText = (TextView) findViewById(R.id.date);
        Date date = new Date();
        timeText.setText(DateUtils.formatTime(date, this));
        // Builds the date line as weekday, two spaces, then the formatted date.
        dateText.setText(DateUtils.getWeekday(date) + "  " + DateUtils.formatDate(date, this));
        batteryText = (TextView) findViewById(R.id.batteryTxt);
        batteryLevelBar = (LinearLayout) findViewById(R.id.battery_level);
        chargingSwipe = (ImageView) findViewById(R.id.charging_swipe);
        lockerBatteryLayout = (LinearLayout) findViewById(R.id.locker_battery);
        chargeCompleteText = (TextView) findViewById(R.id.charge_complete_text);
        chargeDisconnectedText = (TextView) findViewById(R.id.charge_disconnected_text);
        chargingText = (TextView) findViewById(R.id.charging_text);
        fastChargeImage = (ImageView) findViewById(R.id.fast_charge_img);
        fullChargeImage = (ImageView) findViewById(R.id.full_charge_img);
        trickleChargeImage = (ImageView) findViewById(R.id.trickle_charge_img);
        fastChargeWater = (ImageView) findViewById(R.id.fast_charge_water);
        fullChargeWater = (ImageView) findViewById(R.id.full_charge_water);
        trickleChargeWater = (ImageView) findViewById(R.id.trickle_charge_water);
        chargingAnim = AnimationUtils.loadAnimation(appContext, R.anim.changing_3stage_anim);
        fastChargeTxt = (TextView) findViewById(R.id.fast_charge_txt);
        fullChargeTxt = (TextView) findViewById(R.id.full_charge_txt);
        trickleChargeTxt = (TextView) findViewById(R.id.trickle_charge_txt);
        this.slideHintImage = ((ImageView) findViewById(R.id.slide_to_unlock_hint));
        // The cast on the next line needs this resource to be an animation-list.
        this.slideHintImage.setImageResource(R.anim.slide_to_unlock_anim);
        ((AnimationDrawable) this.slideHintImage.getDrawable()).start();
        initChargeModes();
        this.settingsLayout = ((LinearLayout) findViewById(R.id.settings));
        this.settingsMenu = PopupMenuFactory.createMenu(this);
        this.settingsLayout.setOnClickListener(new FastChargeRetryClickListener(this));
        adContainer = (LinearLayout) findViewById(R.id.ad_container);
        adTitle = (TextView) findViewById(R.id.ad_title);
        adDescription = (TextView) findViewById(R.id.ad_description);
        adInstallButton = (Button) findViewById(R.id.ad_install);
        adBanner = (AdjustableImageView) findViewById(R.id.ad_banner);
        // Set before loadAd so that the first onResume skips its own request.
        this.adPending = true;
        loadAd();
    }

    /**
     * 三种模式
     */
    private void initChargeModes() {
        fastChargeLayout = ((LinearLayout) findViewById(R.id.fast_charge));
        fastChargeLayout.setOnClickListener(new FastChargeTipOneClickListener(this));
        fullChargeLayout = (LinearLayout) findViewById(R.id.full_charge);
        fullChargeLayout.setOnClickListener(new FastChargeTipTwoClickListener(this));
        trickleChargeLayout = (LinearLayout) findViewById(R.id.trickle_charge);
        trickleChargeLayout.setOnClickListener(new FastChargeTipThreeClickListener(this));
    }

    /**
     * load ad
     */
    private void loadAd() {
        // Goes no further unless BatteryUtils.canRemoveAds returns true.
        if (!BatteryUtils.canRemoveAds(this)) {
            return;
        }
        // Records the show time before the request, so the cooldown runs from the request even if
        // no ad arrives.
        BatteryUtils.saveAdShowLastTimeNow(this);
        String coolerAdPlacementId = AdPlacementIds.resolveAdId(this,
                "YOUR_PLACEMENT_ID_BATTERY_LOCKER");
        AdPlacementManager placementManager;
        try {
            // If the manager cannot be built, the error is printed and the request is dropped.
            placementManager = new AdPlacementManager(this, coolerAdPlacementId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        placementManager.setCallback(new FastChargeAdListener(this));
        placementManager.loadAds();
    }

    /**
     * Fills in the title, body and call-to-action, sizes the banner, starts the image load, and
     * only then registers the container for clicks; it returns true only after that registration,
     * and false for a null ad or an out-of-memory error.
     */
    boolean bindAd(NativeAd nativeAd, boolean onFinish) {
        boolean result = false;
        if (nativeAd != null) {
            adTitle.setText(nativeAd.getAdTitle());
            adDescription.setText(nativeAd.getAdBody());
            adInstallButton.setText(nativeAd.getAdCallToAction());
            try {
                NativeAd.Image adImage = nativeAd.getAdCoverImage();
                // The cover image can be null right after loading, so it is fetched once more
                // after 10 ms.
                if (adImage == null) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    adImage = nativeAd.getAdCoverImage();
                }
                resizeAdBanner(this, adImage);
                if (adImage != null)
                    loadAdImage(this, adImage.getUrl());
                else
                    BatteryUtils.setAdShowLastTime(this, System.currentTimeMillis() - 61000);
            } catch (OutOfMemoryError e) {
                CrashReporter.logOutOfMemory(appContext, e, "P_CAS", "E_GHFOME");
                // Returns false before registering, so a failed bind leaves the container without
                // click handling.
                return result;
            }
            nativeAd.registerViewForInteraction(adContainer);
            result = true;
        }
        return result;
    }

    private void loadAdImage(Context context, String url) {
        new FastChargeIconLoaderThread(this, context, url).start();
    }

    /**
     * 隐藏广告
     */
    static void hideAd() {
        // Collapses the ad and moves the battery block down to the margin used when no ad is
        // shown.
        adContainer.setVisibility(View.GONE);
        setBatteryMarginTop(batteryMarginTopBig);
    }

    static void setBatteryMarginTop(int topMargin) {
        // The cast requires lockerBatteryLayout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lockerBatteryLayout
                .getLayoutParams();
        params.topMargin = topMargin;
        lockerBatteryLayout.setLayoutParams(params);
    }

    private void resizeAdBanner(Context context, NativeAd.Image adImage) {
        // 628 / 1200
        int adIvPadding = (int) context.getResources().getDimension(R.dimen.battery_ad_container_margin_left);
        // Banner width is the screen width minus the side margin on both sides; for example, 1080
        // − 2×30 = 1020.
        int screenWidth = DeviceInfo.getInstance(context).getScreenWidth(context) - adIvPadding * 2;
        //628px与1200px的比值获得的高度
        int maxHeight = 628 * screenWidth / 1200;
        // 10000 makes the cap win when there is no image.
        int adHeight = 10000;
        if (adImage != null) {
            // Scales the image height to the banner width; a 1200×800 image at width 1020 gives
            // 680, and the cap then trims it to 533.
            adHeight = adImage.getHeight() * screenWidth / adImage.getWidth();
        }
        if (adBanner != null) {
            adBanner.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, Math.min(maxHeight, adHeight)));
        }
    }

    /**
     * 获取充电动画的区域的高度
     */
    private static int getBatteryImageHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) appContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Returns the dimension that onCreate read, or 0 if onCreate has not read it yet.
        return ActivityFastCharge.batteryImgHeight;
    }

    private static int scaleByPercent(int value, int percent) {
        // Multiplies before dividing, so integer truncation happens once: level 45 on a 300 px
        // height gives 13500/100 = 135.
        return value * percent / 100;
    }

    public static void setPercentText(String percent) {
        // Applies a separate absolute size to the last character, which is the "%" in every
        // caller.
        int startIndex = percent.length() - 1;
        int endIndex = percent.length();
        int fontSize = (int) appContext.getResources().getDimension(
                R.dimen.battery_text_percent_size);
        SpannableStringBuilder span = new SpannableStringBuilder(percent);
        span.setSpan(new AbsoluteSizeSpan(fontSize), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        batteryText.setText(span);
    }

    /**
     * 显示电量状态
     */
    private static void showChargingState(int level, boolean isPlugged) {
        // Takes the plugged state from the caller, while refreshChargingState asks
        // BatteryUtils.isPlugged.
        setPercentText(level + "%");
        setBatteryLevelHeight(level);
        // The margin follows whether the ad is showing: the larger margin when it is gone, the
        // smaller one otherwise.
        if (ActivityFastCharge.adContainer.getVisibility() == View.GONE) {
            setBatteryMarginTop(batteryMarginTopBig);
        } else {
            setBatteryMarginTop(batteryMarginTopSmall);
        }
        if (isPlugged) {
            // At exactly 100 while plugged in, "complete" shows instead of "charging"; the swipe
            // and the stages still update.
            if (level == 100) {
                ActivityFastCharge.chargingText.setVisibility(View.GONE);
                chargeCompleteText.setVisibility(View.VISIBLE);
                chargeDisconnectedText.setVisibility(View.GONE);
            } else {
                ActivityFastCharge.chargingText.setVisibility(View.VISIBLE);
                chargeCompleteText.setVisibility(View.GONE);
                chargeDisconnectedText.setVisibility(View.GONE);
            }
            animateSwipe(level);
            updateChargeStages(level);
        } else {
            // Unplugged: only the disconnected text shows, the swipe stops and every stage goes
            // dark.
            chargingText.setVisibility(View.GONE);
            chargeCompleteText.setVisibility(View.GONE);
            chargeDisconnectedText.setVisibility(View.VISIBLE);
            hideChargingSwipe();
            resetChargeStages();
        }
    }

    /**
     * 通过level和电量是否连接，更改电量状态
     */
    static void refreshChargingState(int level, int scale) {
        // scale is not used; the plugged state is read from BatteryUtils.isPlugged instead of
        // being passed in.
        boolean isPlugged = BatteryUtils.isPlugged(appContext);
        setPercentText(level + "%");
        setBatteryLevelHeight(level);
        if (ActivityFastCharge.adContainer.getVisibility() == View.GONE) {
            setBatteryMarginTop(batteryMarginTopBig);
        } else {
            setBatteryMarginTop(batteryMarginTopSmall);
        }
        if (isPlugged) {
            if (level == 100) {
                ActivityFastCharge.chargingText.setVisibility(View.GONE);
                chargeCompleteText.setVisibility(View.VISIBLE);
                chargeDisconnectedText.setVisibility(View.GONE);
            } else {
                ActivityFastCharge.chargingText.setVisibility(View.VISIBLE);
                chargeCompleteText.setVisibility(View.GONE);
                chargeDisconnectedText.setVisibility(View.GONE);
            }
            animateSwipe(level);
            updateChargeStages(level);
        } else {
            chargingText.setVisibility(View.GONE);
            chargeCompleteText.setVisibility(View.GONE);
            chargeDisconnectedText.setVisibility(View.VISIBLE);
            hideChargingSwipe();
            resetChargeStages();
        }
    }

    /**
     * 设置默认动画
     */
    private static void animateSwipe(int level) {
        // A visible swipe is restarted only when the level has changed, so repeated broadcasts at
        // the same level do not reset its motion.
        if ((chargingSwipe.getVisibility() == View.VISIBLE)
                && (level == previousLevel))
            return;
        previousLevel = level;
        chargingSwipe.setVisibility(View.VISIBLE);
        if (batteryHeight == 0) {
            batteryHeight = ActivityFastCharge.getBatteryImageHeight();
        }
        // The rise is level percent of batteryHeight; for example, 60 on 300 px moves 180 px up.
        int moveDistance = ActivityFastCharge.scaleByPercent(level,
                batteryHeight);
        Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
                -moveDistance);
        // Each cycle lasts 3000 ms; fillAfter holds the end position, and the decelerate factor 2
        // slows the motion near the top.
        animation.setDuration(2200 + 800);
        animation.setFillAfter(true);
        // INFINITE repeats the 3 s rise until hideChargingSwipe clears it.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new DecelerateInterpolator(2.0F));
        chargingSwipe.startAnimation(animation);
    }

    private static void hideChargingSwipe() {
        // Only a visible swipe is cleared and hidden, so calling this repeatedly while unplugged
        // does nothing more.
        if (chargingSwipe.getVisibility() == View.VISIBLE) {
            chargingSwipe.clearAnimation();
            chargingSwipe.setVisibility(View.GONE);
        }
    }

    private static void setBatteryLevelHeight(int level) {
        if (batteryHeight == 0) {
            batteryHeight = ActivityFastCharge.getBatteryImageHeight();
        }
        // Bar height is level percent of batteryHeight, with the same truncation as the swipe
        // distance.
        int levelHeight = ActivityFastCharge.scaleByPercent(level,
                batteryHeight);
        ViewGroup.LayoutParams params = batteryLevelBar.getLayoutParams();
        params.height = levelHeight;
        batteryLevelBar.setLayoutParams(params);
    }

    /**
     * Bands: below 80 is fast, 80–99 is full, 100 and above is trickle. Reached stages get the
     * "on" icon and white text, only the current stage gets the pulse ring, and the other rings
     * are cleared. Level 85, for example, lights fast and full and leaves trickle off.
     */
    private static void updateChargeStages(int level) {
        if (level < 80) {
            if (!fastAnimStarted) {
                fastAnimStarted = true;
                fastChargeWater.setImageResource(R.drawable.changing_3stage_circle);
                // chargingAnim is the single Animation instance shared by all three rings.
                fastChargeWater.startAnimation(chargingAnim);
            }
            fullChargeWater.clearAnimation();
            trickleChargeWater.clearAnimation();
            fullChargeWater.setImageDrawable(null);
            trickleChargeWater.setImageDrawable(null);

            fastChargeImage.setImageResource(R.drawable.c_f_on);
            fullChargeImage.setImageResource(R.drawable.c_fu_of);
            trickleChargeImage.setImageResource(R.drawable.c_t_of);


            fastChargeTxt.setTextColor(appContext.getResources().getColor(R.color.white));
            fullChargeTxt.setTextColor(appContext.getResources().getColor(R.color.battery_charge_text_color));
            trickleChargeTxt.setTextColor(appContext.getResources().getColor(R.color.battery_charge_text_color));
        } else if ((level >= 80) && (level < 100)) {
            if (!fullAnimStarted) {
                fullAnimStarted = true;
                fullChargeWater.setImageResource(R.drawable.changing_3stage_circle);
                fullChargeWater.startAnimation(chargingAnim);
            }
            fastChargeWater.clearAnimation();
            trickleChargeWater.clearAnimation();
            fastChargeWater.setImageDrawable(null);
            trickleChargeWater.setImageDrawable(null);

            fullChargeImage.setImageResource(R.drawable.c_fu_on);
            fastChargeImage.setImageResource(R.drawable.c_f_on);
            trickleChargeImage.setImageResource(R.drawable.c_t_of);


            fastChargeTxt.setTextColor(appContext.getResources().getColor(R.color.white));
            fullChargeTxt.setTextColor(appContext.getResources().getColor(R.color.white));
            trickleChargeTxt.setTextColor(appContext.getResources().getColor(R.color.battery_charge_text_color));
        } else {
            if (!trickleAnimStarted) {
                trickleAnimStarted = true;
                trickleChargeWater.setImageResource(R.drawable.changing_3stage_circle);
                trickleChargeWater.startAnimation(chargingAnim);
            }
            fastChargeWater.clearAnimation();
            fullChargeWater.clearAnimation();
            fastChargeWater.setImageDrawable(null);
            fullChargeWater.setImageDrawable(null);

            fastChargeImage.setImageResource(R.drawable.c_f_on);
            fullChargeImage.setImageResource(R.drawable.c_fu_on);
            trickleChargeImage.setImageResource(R.drawable.c_t_on);


            fastChargeTxt.setTextColor(appContext.getResources().getColor(R.color.white));
            fullChargeTxt.setTextColor(appContext.getResources().getColor(R.color.white));
            trickleChargeTxt.setTextColor(appContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * Turns all three stages off and clears every guard, so the next plugged-in update starts its
     * stage pulse again.
     */
    private static void resetChargeStages() {
        fastChargeWater.clearAnimation();
        fullChargeWater.clearAnimation();
        trickleChargeWater.clearAnimation();
        fastChargeWater.setImageDrawable(null);
        fullChargeWater.setImageDrawable(null);
        trickleChargeWater.setImageDrawable(null);

        fastChargeImage.setImageResource(R.drawable.c_f_of);
        fullChargeImage.setImageResource(R.drawable.c_fu_of);
        trickleChargeImage.setImageResource(R.drawable.c_t_of);

        fastChargeTxt.setTextColor(appContext.getResources().getColor(R.color.battery_charge_text_color));
        fullChargeTxt.setTextColor(appContext.getResources().getColor(R.color.battery_charge_text_color));
        trickleChargeTxt.setTextColor(appContext.getResources().getColor(R.color.battery_charge_text_color));

        fastAnimStarted = false;
        fullAnimStarted = false;
        trickleAnimStarted = false;
    }

    private void registerBatteryReceiver(Context context) {
        this.batteryReceiver = new FastChargeBatteryReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Registered on the given context; onDestroy unregisters it from this activity.
        context.registerReceiver(this.batteryReceiver, filter);
    }

    private void registerPhoneStateListener() {
        phoneListener = new FastChargePhoneStateListener(this);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void scheduleTimeUpdate() {
        FastChargeTimeTask task = new FastChargeTimeTask(this);
        timeTimer = new Timer();
        timeTimer
                .schedule(task,
                        (60 - DateUtils.getSeconds(new Date())) * 1000, 60000L);
    }
}
