/*
 * Loads one native ad on a background LoadThread, records it in a static map keyed by placement
 * id, and reports outcomes through LoaderHandler. The handler is bound when the loader is
 * constructed, so construction must happen on a thread with a looper. Listeners should be set
 * before loadAd, since messages arriving while they are null are dropped.
 */
package smart.cleaner.booster.ads2;

import android.content.Context;

import com.facebook.ads.NativeAd;

import java.util.HashMap;
import java.util.Map;

import smart.cleaner.booster.utility.b.NetworkTypeUtil;

public class NativeAdLoader {
	public NativeAd nativeAd;
	String logTag = NativeAdLoader.class.getName();
	protected String placementId;
	protected Context context;
	/**
	 * Shared by all loaders; a later load under the same placement id replaces the earlier ad, and
	 * AdListenerImpl removes the entry on error.
	 */
	public static Map adCache = new HashMap();

	NativeAdLoadListener loadListener;
	NativeAdActionListener actionListener;

	/**
	 * Enables the error-code-1001 fallback in AdListenerImpl.
	 */
	boolean fallbackEnabled = true;

	LoaderHandler handler = new LoaderHandler(this);

	public NativeAdLoader(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
		this.nativeAd = new NativeAd(this.context, this.placementId);
	}

	public static NativeAd getCachedAd(String adKey) {
		return (NativeAd) adCache.get(adKey);
	}

	public static void removeCachedAd(String adKey) {
		adCache.remove(adKey);
	}

	final void setPlacementId(String newPlacementId) {
		this.placementId = newPlacementId;
	}

	void setNativeAd(NativeAd nativeAd) {
		this.nativeAd = nativeAd;
	}

	/**
	 * start load.
	 */
	public void loadAd() {
		int netType = NetworkTypeUtil.getNetworkType(this.context);
		// Network type 0 ends the call silently: nothing is cached, loaded or reported to any
		// listener.
		if (netType == 0) {
			return;
		}
		adCache.remove(this.placementId);
		adCache.put(this.placementId, this.nativeAd);
		startLoading();
	}

	protected void startLoading() {
		// Listeners are attached on every start because a fallback replaces nativeAd with a fresh
		// object that has none.
		nativeAd.setAdListener(new AdListenerImpl(this));
		nativeAd.setImpressionListener(new ImpressionListenerImpl(this));
		Thread loadThread = new LoadThread(this);
		loadThread.start();
	}

	public void setLoadListener(NativeAdLoadListener listener) {
		this.loadListener = listener;
	}

	public void setActionListener(NativeAdActionListener listener) {
		this.actionListener = listener;
	}
}
