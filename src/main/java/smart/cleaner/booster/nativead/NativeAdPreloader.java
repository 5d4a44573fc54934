package smart.cleaner.booster.nativead;

import android.content.Context;

import smart.cleaner.booster.ads2.AdBitmapHelper;
import smart.cleaner.booster.ads2.AdPlacementIds;
import smart.cleaner.booster.ads2.NativeAdLoader;
import smart.cleaner.booster.utility.a.AppPreferences;

public class NativeAdPreloader {

    /**
     * Starts loading a native ad; a loaded ad is stored under the given cache key.
     *
     * @param placementId the native ad id
     * @param cacheFileName the key the loaded ad is cached under
     */
    public static void preloadAd(Context ctx, String placementId, String cacheFileName) {
        Context appCtx = ctx.getApplicationContext();
        long prevLoadTime = AppPreferences.getInstallAdLastTime(ctx);
        AppPreferences.recordInstallAdTime(ctx);

        String activeAdId = AdPlacementIds.resolveAdId(appCtx, placementId);
        NativeAdLoader adLoader = new NativeAdLoader(appCtx, activeAdId);
        // The listener receives cacheFileName as the key the loaded ad is cached under.
        adLoader.setLoadListener(new AdLoadListener(appCtx, prevLoadTime, cacheFileName));
        // Shown ads are removed from the loader cache on impression.
        adLoader.setActionListener(new AdRemovalListener());
        adLoader.loadAd();
    }

    public static void preloadDefaultAd(Context ctx) {
        preloadAd(ctx,
                "PLACEMENT_ID_PRIMARY",
                "fadinua_sc");
    }

    /**
     * Checks the same primary and backup ids that the binder tries in loadAd.
     */
    public static boolean isAdReady(Context ctx) {
        return AdBitmapHelper.hasCachedNativeAd(ctx,
                "PLACEMENT_ID_PRIMARY",
               "PLACEMENT_ID_BACKUP");
    }
}
