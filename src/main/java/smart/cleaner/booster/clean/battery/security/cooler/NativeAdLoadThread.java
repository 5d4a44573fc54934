/*
 * Passes a loaded native ad to a new NativeAdCache under the key "fadcra_sc" on its own thread,
 * using the listener's MainActivity as context.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import com.facebook.ads.NativeAd;

import smart.cleaner.booster.ads2.NativeAdCache;

class NativeAdLoadThread extends Thread {
    final NativeAdListener listener;
    private final NativeAd nativeAd;

    NativeAdLoadThread(NativeAdListener listener, NativeAd ad) {
        this.listener = listener;
        nativeAd = ad;
    }

    public void run() {
        new NativeAdCache().populateFromAd(listener.activity, nativeAd, "fadcra_sc");
    }
}
