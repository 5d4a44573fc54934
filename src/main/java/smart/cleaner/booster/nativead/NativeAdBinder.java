/*
 * Shows a cached native ad in views looked up in a host activity. showAd takes an ad from
 * NativeAdLoader's cache, trying a primary id and then a backup id, and reacts to failure
 * according to behaviorOnFail. On success it loads the stored ad data for the key, sizes the
 * banner, then binds the images and texts, preferring stored values over the live ad's. Images
 * that can't come from stored bytes are fetched by BannerLoaderThread or IconLoaderThread. These
 * threads write bannerBitmapRef or iconBitmapRef and send a message to the ImageHandler, which
 * sets the view. clearImages empties both image views.
 */
package smart.cleaner.booster.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.lang.ref.WeakReference;

import smart.cleaner.booster.ads2.AdBitmapHelper;
import smart.cleaner.booster.ads2.AdPlacementIds;
import smart.cleaner.booster.ads2.NativeAdCache;
import smart.cleaner.booster.ads2.NativeAdLoader;
import smart.cleaner.booster.clean.battery.security.cooler.R;
import smart.cleaner.booster.custom.views.AdjustableImageView;
import smart.cleaner.booster.utility.CrashReporter;

public class NativeAdBinder {

    private NativeAd nativeAd;
    private ViewGroup container;

    private LinearLayout choiceContainer;
    private AdChoicesView adChoicesView;

    /**
     * Package-visible so ImageHandler can set the bitmap fetched by IconLoaderThread.
     */
    ImageView iconView;
    private Button installButton;
    private TextView titleView;

    private TextView descriptionView;

    /**
     * Package-visible so ImageHandler can set the bitmap fetched by BannerLoaderThread.
     */
    AdjustableImageView bannerView;

    private NativeAdCache adData;

    /**
     * Created in the constructor, so it is bound to the constructing thread's looper. The loader
     * threads send it message 1 for the banner or 2 for the icon.
     */
    ImageHandler handler;

    /**
     * Written by bindAdViews when it decodes stored bytes, or by BannerLoaderThread. It is weak,
     * so the bitmap may be gone by the time it is read.
     */
    WeakReference bannerBitmapRef;

    /**
     * Written by bindAdViews when it decodes stored bytes, or by IconLoaderThread. It is weak like
     * the banner reference.
     */
    WeakReference iconBitmapRef;

    /**
     * The last positive resizeImageToWidth passed to showAd. It is kept across calls, so a later
     * call with 0 still resizes the banner to the earlier width.
     */
    private int imageWidth;

    /**
     * Views are looked up in host, not in adContainer, so the ad view ids must be in the host's
     * content.
     */
    public NativeAdBinder(Activity host, ViewGroup adContainer) {
        container = adContainer;
        findAdViews(host);

        handler = new ImageHandler(this);
    }

    /**
     * Replaces adData with what NativeAdCache.load returns for the key. bindAdViews treats a null
     * adData as having no stored data and uses the live ad for every field.
     */
    private NativeAdCache loadAdData(Context ctx, String key) {
        adData = new NativeAdCache();
        adData = adData.load(ctx, key);
        return adData;
    }

