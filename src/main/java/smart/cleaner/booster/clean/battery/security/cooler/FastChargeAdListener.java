/*
 * Receives the native ad load outcome for the fast charge screen. A bound ad shows the ad
 * container and moves the battery to its smaller top margin. A failed bind or a load error sets
 * the last ad show time 61 seconds back. Each load is also recorded as function "40" and logged as
 * event "C_GGL".
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import smart.cleaner.booster.ads2.NativeAdLoadListener;
import smart.cleaner.booster.battery.BatteryUtils;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

class FastChargeAdListener implements NativeAdLoadListener {

	final ActivityFastCharge activity;

	FastChargeAdListener(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(NativeAd nativeAd, String placement) {
		boolean isadBinded = activity.bindAd(nativeAd, true);
		if (isadBinded) {
			ActivityFastCharge.setBatteryMarginTop(ActivityFastCharge.batteryMarginTopSmall);
			ActivityFastCharge.adContainer.setVisibility(View.VISIBLE);
		} else {
			BatteryUtils.setAdShowLastTime(activity, System.currentTimeMillis() - 61000L);
		}
		ReportSender.appendFuncRecord(activity, "40");
		FlurryLogger.logEvent("C_GGL");
	}

	@Override
	public void onAdError(NativeAd nativeAd, AdError error, String placement) {
		BatteryUtils.setAdShowLastTime(activity, System.currentTimeMillis() - 61000L);
	}
}
