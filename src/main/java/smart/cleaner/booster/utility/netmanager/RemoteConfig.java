package smart.cleaner.booster.utility.netmanager;

import org.json.JSONException;
import org.json.JSONObject;

import smart.cleaner.booster.utility.url.StringUtils;

public class RemoteConfig {
//===========================================================
// Fields
//===========================================================
	public int notifyAd = 0;
	public int notifyClean = 0;
	public int configRequest = 0;
	public int batteryLockerShowTime = 0;
	public int batteryLockerRemoveAdsShowTime = 0;
	public int notifyCleanAdDelay = 0;
	public int notifyRecommendAdDelay = 0;
	public int notifyCpuCool = 0;
	public int firstNotifyCpuCool = 0;
	public int gbReqInterval = 0;

//===========================================================
// Methods
//===========================================================
	public static RemoteConfig parse(String json) {
		RemoteConfig config = null;
		if (!StringUtils.isBlank(json)) {
			JSONObject jsonObj = null;
			try {
				jsonObj = new JSONObject(json);
			} catch (JSONException e) {
				return config;
			}

			config = new RemoteConfig();
			try {
				config.notifyAd = jsonObj.getInt("notify_ad");
			} catch (JSONException e) {
			}
			try {
				config.notifyClean = jsonObj.getInt("notify_clean");
			} catch (JSONException e) {
			}
			try {
				config.configRequest = jsonObj.getInt("config_request");
			} catch (JSONException e) {
			}
			try {
				config.batteryLockerShowTime = jsonObj.getInt("battery_locker_show_time");
			} catch (JSONException e) {
			}
			try {
				config.batteryLockerRemoveAdsShowTime = jsonObj.getInt("battery_locker_remove_ads_show_time");
			} catch (JSONException e) {
			}
			try {
				config.notifyCleanAdDelay = jsonObj.getInt("notify_clean_ad_delay");
			} catch (JSONException e) {
			}
			try {
				config.notifyRecommendAdDelay = jsonObj.getInt("notify_recommend_ad_delay");
			} catch (JSONException e) {
			}
			try {
				config.notifyCpuCool = jsonObj.getInt("notify_cpu_cool");
			} catch (JSONException e) {
			}
			try {
				config.firstNotifyCpuCool = jsonObj.getInt("first_notify_cpu_cool");
			} catch (JSONException e) {
			}

			try {
				config.gbReqInterval = jsonObj.getInt("gb_req_interval");
			} catch (JSONException e) {
			}
		}
		return config;
	}
}
