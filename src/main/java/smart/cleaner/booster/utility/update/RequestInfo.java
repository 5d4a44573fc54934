/*
 * Builds one snapshot per process of app and device facts read from DeviceInfo, and serializes it
 * as the JSON body of an update check. getInstance fills every field on its first call and returns
 * the same object afterwards, so a client id or locale that changes later is not picked up. toJson
 * writes the twelve fields under the keys u1 to u12 in a fixed order.
 */
package smart.cleaner.booster.utility.update;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONStringer;

import smart.cleaner.booster.utility.a.FeatureFlags;
import smart.cleaner.booster.utility.url.DeviceInfo;

public class RequestInfo {
	private static RequestInfo instance = null;
	private int versionCode;
	private String versionName;
	private String clientId;
	private String packageName;
	private int platformType;
	private int sdkSupport;
	private String networkOperator;
	private String locale;
	private String extra;
	private String referrer;
	private String signature;
	private int marketFlag;

	/**
	 * The context is used only on the first call; later calls ignore it and return the cached
	 * instance.
	 */
	public static RequestInfo getInstance(Context context) {
		if (instance == null) {
			instance = new RequestInfo();
			DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
			instance.versionCode = deviceInfo.getVersionCode();
			instance.versionName = deviceInfo.getVersionName();
			instance.clientId = deviceInfo.getCid();
			instance.packageName = deviceInfo.getPackageName(context);
			instance.platformType = deviceInfo.getPlatformId();
			// Stored as 1 or 0 so it goes into the JSON as a number; DeviceInfo.isAvailable always
			// returns true, so the value is 1.
			instance.sdkSupport = deviceInfo.isAvailable() ? 1 : 0;
			instance.networkOperator = deviceInfo.getNetworkOperator();
			instance.locale = deviceInfo.getLocale();
			instance.extra = deviceInfo.getExtra();
			// The referrer is always sent empty and is not read from DeviceInfo.getReferrer.
			instance.referrer = "";
			instance.signature = deviceInfo.getSignatureHash();
			instance.marketFlag = deviceInfo.hasMarketApp() ? 1 : 0;
		}
		return instance;
	}

	private RequestInfo() {
	}

	public int getVersionCode() {
		return versionCode;
	}

	public int getSdkSupport() {
		return sdkSupport;
	}

	public int getMarketFlag() {
		return marketFlag;
	}

	/**
	 * A JSONException is caught and toString is still called on whatever was written; the stack
	 * trace is printed only when FeatureFlags.initialized is set.
	 */
	public String toJson() {
		JSONStringer s = new JSONStringer();
		try {
			s.object();
			s.key("u1");
			s.value(versionCode);
			s.key("u2");
			s.value(versionName);
			s.key("u3");
			s.value(clientId);
			s.key("u4");
			s.value(packageName);
			s.key("u5");
			s.value(platformType);
			s.key("u6");
			s.value(sdkSupport);
			s.key("u7");
			s.value(networkOperator);
			s.key("u8");
			s.value(locale);
			s.key("u9");
			s.value(extra);
			s.key("u10");
			s.value(referrer);
			s.key("u11");
			s.value(signature);
			s.key("u12");
			s.value(marketFlag);
			s.endObject();
		} catch (JSONException e) {
			if (FeatureFlags.initialized)
				e.printStackTrace();
		}
		return s.toString();
	}
}
