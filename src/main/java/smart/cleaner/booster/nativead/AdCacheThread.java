/*
 * Copies a loaded native ad into a new NativeAdCache under the given cache file name on its own
 * thread, then records the ad time through AppPreferences. AdLoadListener starts it whenever a
 * load succeeds.
 */
package smart.cleaner.booster.nativead;

import android.content.Context;

import com.facebook.ads.NativeAd;

import smart.cleaner.booster.ads2.NativeAdCache;
import smart.cleaner.booster.utility.a.AppPreferences;

class AdCacheThread extends Thread {
    private final Context context;
    private final NativeAd nativeAd;
    private final String cacheFileName;
    final AdLoadListener listener;

    AdCacheThread(AdLoadListener adLoadListener, Context ctx, NativeAd ad, String fileName) {
        listener = adLoadListener;
        context = ctx;
        nativeAd = ad;
        cacheFileName = fileName;
    }

    @Override
    public void run() {
        NativeAdCache adData = new NativeAdCache();
        adData.populateFromAd(context, nativeAd, cacheFileName);
        AppPreferences.recordInstallAdTime(context);
    }

}
