/*
 * Sends user feedback with device details on a background thread. send rejects feedback that lacks
 * a non-blank message and contact, then starts FeedbackThread. That thread calls postFeedback,
 * sets sent and reports the status code to handler as msg.what. postFeedback builds a JSON payload
 * with buildPayload, turns it into bytes with PayloadCodec.deflate and posts it to the URL list
 * fetched once in the constructor.
 */
package smart.cleaner.booster.custom.app;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

import smart.cleaner.booster.utility.a.FeatureFlags;
import smart.cleaner.booster.utility.b.HttpPoster;
import smart.cleaner.booster.utility.b.NetworkTypeUtil;
import smart.cleaner.booster.utility.b.PayloadCodec;
import smart.cleaner.booster.utility.url.DeviceInfo;
import smart.cleaner.booster.utility.url.UrlUtil;

public class FeedbackSender {

	private Context context;
	/**
	 * Must be set before send, since FeedbackThread sends the result message to it. Codes are 1
	 * for posted, 2 for no network and 3 for a failed post.
	 */
	public Handler handler;
	String tag = getClass().getName();
	/**
	 * Set to true once a post attempt has finished, whatever its result.
	 */
	public boolean sent = false;
	/**
	 * Read by buildPayload on the worker thread.
	 */
	private Feedback feedback;
	private List urls;

	public FeedbackSender(Context context) {
		this.context = context;
		this.urls = UrlUtil.getFeedbackUrls(context);
	}

	public void send(Feedback feedback) {
		// Invalid feedback returns silently: no thread starts and handler gets no message.
		if (!isValid(feedback))
			return;

		this.feedback = feedback;
		new FeedbackThread(this).start();
	}

	private boolean isValid(Feedback feedback) {
		if (feedback == null)
			return false;
		// Blank means only whitespace, so "  " fails just like "".
		if ((feedback.message == null) || ("".equals(feedback.message.trim())))
			return false;
		if ((feedback.contact == null) || ("".equals(feedback.contact.trim())))
			return false;
		return true;
	}

	final int postFeedback() {
		int status = 3;
		// Network type 0 gives status 2 without building or sending anything.
		if (NetworkTypeUtil.getNetworkType(this.context) == 0) {
			status = 2;
		} else {
			String jsonStr = buildPayload();
			byte[] comprStr = PayloadCodec.deflate(jsonStr);
			try {
				new HttpPoster().postWithFallback(this.urls, comprStr);
				status = 1;
			} catch (Exception e) {
				// Any exception from the post gives status 3; its trace is printed only when
				// FeatureFlags.initialized is set.
				if (FeatureFlags.initialized)
					e.printStackTrace();
				status = 3;
			}
		}
		return status;
	}

	private String buildPayload() {
		DeviceInfo deviceInfo = DeviceInfo.getInstance(this.context);
		String cid = deviceInfo.getCid();
		String imei = deviceInfo.getDeviceId();
		String androidId = deviceInfo.getAndroidId();
		String serial = deviceInfo.getSerial();
		String cpuSerial = deviceInfo.getCpuSerial();
		String osName = deviceInfo.getOsName();
		String osVersion = deviceInfo.getOsVersion();

		int sdkInt = deviceInfo.getSdkInt();
		String model = deviceInfo.getModel();
		String manufacturer = deviceInfo.getManufacturer();
		String locale = deviceInfo.getLocale();
		String nwOperator = deviceInfo.getNetworkOperator();

		int platformId = deviceInfo.getPlatformId();
		String packageName = deviceInfo.getPackageName(context);
		String channel = deviceInfo.getExtra();
		int versionCode = deviceInfo.getVersionCode();
		String versionName = deviceInfo.getVersionName();

		int iType = this.feedback.type;
		int iSubType = this.feedback.subType;
		int iThirdType = this.feedback.thirdType;
		String message = this.feedback.message;
		String contact = this.feedback.contact;
		// Keys k1 to k17 carry the device fields in the order read above, followed by the three
		// type codes, the message and the contact.
		JSONStringer feedJson = new JSONStringer();
		try {
			feedJson.object();

			feedJson.key("k1");
			feedJson.value(cid);
			feedJson.key("k2");
			feedJson.value(imei);
			feedJson.key("k3");
			feedJson.value(androidId);
			feedJson.key("k4");
			feedJson.value(serial);
			feedJson.key("k5");
			feedJson.value(cpuSerial);

			feedJson.key("k6");
			feedJson.value(osName);
			feedJson.key("k7");
			feedJson.value(osVersion);
			feedJson.key("k8");
			feedJson.value(sdkInt);
			feedJson.key("k9");
			feedJson.value(model);
			feedJson.key("k10");
			feedJson.value(manufacturer);
			feedJson.key("k11");
			feedJson.value(locale);
			feedJson.key("k12");
			feedJson.value(nwOperator);

			feedJson.key("k13");
			feedJson.value(platformId);
			feedJson.key("k14");
			feedJson.value(packageName);
			feedJson.key("k15");
			feedJson.value(channel);
			feedJson.key("k16");
			feedJson.value(versionCode);
			feedJson.key("k17");
			feedJson.value(versionName);

			feedJson.key("iType");
			feedJson.value(iType);
			feedJson.key("iSubType");
			feedJson.value(iSubType);
			feedJson.key("iThirdType");
			feedJson.value(iThirdType);

			feedJson.key("message");
			feedJson.value(message);
			feedJson.key("contact");
			feedJson.value(contact);

			feedJson.endObject();
		} catch (JSONException e) {
			if (FeatureFlags.initialized)
				e.printStackTrace();
		}
		return feedJson.toString();
	}
}