    /**
     * Tries the primary id first, then the backup id. Returns false only when both lookups give
     * null or fail isAdLoaded(); nativeAd then holds the backup lookup's result.
     */
    private boolean tryLoadAd(Context ctx, String primaryDefaultId, String backupId) {
        // The cache is keyed by the resolved id, not by the default id passed in.
        String activeAdId = AdPlacementIds.resolveAdId(ctx, primaryDefaultId);
        nativeAd = NativeAdLoader.getCachedAd(activeAdId);

        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            String backupActiveId = AdPlacementIds.resolveAdId(ctx, backupId);
            nativeAd = NativeAdLoader.getCachedAd(backupActiveId);

            if (nativeAd == null || !nativeAd.isAdLoaded()) {
                return false;
            }
        }
        return true;
    }

    private void startBannerThread(Context ctx, String imgUrl) {
        BannerLoaderThread thread = new BannerLoaderThread(this, ctx, imgUrl);
        thread.start();
    }

    private void startIconThread(Context ctx, String imgUrl) {
        IconLoaderThread thread = new IconLoaderThread(this, ctx, imgUrl);
        thread.start();
    }

    /**
     * For each image, cached bytes are tried first. When they are absent, empty or fail to decode,
     * a loader thread is started with the image URL (cover getAdCoverImage(), icon getAdIcon())
     * and the handler fills the view later.
     */
    private void bindAdViews(Context ctx, boolean enableAdChoices) {
        // Each image has its own try block. An OutOfMemoryError while decoding the banner still
        // lets the icon and the texts bind.
        try {
            if (adData == null
                    || adData.coverImage == null
                    || adData.coverImage.length == 0) {
                startBannerThread(ctx, nativeAd.getAdCoverImage().getUrl());
            } else {
                bannerBitmapRef = AdBitmapHelper.decodeBitmap(adData.coverImage);
                if (bannerBitmapRef == null || bannerBitmapRef.get() == null) {
                    startBannerThread(ctx, nativeAd.getAdCoverImage().getUrl());
                } else {
                    Bitmap bitmap = (Bitmap) bannerBitmapRef.get();
                    bannerView.setImageBitmap(bitmap);
                }
                // The stored bytes are dropped after decoding. Binding the same adData again
                // starts the loader thread instead.
                adData.coverImage = null;
            }
        } catch (OutOfMemoryError e) {
            CrashReporter.logOutOfMemory(ctx, e, "P_RAS", "E_GHFOME");
        }

        try {
            if (adData == null
                    || adData.iconImage == null
                    || adData.iconImage.length == 0) {
                startIconThread(ctx, nativeAd.getAdIcon().getUrl());
            } else {
                iconBitmapRef = AdBitmapHelper.decodeBitmap(adData.iconImage);
                if (iconBitmapRef == null || iconBitmapRef.get() == null) {
                    startIconThread(ctx, nativeAd.getAdIcon().getUrl());
                } else {
                    Bitmap bitmap = (Bitmap) iconBitmapRef.get();
                    iconView.setImageBitmap(bitmap);
                }
                adData.iconImage = null;
            }
        } catch (OutOfMemoryError e) {
            CrashReporter.logOutOfMemory(ctx, e, "P_RAS", "E_GHFOME");
        }

        // Stored text is used unless it is null or only whitespace. For example, a title of "  "
        // shows nativeAd.getAdTitle() instead.
        if (adData == null || adData.title == null || "".equals(adData.title.trim())) {
            titleView.setText(nativeAd.getAdTitle());
        } else {
            titleView.setText(adData.title);
        }
        if (adData == null || adData.body == null || "".equals(adData.body.trim())) {
            descriptionView.setText(nativeAd.getAdBody());
        } else {
            descriptionView.setText(adData.body);
        }
        if (adData == null || adData.callToAction == null || "".equals(adData.callToAction.trim())) {
            installButton.setText(nativeAd.getAdCallToAction());
        } else {
            installButton.setText(adData.callToAction);
        }

        // Added at most once per binder, because adChoicesView stays set afterwards. It is added
        // only when ctx is an Activity, since the choice container is looked up in it.
        if (enableAdChoices && adChoicesView == null) {
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                if (choiceContainer == null) {
                    choiceContainer = (LinearLayout) activity.findViewById(R.id.ad_choice_container);
                }

                adChoicesView = new AdChoicesView(ctx, nativeAd, true);
                // Index 0 places it first in the choice container.
                choiceContainer.addView(adChoicesView, 0);
            }
        }

        // Registers the whole container with the ad SDK for impression and click handling.
        nativeAd.registerViewForInteraction(container);
    }

    private void findAdViews(Activity activity) {
        bannerView = (AdjustableImageView) activity.findViewById(R.id.ad_banner);
        iconView = (ImageView) activity.findViewById(R.id.ad_icon);
        titleView = (TextView) activity.findViewById(R.id.ad_title);
        descriptionView = (TextView) activity.findViewById(R.id.ad_description);
        installButton = (Button) activity.findViewById(R.id.ad_install);
    }

    public void showAd(Activity activity,
                       String loadKey,
                       String primaryDefaultId,
                       String backupId,
                       int behaviorOnFail,
                       int resizeImageToWidth,
                       boolean enableAdChoices) {
        boolean valid = tryLoadAd(activity, primaryDefaultId, backupId);
        if (!valid) {
            // 1 hides the ad container, 2 closes the host activity
            if (behaviorOnFail == 1) {
                container.setVisibility(View.GONE);
            } else if (behaviorOnFail == 2) {
                activity.finish();
            }
        } else {
            // Shown again here in case an earlier failed call hid it.
            container.setVisibility(View.VISIBLE);
            if (resizeImageToWidth > 0) {
                this.imageWidth = resizeImageToWidth;
            }
            // Must run before bindAdViews, which reads adData.
            loadAdData(activity, loadKey);
            if (this.imageWidth > 0) {
                AdImageSizer.fitBannerToWidth(bannerView, this.imageWidth);
            }

            bindAdViews(activity, enableAdChoices);
        }

    }

    /**
     * Shows the ad stored under the same key that NativeAdPreloader.preloadDefaultAd caches to.
     * AdChoices is enabled, and the container is hidden when neither id has a loaded ad.
     */
    public void loadAd(Activity activity, int resizeImageToWidth) {
        String uninstallAdKey = "fadinua_sc";
        showAd(activity,
                uninstallAdKey,
                "PLACEMENT_ID_PRIMARY",
               "PLACEMENT_ID_BACKUP",
                1,
                resizeImageToWidth,
                true);
    }

    /**
     * Null checks are needed because findViewById returns null when a view id is absent from the
     * host.
     */
    public void clearImages() {
        if (bannerView != null) {
            bannerView.setImageBitmap(null);
        }

        if (iconView != null) {
            iconView.setImageBitmap(null);
        }
    }

}
