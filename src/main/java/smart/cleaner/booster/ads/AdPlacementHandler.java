package smart.cleaner.booster.ads;

import android.os.Handler;
import android.os.Message;

import smart.cleaner.booster.ads2.NativeAdLoadListener;

/**
 * Delivers AdPlacementManager results to its callback on the thread that built the manager:
 * what 1 is a success, what 2 a failure.
 */
class AdPlacementHandler extends Handler {
    /**
     * Held so results reach the callback the manager holds at delivery time, not the one it held
     * when the message was posted.
     */
    final AdPlacementManager manager;

    AdPlacementHandler(AdPlacementManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        AdResult result = (AdResult) msg.obj;
        NativeAdLoadListener callback = manager.callback;
        // A message without an AdResult, or one arriving once the callback is cleared, is dropped
        // whatever its what value.
        if (result == null || callback == null) return;
        // Any what other than 1 or 2 is ignored.
        switch (msg.what) {
            case 1:
                callback.onAdLoaded(result.nativeAd, result.placementId);
                break;
            case 2:
                callback.onAdError(result.nativeAd, result.adError, result.placementId);
                break;
        }
    }
}
