/*
 * Forwards the SDK's impression callback to the loader's handler, which passes it to the action
 * listener.
 */
package smart.cleaner.booster.ads2;

import com.facebook.ads.Ad;
import com.facebook.ads.ImpressionListener;

class ImpressionListenerImpl implements ImpressionListener {

	final NativeAdLoader loader;

	ImpressionListenerImpl(NativeAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		this.loader.handler
				.sendEmptyMessage(LoaderHandler.MSG_TYPE_AD_IMPRESSION);
	}
}
