/*
 * Gathers device and app facts from Android system services, build properties, package data,
 * SharedPreferences and /proc files. One instance is kept per process, holding the first context
 * passed in and its TelephonyManager; methods that take a context argument use that argument
 * instead. Most getters catch their expected failure and return an empty string, -1, 0 or a fixed
 * default instead of throwing. RequestInfo reads the version, client id, package, locale,
 * operator, signature hash and market-app flag for the update request.
 */
package smart.cleaner.booster.utility.url;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import smart.cleaner.booster.utility.CrashReporter;
import smart.cleaner.booster.utility.b.NetworkTypeUtil;

public class DeviceInfo {

	private static DeviceInfo instance = null;
	private TelephonyManager telephonyManager = null;
	private Context context = null;
	/**
	 * isSignatureMismatched compares getSignatureHash against this value.
	 */
	private String expectedSignature = "055e8d73b1785c1cd732d501f02e934a";

	/**
	 * Resolves the TelephonyManager once, and every telephony getter uses it.
	 */
	private DeviceInfo(Context context) {
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
		}
		this.context = context;
	}

	/**
	 * Later calls ignore their context argument and return the first instance.
	 */
	public static DeviceInfo getInstance( Context context) {
		if (instance != null) {
			return instance;
		}

		instance = new DeviceInfo(context);
		return instance;
	}

	public boolean isAvailable() {
		return true;
	}

	/**
	 * The client id and the referrer share the "cid" preferences file. A missing cid gives an
	 * empty string, and the stored value is trimmed when read but not when written.
	 */
	public String getCid() {
		SharedPreferences prefs = context.getSharedPreferences("cid", Context.MODE_PRIVATE);
		String cid = prefs.getString("cid", "");
		return (cid == null ? "" : cid).trim();
	}

	public void setCid(String cid) {
		SharedPreferences.Editor p = context.getSharedPreferences("cid", Context.MODE_PRIVATE).edit();
		p.putString("cid", cid);
		p.apply();
	}

	/**
	 * Always 4; RequestInfo sends it as u5.
	 */
	public int getPlatformId() {
		return 4;
	}

	/**
	 * Falls back to an empty string only when SecurityException is thrown; otherwise it returns
	 * whatever TelephonyManager gives, which can be null.
	 */
	public String getDeviceId() {
		String deviceId = "";
		try {
			deviceId = telephonyManager.getDeviceId();
		} catch (SecurityException ex) {
		}

		return deviceId;
	}

	public String getAndroidId() {
		return Settings.System.getString(context.getContentResolver(),
				"android_id");
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private String getBuildSerial() {
		return Build.SERIAL;
	}

	/**
	 * Build.SERIAL exists only from Gingerbread on, so older releases get an empty string; the
	 * helper keeps the TargetApi annotation on just that access.
	 */
	public String getSerial() {
		String serial = "";

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			serial = getBuildSerial();
		}

		return serial;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * 获取版本号
	 *
	 */
	public int getVersionCode() {
		// Stays -1 when the package manager cannot find this app's own package.
		int versionCode = -1;
		try {
			String packegName = getPackageName(context);
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packegName, 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/**
	 * 获取版本名
	 *
	 */
	public String getVersionName() {
		// Empty when the package lookup fails; otherwise it is the declared versionName, which can
		// be null.
		String versionName = "";
		try {
			String packegName = getPackageName(context);
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packegName, 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	/**
	 * Returns a raw List of the name strings of all installed packages. hasPackage rebuilds this
	 * list on each call, so hasMarketApp queries the package manager every time.
	 */
	public List getInstalledPackageNames() {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> installedPackages = pm
				.getInstalledPackages(0);
		List packageNames = new ArrayList();
		for (PackageInfo packageInfo : installedPackages) {
			packageNames.add(packageInfo.packageName);
		}
		return packageNames;
	}

	public boolean hasPackage(String packageName) {
		List packageNames = getInstalledPackageNames();
		return packageNames.contains(packageName);
	}

	/**
	 * True when a package named com.android.vending is installed. RequestInfo sends this as 1 or
	 * 0, and checkForUpdate uses it to choose between store and APK links.
	 */
	public boolean hasMarketApp() {
		return hasPackage("com.android.vending");
	}

	/**
	 * Takes the first signing certificate as a character string and hashes it with Md5Util to
	 * lower-case hex. It returns an empty string when there are no signatures or a step throws,
	 * and null if md5 itself fails.
	 */
	public String getSignatureHash() {
		String key = "";
		try {
			String packegName = getPackageName(context);
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packegName,
							PackageManager.GET_SIGNATURES);

			Signature[] signatures = packageInfo.signatures;
			if (signatures != null && signatures.length != 0) {
				key = Md5Util.md5(signatures[0].toCharsString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return key;
	}

	/**
	 * True whenever the hash differs from expectedSignature, including the empty result of a
	 * failed lookup.
	 */
	public boolean isSignatureMismatched() {
		String key = getSignatureHash();
		return !expectedSignature.equals(key);
	}

	public String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public String getVendor() {
		return Build.MANUFACTURER;
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getOsName() {
		return "android";
	}

	public int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Only an Activity context is used here, so any other context gives an empty string; a 1080 by
	 * 1920 pixel display gives "1080*1920".
	 */
	public String getScreenSize(Context context) {
		String size = "";
		if (context instanceof Activity) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			int width = dm.widthPixels;
			int height = dm.heightPixels;

			size = width + "*" + height;
		}
		return size;
	}

	/**
	 * Works with any context, because it asks the window service for the default display's
	 * metrics.
	 */
	public int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	public int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * Joins language and country with an underscore, so en and US give en_US; an empty country
	 * leaves just en.
	 */
	public String getLocale() {
		Locale locale = context.getResources().getConfiguration().locale;
		String lang = locale.getLanguage();
		String country = locale.getCountry();
		if (!"".equals(country)) {
			lang = lang + "_" + country;
		}
		return lang;
	}

	/**
	 * Always empty; RequestInfo sends it as u9.
	 */
	public String getExtra() {
		return "";
	}

	/**
	 * Read from the same "cid" preferences file as the client id, trimmed, and empty when unset.
	 */
	public String getReferrer() {
		SharedPreferences p = context.getSharedPreferences("cid", Context.MODE_PRIVATE);
		String ref = p.getString("referrer", "");
		return (ref == null ? "" : ref).trim();
	}

	public void setReferrer(String referrer) {
		SharedPreferences p = context.getSharedPreferences("cid", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = p.edit();
		e.putString("referrer", referrer);
		e.apply();
	}

	public int getNetworkType() {
		return NetworkTypeUtil.getNetworkType(context);
	}

	/**
	 * Like getDeviceId, this and the following telephony getters fall back to an empty string, or
	 * false, only when SecurityException is thrown.
	 */
	public String getSimSerial() {
		String simSerial = "";
		try {
			simSerial = telephonyManager.getSimSerialNumber();
		} catch (SecurityException ex) {
		}

		return simSerial;
	}

	public String getSimCountry() {
		String simCountry = "";
		try {
			simCountry = telephonyManager.getSimCountryIso();
		} catch (SecurityException ex) {
		}

		return simCountry;
	}

	public String getNetworkOperator() {
		String networkOperator = "";
		try {
			networkOperator = telephonyManager.getNetworkOperator();
		} catch (SecurityException ex) {
		}

		return networkOperator;
	}

	public boolean isRoaming() {
		boolean isRoaming = false;
		try {
			isRoaming = telephonyManager.isNetworkRoaming();
		} catch (SecurityException ex) {
		}

		return isRoaming;
	}

	/**
	 * 获取CPU序列号
	 *
	 */
	public String getCpuSerial() {
		// Scans at most 999 lines of /proc/cpuinfo for the first one containing Serial and returns
		// the trimmed text after its first colon, so "Serial : 00ab" gives "00ab". If no such line
		// is found or an exception occurs, the sixteen-zero default is returned.
		String str = "", strCPU = "", cpuAddress = "0000000000000000";
		try {
			//读取CPU信息
			Process process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader(process.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			//查找CPU序列号
			for (int i = 1; i < 1000 && str != null; i++) {
				str = input.readLine();
				if (str == null) {
					break;
				}
				if (str.indexOf("Serial") > -1) {
					//查找到序列号所在行
					strCPU = str.substring(str.indexOf(":") + 1,
							str.length());
					//提取序列号
					cpuAddress = strCPU.trim();
					break;
				}
			}
			input.close();
			process.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cpuAddress;
	}

	/**
	 * 获取MAC地址
	 *
	 */
	public String getMacAddress() {
		// Reads the MAC address from the Wi-Fi service's current connection info.
		WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMan.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	/**
	 * 获取手机可用内存
	 *
	 */
	public long getAvailMemory(Context context) {
		// Returns available memory in bytes, as reported by ActivityManager.MemoryInfo.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return mi.availMem;
	}

	/**
	 * 获取手机总内存大小
	 *
	 */
	public long getTotalMemory(Context context) {
		// Parses only the first line of /proc/meminfo, whose second whitespace-separated field is
		// a kB count: "MemTotal: 2048000 kB" gives 2048000*1024 = 2097152000 bytes. A line with
		// fewer than two fields gives 0, and so does an IOException or OutOfMemoryError, each
		// reported to CrashReporter.
		long memTotal = 0;
		try {
			FileReader fr = new FileReader("/proc/meminfo");
			BufferedReader br = new BufferedReader(fr, 1024);
			String memString = br.readLine();
			String[] memItems = memString.split("\\s+");
			memTotal = memItems.length >= 2 ? Long.valueOf(memItems[1])
					.longValue() * 1024 : 0;
			br.close();
		} catch (IOException e) {
			CrashReporter.reportException(context, e, "P_D_TT", "E_DSIO");
		} catch (OutOfMemoryError e) {
			CrashReporter.reportOutOfMemory(context, e, "P_D_TT", "E_SDOM");
		}
		return memTotal;
	}
}
