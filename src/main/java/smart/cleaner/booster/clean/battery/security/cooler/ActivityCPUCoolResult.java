/*
 * Shows the result of a CPU cooling run. If AppUtils reports the CPU overheated, it shows a random
 * temperature drop between 0.7 and 1.9 degrees Celsius and marks the CPU cooled; otherwise it
 * shows a "just optimized" message. It then binds a native ad, taken only from AdLoader's cache
 * (the main placement first, then the fill placement). When a market app is installed it also
 * shows a rating prompt. Back and the back press both return to MainActivity, and onDestroy
 * releases the ad images.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.text.DecimalFormat;

import smart.cleaner.booster.ads.AdLoader;
import smart.cleaner.booster.ads2.AdPlacementIds;
import smart.cleaner.booster.custom.views.AdjustableImageView;
import smart.cleaner.booster.utility.AppUtils;
import smart.cleaner.booster.utility.url.DeviceInfo;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;

public class ActivityCPUCoolResult extends Activity
{
    private static String className = ActivityCPUCoolResult.class.getName();

    private TextView headName;

    private AdjustableImageView adBanner;
    private ImageView adIcon;

    private TextView adName;
    private TextView adDescription;
    private Button adInstallButton;

    private LinearLayout fiveStarLayout;
    private TextView fiveStarRateButton;
    private TextView fiveStarFeedback;

    private LinearLayout maskLayer;

    private TextView tempDropped;
    private TextView cpuCooledDown;

    private LinearLayout adContainer;
    private LinearLayout adChoiceContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cup_cool_result);
        FlurryLogger.initFlurry(this, "YOUR_FLURRY_API_KEY");
        FlurryLogger.logEvent("A_CCR_C");

        headName = (TextView) findViewById(R.id.head_name);
        headName.setText(R.string.cpu_cooler);

        LinearLayout back = (LinearLayout) findViewById(R.id.back);

        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        adChoiceContainer = (LinearLayout) findViewById(R.id.ad_choice_container);
        adBanner = (AdjustableImageView) findViewById(R.id.ad_banner);
        adIcon = (ImageView) findViewById(R.id.ad_icon);
        adName = (TextView) findViewById(R.id.ad_name);
        adDescription = (TextView) findViewById(R.id.ad_description);
        adInstallButton = (Button) findViewById(R.id.ad_install);

        tempDropped = (TextView) findViewById(R.id.temp_dropped);
        cpuCooledDown = (TextView) findViewById(R.id.cpu_cooled_down);
        maskLayer = (LinearLayout) findViewById(R.id.superCleanerMaskLayer);

        // Random temp dropping when device is overheating
        if(AppUtils.isCpuOverheated(this))
        {
            cpuCooledDown.setVisibility(View.VISIBLE);
            cpuCooledDown.setText(R.string.cpu_cooled_down);

            tempDropped.setVisibility(View.VISIBLE);

            double min = 0.7;
            double max = 1.9;
            // Math.random is in [0, 1), so d is in [0.7, 1.9). For example, 0.5 gives 0.7 + 1.2 *
            // 0.5 = 1.3.
            double d = min + ((max - min) * Math.random());
            // "#.#" keeps at most one decimal and drops a trailing zero. For example, 1.0 shows as
            // "1" and 1.25 as "1.2", since DecimalFormat rounds half-even.
            DecimalFormat df = new DecimalFormat("#.#");

            Spanned span = Html.fromHtml(
                    getResources().getText(R.string.cpu_temp_dropped) +
                    " <font color=\"#ffde00\">" + df.format(d) + "</font>" + "\u2103");
            tempDropped.setText(span);
            AppUtils.markCpuCooled(this);

        }else{ //Set just optimized text
            // Without overheating, no temperature figure is shown and AppUtils.markCpuCooled is
            // not called.
            cpuCooledDown.setVisibility(View.VISIBLE);
            cpuCooledDown.setText(R.string.cpu_just_optimized);
            tempDropped.setVisibility(View.GONE);
        }

        // Only ads already cached are shown. The cooler screen requests the same main placement
        // before this screen opens.
        loadNativeAd(this);

        back.setOnClickListener(new CoolResultRetryListener(this));

        maskLayer.setOnClickListener(new CoolResultRestartListener(this));

        this.showFiveStarRate();

    }


    /**
     * The rate views are found and wired only when DeviceInfo reports a market app. Otherwise
     * these fields stay null and the layout keeps its own visibility.
     */
    private void showFiveStarRate()
    {
        final DeviceInfo deviceInfo = DeviceInfo.getInstance(this);
        if (deviceInfo.hasMarketApp())
        {
            fiveStarLayout = (LinearLayout) findViewById(R.id.five_star_rate);

            fiveStarLayout.setVisibility(View.VISIBLE);

            fiveStarRateButton = (TextView) findViewById(R.id.five_star_rate_btn);

            fiveStarFeedback = (TextView) findViewById(R.id.five_star_feedback);

            fiveStarLayout.setOnClickListener(new CoolResultRateListener(this));

            fiveStarRateButton.setOnClickListener(new CoolResultShareListener(this));

            fiveStarFeedback.setOnClickListener(new CoolResultFeedbackListener(this));

        }
    }

    @Override
    public void onBackPressed()
    {
        returnToMain();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and removes the activities above it.
     * This screen then finishes.
     */
    final void returnToMain()
    {
        Intent returnIntent = new Intent(this, MainActivity.class);
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(returnIntent);
        finish();
    }

    private void loadNativeAd(final Context context)
    {
        String posId = AdPlacementIds.resolveAdId(this, "YOUR_PLACEMENT_ID_CPU_COOLER");
        NativeAd nativeAd = AdLoader.getCachedAd(posId);

        // An ad must be present and loaded. The return stops the fill placement from being used
        // when the main one succeeds.
        if (nativeAd != null && nativeAd.isAdLoaded())
        {
            bindNativeAd(context, nativeAd);
            return;
        }

        // The second lookup takes the fill placement's ad.
        posId = AdPlacementIds.resolveAdId(this, "YOUR_PLACEMENT_ID_FILL_CPU_COOLER");
        nativeAd = AdLoader.getCachedAd(posId);

        // If neither placement has a loaded ad, the ad container's visibility is left as the
        // layout sets it.
        if (nativeAd != null && nativeAd.isAdLoaded())
        {
            bindNativeAd(context, nativeAd);
        }



    }

    /**
     * Makes the container visible, sizes the banner to the cover image, fills the title, body and
     * call-to-action, and downloads the icon and cover images. It then adds the ad choices view
     * and registers the whole container for the ad's interaction tracking.
     */
    private void bindNativeAd(Context context, NativeAd nativeAd)
    {
        adContainer.setVisibility(View.VISIBLE);
        NativeAd.Image coverImage = nativeAd.getAdCoverImage();
        AppUtils.resizeAdImage(this, adBanner, coverImage, R.dimen.activity_horizontal_margin);

        NativeAd.Image iconImage = nativeAd.getAdIcon();
        adName.setText(nativeAd.getAdTitle());
        adInstallButton.setText(nativeAd.getAdCallToAction());
        adDescription.setText(nativeAd.getAdBody());
        NativeAd.downloadAndDisplayImage(iconImage, adIcon);
        NativeAd.downloadAndDisplayImage(coverImage, adBanner);

        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);

        // Index 0 places the ad choices view first in its container.
        adChoiceContainer.addView(adChoicesView,0);

        nativeAd.registerViewForInteraction(adContainer);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Ad images are released after super.onDestroy, before the garbage collection request.
        AppUtils.releaseImage(adBanner);
        AppUtils.releaseImage(adIcon);
        System.gc();
    }
}
