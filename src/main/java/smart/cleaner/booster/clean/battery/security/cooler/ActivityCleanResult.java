/*
 * Shows the result screen after a memory clean: it records the available memory now, shows the
 * released-memory text from MemoryManager, fills a native ad panel and may offer a rating prompt.
 * onCreate looks up the ad views before calling loadAd, because showAdViews writes into those
 * fields. The ad content prefers bytes and text kept in a NativeAdCache and falls back to the
 * loaded NativeAd for any part that is missing. Leaving through the back button or the back key
 * returns to MainActivity. onDestroy recycles any bitmaps decoded for the ad.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import smart.cleaner.booster.ads.AdLoader;
import smart.cleaner.booster.ads2.AdPlacementIds;
import smart.cleaner.booster.ads2.NativeAdCache;
import smart.cleaner.booster.custom.app.MemoryManager;
import smart.cleaner.booster.custom.views.AdjustableImageView;
import smart.cleaner.booster.utility.AppState;
import smart.cleaner.booster.utility.AppUtils;
import smart.cleaner.booster.utility.CrashReporter;
import smart.cleaner.booster.utility.url.DeviceInfo;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

public class ActivityCleanResult extends Activity {

    private static String TAG = "ActivityCleanResult";

    private TextView mMemoryReleased; //shows the released memory from MemoryManager

    private NativeAd nativeAd;
    /**
     * Static, so every instance of this screen shares it; loadAd replaces it with a freshly loaded
     * cache, and showAdViews nulls its image arrays once they are used.
     */
    private static NativeAdCache adCache;
    private LinearLayout adContainer;
    private LinearLayout adChoiceContainer;
    private AdjustableImageView adBanner;
    private ImageView adIcon;
    private TextView adName;
    private Button adInstallButton;
    private TextView adDescription;

    /**
     * Kept as fields so the OutOfMemoryError handlers and onDestroy can recycle the decoded
     * bitmaps.
     */
    private Bitmap bannerBitmap;
    private Bitmap iconBitmap;
    private LinearLayout fiveStarRateLayout;
    private TextView fiveStarRateButton;
    private TextView fiveStarFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_result);

        FlurryLogger.initFlurry(this, "YOUR_FLURRY_API_KEY");
        ReportSender.appendFuncRecord(this, "3");
        FlurryLogger.logEvent("ACR_O");
        adCache = new NativeAdCache();
        adCache = adCache.load(this, "fadcra_sc");

        LinearLayout back = (LinearLayout) findViewById(R.id.back);

        // These lookups must run before loadAd, since showAdViews writes to these fields and would
        // fail if they were still null.
        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        adChoiceContainer = (LinearLayout) findViewById(R.id.ad_choice_container);
        adBanner = (AdjustableImageView) findViewById(R.id.ad_banner);
        AppUtils.resizeAdImage(this, adBanner, null, R.dimen.activity_horizontal_margin);
        adIcon = (ImageView) findViewById(R.id.ad_icon);
        adName = (TextView) findViewById(R.id.ad_name);
        adDescription = (TextView) findViewById(R.id.ad_description);
        adInstallButton = (Button) findViewById(R.id.ad_install);
        loadAd();

        mMemoryReleased = (TextView) findViewById(R.id.memory_released);

        // freeAfter is assigned first, so the static value is already set when
        // formatReleasedMemory runs.
        MemoryManager.freeAfter = MemoryManager.getAvailableMemory(this);
        String formatedMemory = MemoryManager.formatReleasedMemory(this);
        mMemoryReleased.setText(formatedMemory);

        back.setOnClickListener(new CleanResultActionClickListener(this));
        setupFiveStarRate();
    }

    /**
     * Tries the main clean-result placement first and then the fill placement; the container is
     * made visible only for an ad that reports it is loaded, and otherwise keeps its layout
     * visibility.
     */
    private void loadAd() {
        adCache = new NativeAdCache();
        adCache = adCache.load(this, "fadcra_sc");
        nativeAd = AdLoader.getCachedAd(AdPlacementIds.resolveAdId(this, "YOUR_PLACEMENT_ID_CLEAN_RESULT"));
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            adContainer.setVisibility(View.VISIBLE);
            showAdViews(this);
        } else {
            nativeAd = AdLoader.getCachedAd(AdPlacementIds.resolveAdId(this, "YOUR_PLACEMENT_ID_FILL_CLEAN_RESULT"));
            if (nativeAd != null && nativeAd.isAdLoaded()) {
                adContainer.setVisibility(View.VISIBLE);
                showAdViews(this);
            }
        }
    }

    private void setupFiveStarRate() {
        // The rating block appears only when a market app is present and AppUtils allows it;
        // otherwise its view fields stay null.
        if (DeviceInfo.getInstance(this).hasMarketApp() && AppUtils.canShowRate(this)) {
            fiveStarRateLayout = (LinearLayout) findViewById(R.id.five_star_rate);
            fiveStarRateLayout.setVisibility(View.VISIBLE);
            fiveStarRateButton = (TextView) findViewById(R.id.five_star_rate_btn);
            fiveStarFeedback = (TextView) findViewById(R.id.five_star_feedback);
            fiveStarRateLayout.setOnClickListener(new CleanResultCleanClickListener(this));
            fiveStarRateButton.setOnClickListener(new CleanResultScanClickListener(this));
            fiveStarFeedback.setOnClickListener(new CleanResultFeedbackClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // While AppState.backPressLocked is true the back key does nothing.
        if(!AppState.backPressLocked) {
            saveExitTime(this);
            goToMain();
        }
    }

    //when back key is pressed, store an adjusted exit time if the last one is old enough
    static void saveExitTime(Context context) {
        // For example, with a last exit at 0 and now at 100000, the gap of 100000 exceeds 47000,
        // so 53000 is stored, which is 47000 ms before now; with a gap of 47000 or less nothing is
        // written.
        long lastExitT = AppUtils.getLastExitTime(context);
        long currentT = System.currentTimeMillis();
        if(currentT - lastExitT > 50000L - 3000L) {
            SharedPreferences sp = context.getSharedPreferences("sp_et_te", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            long fctFake = currentT - 50000L + 3000L;
            editor.putLong("sp_f_c_t", fctFake);
            editor.commit();
        }
    }

    /**
     * when back key is pressed, pass the trigger so MainActivity knows where it was opened from
     */
    final void goToMain() {
        // Uses CLEAR_TOP together with SINGLE_TOP, so an existing MainActivity in the task is
        // brought forward and gets this intent instead of a new instance being started.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("trigger", "ActivityCleanResult");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Clears the lock so that the back key works again.
        AppState.backPressLocked = false;
        try {
            // Waits 500 ms on the calling thread before finishing; if the sleep is interrupted,
            // finish is not called.
            Thread.sleep(500);
            finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void showAdViews(Context context) {
        try {
            // Cached cover bytes take priority; if they fail to decode, the image is fetched
            // through NativeAd instead.
            if (adCache != null && adCache.coverImage != null && adCache.coverImage.length != 0 ) {
                bannerBitmap = AppUtils.decodeBitmap(adCache.coverImage);
                if (bannerBitmap == null) {
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), adBanner);
                } else
                    adBanner.setImageBitmap(bannerBitmap);
                // The bytes are dropped after one use, so a later call on the shared cache takes
                // the download path.
                adCache.coverImage = null;
            } else {
                NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), adBanner);
            }
        } catch (OutOfMemoryError e) {
            // When memory runs out, the error is logged and any partly created banner bitmap is
            // recycled, and filling the rest of the ad still goes on.
            CrashReporter.logOutOfMemory(this, e, "P_CAAS", "E_GHFOME");
            if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
                bannerBitmap.recycle();
            }
        }

        try {
            // The icon follows the same rule as the banner: cached bytes first, and a download
            // when they are missing, empty or fail to decode.
            if (adCache != null && adCache.iconImage != null && adCache.iconImage.length != 0) {
                iconBitmap = AppUtils.decodeBitmap(adCache.iconImage);
                if (iconBitmap == null) {
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
                } else
                    adIcon.setImageBitmap(iconBitmap);
                adCache.iconImage = null;
            } else {
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
            }
        } catch (OutOfMemoryError e) {
            CrashReporter.logOutOfMemory(this, e, "P_CAAS", "E_GHFOME");
            if (iconBitmap != null && !iconBitmap.isRecycled()) {
                iconBitmap.recycle();
            }
        }

        // Each text field takes the cached value only when it is non-null and not blank after
        // trimming; otherwise it uses the NativeAd's own text.
        if (adCache != null && adCache.title != null && !"".equals(adCache.title.trim())) {
            adName.setText(adCache.title);
        } else {
            adName.setText(nativeAd.getAdTitle());
        }

        if (adCache != null && adCache.body != null && !"".equals(adCache.body.trim())) {
            adDescription.setText(adCache.body);
        } else {
            adDescription.setText(nativeAd.getAdBody());
        }

        if (adCache != null && adCache.callToAction != null && !"".equals(adCache.callToAction.trim())) {
            adInstallButton.setText(adCache.callToAction);
        } else {
            adInstallButton.setText(nativeAd.getAdCallToAction());
        }

        // The AdChoices view goes in at index 0 of its container, and the whole ad container is
        // registered so that taps on it count as ad interaction.
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        adChoiceContainer.addView(adChoicesView, 0);
        nativeAd.registerViewForInteraction(adContainer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bitmaps decoded here are recycled and cleared, the image views are released and a
        // garbage collection is requested.
        if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
            bannerBitmap.recycle();
            bannerBitmap = null;
        }
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
            iconBitmap = null;
        }
        AppUtils.releaseImage(adBanner);
        AppUtils.releaseImage(adIcon);
        System .gc();
    }
}
