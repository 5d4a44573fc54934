/*
 * Shows a native ad as a recommendation popup opened from a notification. onCreate records usage
 * events, loads the ad config for "fadfnra_sc" and looks for a cached ad under a primary
 * placement, then a fill placement, finishing at once when neither holds a loaded ad. Otherwise
 * the banner is sized and bindAdViews fills the banner, icon, title, description and button,
 * preferring config values over the ad's own, then registers the popup for ad interaction. Touches
 * outside handled views are swallowed, a pause finishes the activity, and onDestroy recycles the
 * decoded bitmaps.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import smart.cleaner.booster.ads.AdLoader;
import smart.cleaner.booster.ads2.AdPlacementIds;
import smart.cleaner.booster.ads2.NativeAdCache;
import smart.cleaner.booster.custom.views.AdjustableImageView;
import smart.cleaner.booster.utility.AppUtils;
import smart.cleaner.booster.utility.CrashReporter;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

public class ActivityNotiRecommend extends Activity {
	
	private NativeAd nativeAd;
	private AdjustableImageView adBanner;
	private ImageView adIcon;
	private TextView adTitle;
	private TextView adDescription;
	private Button installButton;
	private NativeAdCache adConfig;
	private LinearLayout resultPopup;
	private Bitmap bannerBitmap;
	private Bitmap iconBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noti_re);
		
		FlurryLogger.initFlurry(this, "YOUR_FLURRY_API_KEY");
		ReportSender.appendFuncRecord(this, "6");
		FlurryLogger.logEvent("ANR_OO");
		
		adConfig = new NativeAdCache();
		adConfig = adConfig.load(this, "fadfnra_sc");
		
		// With no loaded ad the activity finishes before any view lookup; onDestroy still runs,
		// and its bitmap null checks leave nothing to recycle.
		if (!loadAd("YOUR_PLACEMENT_ID_NOTIFY_RECOMMEND", "YOUR_PLACEMENT_ID_FILL_NOTIFY_RECOMMEND")) {
			finish();
			return;
		} 
		
		resultPopup = (LinearLayout) findViewById(R.id.result_popup);
		// The popup's own click listener is set before bindAdViews registers the same view for ad
		// interaction.
		resultPopup.setOnClickListener(new RecommendCloseListener(this));
		adBanner = (AdjustableImageView) findViewById(R.id.ad_banner);
		resizeBanner(this, null);
		adIcon = (ImageView) findViewById(R.id.ad_icon);
		adTitle = (TextView) findViewById(R.id.ad_title);
		adDescription = (TextView) findViewById(R.id.ad_description);
		installButton = (Button) findViewById(R.id.ad_install);
		bindAdViews();
	}

	// Tries the first placement, falls back to the second
	private boolean loadAd(String placementName, String fillPlacementName) {
		// A placement name is resolved to an id before each lookup; an ad that exists but is not
		// loaded counts as missing.
		nativeAd = AdLoader.getCachedAd(AdPlacementIds.resolveAdId(this, placementName));
		if (nativeAd == null || !nativeAd.isAdLoaded()) {
			nativeAd = AdLoader.getCachedAd(AdPlacementIds.resolveAdId(this, fillPlacementName));
			if (nativeAd == null || !nativeAd.isAdLoaded()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The banner width is one fixed dimension with no margin taken off; for a width of 900 the
	 * height cap is 900*628/1200 = 471, and with a null image that cap is the height.
	 */
	private void resizeBanner(Context context, NativeAd.Image image) {
		int imageWidth = (int) context.getResources().getDimension(R.dimen.recommend_ad_width);
		int maxHeight = imageWidth * 628 / 1200;
		int originHeight = 10000;
		if (image != null) {
			originHeight = image.getHeight() * imageWidth / image.getWidth();
		}
		
		if (adBanner != null) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adBanner.getLayoutParams();
			params.height = Math.min(maxHeight, originHeight);
			params.width = imageWidth;
			adBanner.setLayoutParams(params);
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consume all touch events; the popup is closed only through its own listener
		return true;
	}
	
	/* Finish the activity when activity paused*/
	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}

	/**
	 * Fills the banner and icon from config image bytes when present and decodable, otherwise
	 * downloads the ad's own images; texts use config values only when non-blank after trimming.
	 */
	private void bindAdViews() {
		try {
			if (adConfig != null && adConfig.coverImage != null && adConfig.coverImage.length != 0) {
				bannerBitmap = AppUtils.decodeBitmap(adConfig.coverImage);
				if (bannerBitmap == null) {
					NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), adBanner);
				} else {
					adBanner.setImageBitmap(bannerBitmap);
				}
				// The decoded bytes are dropped so the config object stops holding them.
				adConfig.coverImage = null;
			} else {
				NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), adBanner);
			}
		} catch (OutOfMemoryError e) {
			// The error is logged, and a bitmap decoded before the failure is recycled; binding
			// goes on with the icon and texts.
			CrashReporter.logOutOfMemory(this, e, "P_RAS", "E_GHFOME");
			if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
				bannerBitmap.recycle();
			}
		}
		
		try {
			if (adConfig != null && adConfig.iconImage != null && adConfig.iconImage.length != 0) {
				iconBitmap = AppUtils.decodeBitmap(adConfig.iconImage);
				if (iconBitmap == null) {
					NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
				} else {
					adIcon.setImageBitmap(iconBitmap);
				}
				adConfig.iconImage = null;
			} else {
				NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
			}
		} catch (OutOfMemoryError e) {
			CrashReporter.logOutOfMemory(this, e, "P_RAS", "E_GHFOME");
			if (iconBitmap != null && !iconBitmap.isRecycled()) {
				iconBitmap.recycle();
			}
		}

		if (adConfig != null && adConfig.title != null && !"".equals(adConfig.title.trim())) {
			adTitle.setText(adConfig.title);
		} else {
			adTitle.setText(nativeAd.getAdTitle());
		}

		if (adConfig != null && adConfig.body != null && !"".equals(adConfig.body.trim())) {
			adDescription.setText(adConfig.body);
		} else {
			adDescription.setText(nativeAd.getAdBody());
		}

		if (adConfig != null && adConfig.callToAction != null && !"".equals(adConfig.callToAction.trim())) {
			installButton.setText(adConfig.callToAction);
		} else {
			installButton.setText(nativeAd.getAdCallToAction());
		}
		
		// The whole popup is registered, so taps anywhere on it reach the ad library.
		nativeAd.registerViewForInteraction(resultPopup);
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Bitmaps may already be recycled by an OutOfMemoryError handler, hence the isRecycled
		// check before recycling and clearing each.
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
		System.gc();
	}
}
