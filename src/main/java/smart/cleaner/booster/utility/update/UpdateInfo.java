/*
 * Holds one update-server reply, parsed from JSON by parse. Each field starts at a default and is
 * overwritten only when its key is present with a usable type, so a reply may leave out any key.
 * parse returns null for blank text or text that is not a JSON object. Otherwise it returns an
 * object, and a reply of {} gives all defaults.
 */
package smart.cleaner.booster.utility.update;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import smart.cleaner.booster.utility.a.FeatureFlags;
import smart.cleaner.booster.utility.url.StringUtils;

public class UpdateInfo {
	private static final String logTag = UpdateInfo.class.getName();

	/**
	 * Stays -1 when vc is missing, so an installed version code of -1 or more never sees that
	 * reply as newer.
	 */
	private int versionCode = -1;
	private String versionName = "";
	private String apkLink = "";
	private String gpLink = "";
	private String title = "";
	private String description = "";
	/**
	 * Defaults to 1, the value UpdateRequest calls IS_UPDATE_SILENTLY, which is the value that
	 * makes CheckThread show the dialog.
	 */
	private int forceUpdate = 1;
	private String showPage = "";
	private boolean allowApkToStore = false;
	private boolean allowStoreToApk = false;
	/**
	 * checkForUpdate passes this to AppPreferences.setUpdateReqInterval, so a reply without
	 * timeInterval sets the interval to 0.
	 */
	private int timeInterval = 0;
	/**
	 * These labels are copied into the request, and showUpdateDialog replaces a blank value with
	 * Cancel or Confirm.
	 */
	private String cancelButton = "cancel";
	private String okButton = "confirm";

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getApkLink() {
		return apkLink;
	}

	public String getGpLink() {
		return gpLink;
	}

	public String getDescription() {
		return description;
	}

	public int getForceUpdate() {
		return forceUpdate;
	}

	public String getShowPage() {
		return showPage;
	}

	public boolean isAllowApkToStore() {
		return allowApkToStore;
	}

	public boolean isAllowStoreToApk() {
		return allowStoreToApk;
	}

	public int getTimeInterval() {
		return timeInterval;
	}

	public String getTitle() {
		return title;
	}

	public String getCancelButton() {
		return cancelButton;
	}

	public String getOkButton() {
		return okButton;
	}

	public static UpdateInfo parse(String json) {
		if (StringUtils.isBlank(json)) {
			Log.d(logTag, "json String is empty");
			return null;
		}

		UpdateInfo updateInfo = new UpdateInfo();

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			if (FeatureFlags.initialized)
				Log.d(logTag, "Can't parse json String: " + json);
			return null;
		}
		try {
			// A key of the wrong type, for example vc as "abc", throws; the exception is ignored
			// and the default stays. A numeric string such as "12" is coerced to 12.
			updateInfo.versionCode = jsonObject.getInt("vc");
		} catch (JSONException e) {
		}

		try {
			// String fields are trimmed, and getString also turns a number into text, so vn 2
			// becomes "2".
			updateInfo.versionName = jsonObject.getString("vn").trim();
		} catch (JSONException e) {
		}
		try {
			updateInfo.apkLink = jsonObject.getString("apkLink").trim();
		} catch (JSONException e) {
		}
		try {
			updateInfo.gpLink = jsonObject.getString("gpLink").trim();
		} catch (JSONException e) {
		}

		try {
			updateInfo.title = jsonObject.getString("title").trim();
		} catch (JSONException e) {
		}

		try {
			updateInfo.description = jsonObject.getString("description").trim();
		} catch (JSONException e) {
		}

		try {
			updateInfo.showPage = jsonObject.getString("showPage").trim();
		} catch (JSONException e) {
		}
		try {
			updateInfo.forceUpdate = jsonObject.getInt("forceUpdate");
		} catch (JSONException e) {
		}
		try {
			// getBoolean also accepts the strings true and false in either case.
			updateInfo.allowApkToStore = jsonObject.getBoolean("allowedApk2Gp");
		} catch (JSONException e) {
		}
		try {
			updateInfo.allowStoreToApk = jsonObject.getBoolean("allowedGp2Apk");
		} catch (JSONException e) {
		}
		try {
			updateInfo.timeInterval = jsonObject.getInt("timeInterval");
		} catch (JSONException e) {
		}

		try {
			// Unlike the other string fields, the button labels are not trimmed here;
			// showUpdateDialog trims them.
			updateInfo.cancelButton = jsonObject.getString("cancelBtn");
		} catch (JSONException e) {
		}

		try {
			updateInfo.okButton = jsonObject.getString("okBtn");
		} catch (JSONException e) {
		}

		return updateInfo;
	}
}
