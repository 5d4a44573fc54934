/*
 * Dispatches the messages sent by the SDK listeners to the loader's load and action listeners on
 * the thread whose looper the handler was created on. It reads the loader's current ad and
 * placement id at dispatch time, not when the message was sent. A fallback message swaps in a new
 * NativeAd for the alternate id and restarts loading.
 */
package smart.cleaner.booster.ads2;

import android.os.Handler;
import android.os.Message;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

class LoaderHandler extends Handler {
	final NativeAdLoader loader;
	/**
	 * Message codes shared with AdListenerImpl and ImpressionListenerImpl; changing one value
	 * requires no other edit since both sides use these constants.
	 */
	final static int MSG_TYPE_LOADSUCCESS = 1;
	final static int MSG_TYPE_LOADFAILED = 2;
	final static int MSG_TYPE_AD_CLICKED = 3;
	final static int MSG_TYPE_AD_IMPRESSION = 4;
	final static int MSG_TYPE_LOADFALLBACK = 5;

	LoaderHandler(NativeAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// load
		case LoaderHandler.MSG_TYPE_LOADSUCCESS:
			if (this.loader.loadListener != null)
				this.loader.loadListener.onAdLoaded(this.loader.nativeAd,
						this.loader.placementId);
			return;
		case LoaderHandler.MSG_TYPE_LOADFAILED:
			if (this.loader.loadListener != null) {
				// obj is the AdError attached by AdListenerImpl.onError.
				AdError err = (AdError) msg.obj;
				this.loader.loadListener.onAdError(this.loader.nativeAd, err,
						this.loader.placementId);
			}
			return;
		// action
		case MSG_TYPE_AD_CLICKED:
			if (this.loader.actionListener != null) {
				this.loader.actionListener.onAdClicked(this.loader.nativeAd,
						this.loader.placementId);
			}
			return;
		case MSG_TYPE_AD_IMPRESSION:
			if (this.loader.actionListener != null) {
				this.loader.actionListener.onAdImpression(this.loader.nativeAd,
						this.loader.placementId);
			}

			return;
		case LoaderHandler.MSG_TYPE_LOADFALLBACK: {
			String newPlacementId = (String) msg.obj;
			// The id is set before the new ad is created and loaded, so loadAd caches the new ad
			// under the alternate id. If there is no network, loadAd returns and no further
			// callback follows.
			this.loader.setPlacementId(newPlacementId);
			NativeAd newNativeAd = new NativeAd(this.loader.context, newPlacementId);
			this.loader.setNativeAd(newNativeAd);
			this.loader.loadAd();
		}
			return;
		}
	}
}
