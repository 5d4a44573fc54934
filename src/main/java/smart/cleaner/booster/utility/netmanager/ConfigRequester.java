package smart.cleaner.booster.utility.netmanager;

import android.content.Context;

import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

import smart.cleaner.booster.utility.a.AppPreferences;
import smart.cleaner.booster.utility.a.FeatureFlags;
import smart.cleaner.booster.utility.b.HttpPoster;
import smart.cleaner.booster.utility.b.NetworkTypeUtil;
import smart.cleaner.booster.utility.b.PayloadCodec;
import smart.cleaner.booster.utility.url.DeviceInfo;
import smart.cleaner.booster.utility.url.UrlUtil;

public class ConfigRequester {
//===========================================================
// Fields
//===========================================================
	private String className = getClass().getName();
	private Context context = null;
	public boolean requestDone = false;

//===========================================================
// Constructors
//===========================================================
	public ConfigRequester(Context context) {
		this.context = context;
	}

//===========================================================
// Methods
//===========================================================
	public void start() {
		new ConfigRequestThread(this).start();
	}

	final boolean sendConfigRequest() {
		if (NetworkTypeUtil.getNetworkType(this.context) != 0) {
			if (AppPreferences.isConfigReqDue(this.context)) {
				String json = buildRequestJson();
				int encKey = PayloadCodec.randomKey();
				byte[] body = PayloadCodec.buildPacket(json, encKey);
				try {
					List urlList = UrlUtil.getConfigUrls(this.context);
					HttpPoster client = new HttpPoster();
					String respStr = client.postWithFallback(urlList, body);

					AppPreferences.recordConfigReqTime(this.context);
					String data = PayloadCodec.inflateXor(respStr, encKey);
					RemoteConfig config = RemoteConfig.parse(data);
					applyConfig(this.context, config);
				} catch (Exception e) {
				}
			}
		}
		return false;
	}

	private void applyConfig(Context context, RemoteConfig config) {
		if (config.notifyAd > 0) {
			AppPreferences.setNotifyAdInterval(context, config.notifyAd);
		}
		if (config.notifyClean > 0) {
			AppPreferences.setNotifyCleanInterval(context, config.notifyClean);
		}
		if (config.configRequest > 0) {
			AppPreferences.setConfigInterval(context, config.configRequest);
		}
		if (config.batteryLockerShowTime > 0) {
			AppPreferences.setBatteryLockerShowTime(context, config.batteryLockerShowTime);
		}
		if (config.batteryLockerRemoveAdsShowTime > 0) {
			AppPreferences.setBatteryLockerRemoveAdsShowTime(context, config.batteryLockerRemoveAdsShowTime);
		}
		if (config.notifyCleanAdDelay > 0) {
			AppPreferences.setNotifyCleanAdDelay(context, config.notifyCleanAdDelay);
		}
		if (config.notifyRecommendAdDelay > 0) {
			AppPreferences.setNotifyRecommendAdDelay(context, config.notifyRecommendAdDelay);
		}
		if (config.notifyCpuCool > 0) {
			AppPreferences.setNotifyCpuCoolInterval(context, config.notifyCpuCool);
		}
		if (config.firstNotifyCpuCool > 0) {
			AppPreferences.setCcNst(context, config.firstNotifyCpuCool);
		}
		if (config.gbReqInterval > 0) {
			AppPreferences.setGbReqInterval(context, config.gbReqInterval);
		}
	}

	String buildRequestJson() {
		DeviceInfo dm = DeviceInfo.getInstance(this.context);
		String cid = dm.getCid();
		String did = dm.getDeviceId();
		String aid = dm.getAndroidId();
		String serial = dm.getSerial();
		String cpuid = dm.getCpuSerial();
		String mac = dm.getMacAddress();
		String os = dm.getOsName();
		String osv = dm.getOsVersion();
		int api = dm.getSdkInt();
		String model = dm.getModel();
		String manufacturer = dm.getManufacturer();
		String lang = dm.getLocale();
		String carrier = dm.getNetworkOperator();
		long ts = System.currentTimeMillis();
		int apk = dm.getPlatformId();
		String pkg = dm.getPackageName(this.context);
		String ref = dm.getExtra();
		int vc = dm.getVersionCode();
		String vn = dm.getVersionName();
		String ck = dm.getSignatureHash();

		JSONStringer jsonBuilder = new JSONStringer();
		try {
			jsonBuilder.object();

			jsonBuilder.key("k1");
			jsonBuilder.value(cid);

			jsonBuilder.key("k2");
			jsonBuilder.value(did);

			jsonBuilder.key("k3");
			jsonBuilder.value(aid);

			jsonBuilder.key("k4");
			jsonBuilder.value(serial);

			jsonBuilder.key("k5");
			jsonBuilder.value(cpuid);

			jsonBuilder.key("k6");
			jsonBuilder.value(mac);

			jsonBuilder.key("k7");
			jsonBuilder.value(os);

			jsonBuilder.key("k8");
			jsonBuilder.value(osv);

			jsonBuilder.key("k9");
			jsonBuilder.value(api);

			jsonBuilder.key("k10");
			jsonBuilder.value(model);

			jsonBuilder.key("k11");
			jsonBuilder.value(manufacturer);

			jsonBuilder.key("k12");
			jsonBuilder.value(lang);

			jsonBuilder.key("k13");
			jsonBuilder.value(carrier);

			jsonBuilder.key("k14");
			jsonBuilder.value(ts);

			jsonBuilder.key("k15");
			jsonBuilder.value(apk);

			jsonBuilder.key("k16");
			jsonBuilder.value(pkg);

			jsonBuilder.key("k17");
			jsonBuilder.value(ref);

			jsonBuilder.key("k18");
			jsonBuilder.value(vc);

			jsonBuilder.key("k19");
			jsonBuilder.value(vn);

			jsonBuilder.key("k20");
			jsonBuilder.value(ck);

			jsonBuilder.endObject();
		} catch (JSONException e) {
			if (FeatureFlags.initialized) {
				e.printStackTrace();
			}
		}
		return jsonBuilder.toString();
	}
}
