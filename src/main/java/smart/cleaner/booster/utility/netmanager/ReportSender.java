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
import smart.cleaner.booster.utility.url.FileUtils;
import smart.cleaner.booster.utility.url.UrlUtil;

public class ReportSender {
//===========================================================
// Fields
//===========================================================
	private String className = getClass().getName();
	private Context context = null;
	private static DeviceInfo deviceInfo = null;
	public boolean done = false;

//===========================================================
// Constructors
//===========================================================
	public ReportSender(Context context) {
		this.context = context;
		if (deviceInfo == null) {
			deviceInfo = DeviceInfo.getInstance(context);
		}
	}

//===========================================================
// Methods
//===========================================================
	/**
	 * Appends the function id to the "func" record.
	 * 
	 * @param fid
	 * @return false if the id is empty, else true
	 */
	public static boolean appendFuncRecord(Context context, String fid) {
		// check the id here
		if (fid == null || "".equals(fid.trim())) {
			return false;
		}

		String content = fid + ",";
		FileUtils.writeFile(context, content, "func", true);
		return true;
	}

	public void start() {
		new ReportThread(this).start();
	}

	final boolean sendReport() {
		if (NetworkTypeUtil.getNetworkType(this.context) != 0) {
			if (AppPreferences.isFuncReqDue(this.context)) {
				String json = buildReportJson();
				if (json != null && !"".equals(json)) {
					byte[] body = PayloadCodec.deflate(json);
					try {
						List urlList = UrlUtil.getFuncUrls(this.context);
						HttpPoster client = new HttpPoster();
						client.postWithFallback(urlList, body);
						updatePending(true);
						AppPreferences.recordFuncReqTime(this.context);
					} catch (Exception e) {
						if (FeatureFlags.initialized) {
							e.printStackTrace();
						}
						updatePending(false);
					}
				}
			}
		}
		return false;
	}

	private String buildReportJson() {
		String func = loadPendingFunc();
		String json = "";
		if (func != null && !"".equals(func)) {
			DeviceInfo instance = DeviceInfo.getInstance(this.context);
			String cid = instance.getCid();
			String os = instance.getOsName();
			String osv = instance.getOsVersion();
			int api = instance.getSdkInt();
			String model = instance.getModel();
			String lang = instance.getLocale();
			int ctype = instance.getNetworkType();
			String carrier = instance.getNetworkOperator();
			long ts = System.currentTimeMillis();
			int apk = instance.getPlatformId();
			String pkg = instance.getPackageName(this.context);
			String ref = instance.getExtra();
			int vc = instance.getVersionCode();
			String vn = instance.getVersionName();
			String make = instance.getManufacturer();
			String ck = instance.getSignatureHash();

			JSONStringer jsonBuilder = new JSONStringer();
			try {
				jsonBuilder.object();

				jsonBuilder.key("f1");
				jsonBuilder.value(cid);

				jsonBuilder.key("f2");
				jsonBuilder.value(os);

				jsonBuilder.key("f3");
				jsonBuilder.value(osv);

				jsonBuilder.key("f4");
				jsonBuilder.value(api);

				jsonBuilder.key("f5");
				jsonBuilder.value(model);

				jsonBuilder.key("f6");
				jsonBuilder.value(lang);

				jsonBuilder.key("f7");
				jsonBuilder.value(ctype);

				jsonBuilder.key("f8");
				jsonBuilder.value(carrier);

				jsonBuilder.key("f9");
				jsonBuilder.value(ts);

				jsonBuilder.key("f10");
				jsonBuilder.value(apk);

				jsonBuilder.key("f11");
				jsonBuilder.value(pkg);

				jsonBuilder.key("f12");
				jsonBuilder.value(ref);

				jsonBuilder.key("f13");
				jsonBuilder.value(vc);

				jsonBuilder.key("f14");
				jsonBuilder.value(vn);

				jsonBuilder.key("f15");
				jsonBuilder.value(ck);

				jsonBuilder.key("f16");
				jsonBuilder.value(func);

				jsonBuilder.key("f17");
				jsonBuilder.value(make);

				jsonBuilder.endObject();
			} catch (JSONException e) {
				if (FeatureFlags.initialized) {
					e.printStackTrace();
				}
			}

			json = jsonBuilder.toString();
		}

		return json;
	}

	private String loadPendingFunc() {
		// read the record from the file
		String content = FileUtils.readFile(this.context, "func");
		if (content == null) {
			return "";
		} else {
			content = content.trim();
		}
		// remove the last , character.
		if (content.endsWith(",")) {
			content = content.substring(0, content.length() - 1);
		}

		return content;
	}

	private void updatePending(boolean succ) {
		String content = FileUtils.readFile(this.context, "func");
		if (succ) {
			FileUtils.writeFile(this.context, "", "func", false);
			return;
		} else {
			// an oversized record keeps only the entries from index 3413 on
			if (content != null && content.length() >= 10240) {
				String[] entries = content.split(",");
				String kept = "";
				for (int i = 3413; i < entries.length; i++) {
					kept = kept + entries[i] + ",";
				}
				FileUtils.writeFile(this.context, kept, "func", false);
				return;
			}
		}
	}
}
