/*
 * Receives ad SDK callbacks for one NativeAdLoader and turns them into messages on the loader's
 * handler, so the loader's listeners run on that handler's thread. On error it removes the cached
 * ad, records the failure, and for error code 1001 on a known primary id also queues a load of the
 * paired alternate id before the failure message.
 */
package smart.cleaner.booster.ads2;

import android.os.Message;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

class AdListenerImpl implements AdListener {

	final NativeAdLoader loader;

	AdListenerImpl(NativeAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onError(Ad ad, AdError error) {
		// Spaces become underscores, so code 1001 with message "No fill" is logged as
		// "1001_No_fill".
		String errorStr = error.getErrorCode() + "_" + error.getErrorMessage().replace(" ", "_");
		Log.e(this.loader.logTag, "ad err: " + errorStr);
		Log.e(this.loader.logTag, "ad pid: " + this.loader.placementId);

		NativeAdLoader.removeCachedAd(this.loader.placementId);
		ReportSender.appendFuncRecord(loader.context, "22");
		FlurryLogger.logEventWithValue("FLF", errorStr);

		// When a fallback is queued, the failure message is still sent after it; the handler
		// processes them in order, so onAdError reports the new ad object and the alternate
		// placement id.
		if (this.loader.fallbackEnabled && 1001 == error.getErrorCode()) {
			if (AdPlacementIds.isKnownAdId(this.loader.context,
					this.loader.placementId)) {
				String nextAdId = AdPlacementIds.getAlternateAdId(
						this.loader.context, this.loader.placementId);
				// An empty or null alternate means no fallback, but the failure message below is
				// still sent.
				if (nextAdId == null || "".equals(nextAdId)) {
					return;
				}
				Message msg = this.loader.handler.obtainMessage();
				msg.what = LoaderHandler.MSG_TYPE_LOADFALLBACK;
				msg.obj = nextAdId;
				this.loader.handler.sendMessage(msg);
			}
		}
		Message msg = this.loader.handler.obtainMessage();
		msg.what = LoaderHandler.MSG_TYPE_LOADFAILED;
		msg.obj = error;
		this.loader.handler.sendMessage(msg);
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Success is reported only for the ad the loader currently holds; a late callback from an
		// ad replaced by a fallback is ignored.
		if (ad == this.loader.nativeAd) {
			this.loader.handler.sendEmptyMessage(LoaderHandler.MSG_TYPE_LOADSUCCESS);
		}
	}

	@Override
	public void onAdClicked(Ad ad) {
		this.loader.handler.sendEmptyMessage(LoaderHandler.MSG_TYPE_AD_CLICKED);
	}
}
