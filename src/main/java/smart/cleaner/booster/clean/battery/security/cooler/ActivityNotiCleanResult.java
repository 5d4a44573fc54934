/*
 * Shows the result of a cleanup started from a notification, with a native ad below it. onCreate
 * records the launch and usage events, loads the ad text and image config for "fadfnca_sc", starts
 * a background CacheLoadThread together with a 4-second rotation animation, and then looks for a
 * cached ad under a primary placement or a fill placement. When an ad is found the banner is sized
 * and bindAdViews fills the ad views, preferring config values over the ad's own. Any unhandled
 * touch or a pause finishes the activity, and onDestroy recycles the decoded bitmaps and releases
 * both image views.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import smart.cleaner.booster.notify.AppStateHelper;
import smart.cleaner.booster.utility.AppUtils;
import smart.cleaner.booster.utility.CrashReporter;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

public class ActivityNotiCleanResult extends Activity {
	
	private NativeAd nativeAd;
	private LinearLayout adLayout;
	private AdjustableImageView adBanner;
	private ImageView adIcon;
	private TextView adTitle;
	private TextView adDescription;
	private Button installButton;
	private NativeAdCache adConfig;
	private Animation shineAnimation;
	private LinearLayout cleanLayout;
	private Bitmap bannerBitmap;
	private Bitmap iconBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noti_clean_result);
		
		AppStateHelper.recordLaunch(this, 1);

		FlurryLogger.initFlurry(this, "YOUR_FLURRY_API_KEY");
		ReportSender.appendFuncRecord(this, "5");
		FlurryLogger.logEvent("ANCR_OO");
		
		adConfig = new NativeAdCache();
		// load returns the object to keep, which may be null; every later use of adConfig checks
		// it for null before reading fields.
		adConfig = adConfig.load(this, "fadfnca_sc");
		
		cleanLayout = (LinearLayout) findViewById(R.id.clean_layout);
		cleanLayout.setOnClickListener(new NotiCleanResultClickListener(this));

		//clean junk 
		//动画效果
		startCleanAnimation();
		
		//ad
		adLayout = (LinearLayout) findViewById(R.id.ad_layout);
		if (!loadAd("YOUR_PLACEMENT_ID_NOTIFY_CLEAN_RESULT", "YOUR_PLACEMENT_ID_FILL_NOTIFY_CLEAN_RESULT")) {
			// loadAd has already hidden the ad area; returning here leaves adBanner, adIcon and
			// the ad text views null.
			return;
		}

		adBanner = (AdjustableImageView) findViewById(R.id.ad_banner);
		// With a null image originHeight stays 10000, so the banner height is the width-based cap
		// alone.
		resizeBanner(this, null);
		adIcon = (ImageView) findViewById(R.id.ad_icon);
		adTitle = (TextView) findViewById(R.id.ad_name);
		adDescription = (TextView) findViewById(R.id.ad_description);
		installButton = (Button) findViewById(R.id.ad_install);
		bindAdViews();
	}
	
	// Tries the first placement, falls back to the second; hides the ad area when neither is loaded
	private boolean loadAd(String placementName, String fillPlacementName) {
		// Each placement name is resolved to an id before the cache lookup; an ad that exists but
		// reports not loaded counts as missing.
		nativeAd = AdLoader.getCachedAd(AdPlacementIds.resolveAdId(this, placementName));
		if (nativeAd == null || !nativeAd.isAdLoaded()) {
			nativeAd = AdLoader.getCachedAd(AdPlacementIds.resolveAdId(this, fillPlacementName));
			if (nativeAd == null || !nativeAd.isAdLoaded()) {
				findViewById(R.id.divide_line).setVisibility(View.GONE);
				adLayout.setVisibility(View.GONE);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Width is the card width minus both side margins; the height is the smaller of a 1200:628 cap
	 * and the image scaled to that width. For imageWidth 600 the cap is 600*628/1200 = 314; a
	 * 1000x400 image scales to 400*600/1000 = 240, so the height becomes 240.
	 */
	private void resizeBanner(Context context, NativeAd.Image image) {
		int imageWidth = (int) context.getResources().getDimension(R.dimen.noti_clean_width) 
				- 2*(int) context.getResources().getDimension(R.dimen.ncr_activity_horizontal_margin);
		int maxHeight = imageWidth * 628 / 1200;
		int originHeight = 10000;
		if (image != null) {
			originHeight = image.getHeight() * imageWidth / image.getWidth();
		}
		
		// The banner view is null until looked up in onCreate, so calling this earlier changes
		// nothing.
		if (adBanner != null) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adBanner.getLayoutParams();
			params.height = Math.min(maxHeight, originHeight);
			params.width = imageWidth;
			adBanner.setLayoutParams(params);
		}
	}
	
	
	private void startCleanAnimation() {
		// The cache thread starts before the animation, so the work and the animation run side by
		// side.
		runCleanTask();
		ImageView centerIcon = (ImageView)findViewById(R.id.cleanIconCenter);
		ImageView circleIcon = (ImageView)findViewById(R.id.cleanIconCircle);
		ImageView finishedIcon = (ImageView)findViewById(R.id.cleanFinishedIcon);
		final TextView cleaningText = (TextView) findViewById(R.id.in_cleaning);
		LinearLayout finishedLayout = (LinearLayout) findViewById(R.id.clean_finished_text);
		TextView memoryReleased = (TextView) findViewById(R.id.memory_released);
		Animation cleanAnimation = AnimationUtils.loadAnimation(this, R.anim.shortcut_rotate_anim);
		// Overrides the duration in the animation resource; ResultAnimationListener gets the views
		// it switches between during the animation.
		cleanAnimation.setDuration(4000);
		cleanAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		cleanAnimation.setAnimationListener(new ResultAnimationListener(this, centerIcon, circleIcon, cleaningText, memoryReleased, finishedLayout, finishedIcon));
		
		shineAnimation = AnimationUtils.loadAnimation(this, R.anim.light_shine);
		shineAnimation.setDuration(2500);
		
		circleIcon.startAnimation(cleanAnimation);
	}

	private void runCleanTask() {
		CacheLoadThread cacheLoadThread = new CacheLoadThread(this);
		cacheLoadThread.start();
	}

	/**
	 * Unlike the other popups, a touch that no child view consumed closes this screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause means the result screen is never resumed after the user leaves it.
		finish();
	}

	/**
	 * For the banner and then the icon, non-empty image bytes from the config are decoded and
	 * shown; if decoding yields null, or there are no bytes, the ad's own image is downloaded into
	 * the view. An OutOfMemoryError in either block is logged and any decoded bitmap recycled, and
	 * text binding still follows.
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
				// The bytes are dropped once used, so the config keeps no copy and a later bind
				// would take the download path.
				adConfig.coverImage = null;
			} else {
				NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), adBanner);
			}
		} catch (OutOfMemoryError e) {
			CrashReporter.logOutOfMemory(this, e, "P_NC", "E_GHFOME");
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
			CrashReporter.logOutOfMemory(this, e, "P_NC", "E_GHFOME");
			if (iconBitmap != null && !iconBitmap.isRecycled()) {
				iconBitmap.recycle();
			}
		}
		
		// A config value counts only when non-blank after trimming; a title of "  " falls back to
		// the ad's title, and body and call to action follow the same rule.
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
		
		// The whole ad layout is registered, so the ad library handles taps anywhere in it rather
		// than only on the install button.
		nativeAd.registerViewForInteraction(adLayout);
		
	
	}
	

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The isRecycled check covers a bitmap already recycled by an OutOfMemoryError handler;
		// the reference is then cleared.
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
