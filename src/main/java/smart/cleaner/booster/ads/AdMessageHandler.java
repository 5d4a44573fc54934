/*
 * Runs an AdLoader's SDK events on the thread that created the loader and routes each message kind
 * to a callback. Load results and errors go to adListener, clicks and impressions go to
 * fillListener, and MESSAGE_REQUEST restarts loading for the id in msg.obj. Each callback gets the
 * loader's nativeAd and placementId as they stand when the message is handled, not when it was
 * sent.
 */
package smart.cleaner.booster.ads;

import android.os.Handler;
import android.os.Message;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

/**
 * 广告消息处理器
 */
class AdMessageHandler extends Handler {
    final AdLoader loader;


        public static final int MESSAGE_AD_LOADED = 1;
        public static final int MESSAGE_ERROR = 2;
        public static final int MESSAGE_AD_CLICKED = 3;
        public static final int MESSAGE_LOG_IMPRESSION = 4;
        public static final int MESSAGE_REQUEST = 5;

     AdMessageHandler(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Swaps in a fresh NativeAd for the new id and loads it. A MESSAGE_ERROR queued after
            // this one then reports the new ad and id.
            case MESSAGE_REQUEST: {
                String placementId = (String) msg.obj;
                loader.setPlacementId(placementId);
                NativeAd nativeAd = new NativeAd(loader.context, placementId);
                loader.setNativeAd(nativeAd);
                loader.loadAd();
            }
            break;
            case MESSAGE_AD_LOADED: {
                if (loader.adListener != null) {
                    loader.adListener.onAdLoaded(loader.nativeAd,loader.placementId);
                }
            }
            break;
            case MESSAGE_AD_CLICKED: {
                if (loader.fillListener != null) {
                    loader.fillListener.onAdClicked(loader.nativeAd,loader.placementId);
                }
            }
            break;
            case MESSAGE_ERROR: {
                if (loader.adListener != null) {
                    AdError adError = (AdError) (msg.obj);
                    loader.adListener.onAdFailed(loader.nativeAd, adError,loader.placementId);
                }
            }
            break;
            case MESSAGE_LOG_IMPRESSION: {
                if (loader.fillListener != null) {
                    loader.fillListener.onImpression(loader.nativeAd,loader.placementId);
                }
            }
            break;
        }
    }
}
