package smart.cleaner.booster.utility.netmanager;

import android.content.Context;
import android.os.SystemClock;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import smart.cleaner.booster.utility.a.FeatureFlags;
import smart.cleaner.booster.utility.url.DeviceInfo;

public class FlurryLogger {

	private static final String TAG = FlurryLogger.class.getName();

	public static final void initFlurry(Context context, String key) {
		try {
			FlurryAgent.c(true);
			FlurryAgent.setVersionName(DeviceInfo.getInstance(context).getVersionName());
			FlurryAgent.b(true);
			FlurryAgent.a(context, key);

		} catch (Throwable e) {
		}
	}

	public static final void startSession(Context context) {
		try {
			FlurryAgent.onStartSession(context);
		} catch (Throwable e) {
		}
	}

	public static final void endSession(Context context) {
		try {
			FlurryAgent.onEndSession(context);
		} catch (Throwable e) {
		}
	}

	public static final void logEvent(String eventID) {
		SystemClock.elapsedRealtime();
		try {
			FlurryAgent.logEvent(eventID, true);
		} catch (Throwable e) {
			if (FeatureFlags.initialized) {
				System.out.println("flurry event log failed");
			}
		}
	}

	public static final void logEventWithParams(String eventID, Map params) {
		try {
			FlurryAgent.logEvent(eventID, params, true);
		} catch (Throwable e) {
		}
	}

	public static final void logEventWithValue(String eventID, String value) {
		try {
			Map<String, String> infoMap = new HashMap();
			infoMap.put(eventID, value);
			FlurryAgent.logEvent(eventID, infoMap, true);
		} catch (Throwable e) {
		}
	}

}
