/*
 * Sends error reports as analytics events. buildReportParams gathers device and build details from
 * DeviceInfo into a map. Each public method adds the error's message and the caller's place,
 * initializes FlurryLogger with the context, and logs the map under eventId. The four public
 * methods share one body and differ only in whether they take an Exception or an OutOfMemoryError.
 */
package smart.cleaner.booster.utility;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.url.DeviceInfo;

public class CrashReporter {
    /**
     * Keys are cid, manufacturer, model, osVersion, vc, vn, pid and mcc. The version code and
     * platform id are turned into strings through StringBuilder, so every value put here is text.
     */
    private static Map buildReportParams(Context context) {
        Map map = new HashMap();
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        String model_android = deviceInfo.getModel();
        String manufacturer_android = deviceInfo.getManufacturer();
        String os_version_android = deviceInfo.getOsVersion();
        int version_code_local = deviceInfo.getVersionCode();
        String version_name = deviceInfo.getVersionName();
        String package_cid = deviceInfo.getCid();
        String pid = new StringBuilder().append(deviceInfo.getPlatformId()).toString();
        String mcc = deviceInfo.getNetworkOperator();
        map.put("cid", package_cid);
        map.put("manufacturer", manufacturer_android);
        map.put("model", model_android);
        map.put("osVersion", os_version_android);
        map.put("vc", new StringBuilder().append(version_code_local).toString());
        map.put("vn", version_name);
        map.put("pid", pid);
        map.put("mcc", mcc);
        return map;
    }

    /**
     * The "message" key gets the exception text and "place" gets the caller's place argument.
     */
    public static void reportException(Context context, Exception e, String place, String eventId) {
        // getMessage may return null; the map then holds null under "message", which HashMap
        // accepts.
        String message = e.getMessage();
        Map map = buildReportParams(context);
        map.put("message", message);
        map.put("place", place);
        // Initialization is repeated on every report, so logging does not depend on an earlier
        // setup step.
        FlurryLogger.initFlurry(context, "YOUR_FLURRY_API_KEY");
        FlurryLogger.logEventWithParams(eventId, map);
    }

    public static void reportOutOfMemory(Context context, OutOfMemoryError e, String place, String eventId) {
        String message = e.getMessage();
        Map map = buildReportParams(context);
        map.put("message", message);
        map.put("place", place);
        FlurryLogger.initFlurry(context, "YOUR_FLURRY_API_KEY");
        FlurryLogger.logEventWithParams(eventId, map);
    }

    public static void logOutOfMemory(Context context, OutOfMemoryError e, String place, String eventId) {
        String message = e.getMessage();
        Map map = buildReportParams(context);
        map.put("message", message);
        map.put("place", place);
        FlurryLogger.initFlurry(context, "YOUR_FLURRY_API_KEY");
        FlurryLogger.logEventWithParams(eventId, map);
    }

    public static void logException(Context context, Exception e, String place, String eventId) {
        String message = e.getMessage();
        Map map = buildReportParams(context);
        map.put("message", message);
        map.put("place", place);
        FlurryLogger.initFlurry(context, "YOUR_FLURRY_API_KEY");
        FlurryLogger.logEventWithParams(eventId, map);
    }
}
