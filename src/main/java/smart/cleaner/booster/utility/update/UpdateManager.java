/*
 * Decides whether an update should be offered and drives the dialog flow. checkInBackground starts
 * CheckThread, which calls checkForUpdate, stores the result in request and then sets checked.
 * When that request's forceUpdate is 1, a DialogThread calls showUpdateDialog. The request field
 * is shared across threads: the dialog and StoreThread read it only after CheckThread has written
 * it. checkForUpdate contacts the server only when the network type is non-zero and AppPreferences
 * reports that a request is due.
 */
package smart.cleaner.booster.utility.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.List;

import smart.cleaner.booster.utility.DialogBuilder;
import smart.cleaner.booster.utility.StyledDialog;
import smart.cleaner.booster.utility.a.AppPreferences;
import smart.cleaner.booster.utility.b.NetworkTypeUtil;
import smart.cleaner.booster.utility.url.StringUtils;
import smart.cleaner.booster.utility.url.UrlUtil;

public class UpdateManager {

	/**
	 * Package-visible so that DialogThread can pass it to showUpdateDialog.
	 */
	Context context;
	private List updateUrls;
	private String logTag = getClass().getName();
	/**
	 * Null until a check finds an update; checkForUpdate returns its result without writing this
	 * field, and CheckThread does the write.
	 */
	UpdateRequest request = null;
	/**
	 * Set by CheckThread after each check finishes, whether or not an update was found.
	 */
	public boolean checked = false;

	public UpdateManager(Context context) {
		super();
		this.context = context;
		updateUrls = UrlUtil.getUpdateUrls(context);
	}

	/**
	 * useApk picks the direct APK link and sets fromGooglePlay to false; otherwise it picks the
	 * store link and sets fromGooglePlay to true. Every other field is copied as it is.
	 */
	private UpdateRequest buildRequest(UpdateInfo updateInfo, boolean useApk) {
		UpdateRequest updateRequest = new UpdateRequest();
		updateRequest.title = updateInfo.getTitle();
		updateRequest.description = updateInfo.getDescription();
		updateRequest.forceUpdate = updateInfo.getForceUpdate();
		updateRequest.versionCode = updateInfo.getVersionCode();
		updateRequest.versionName = updateInfo.getVersionName();
		updateRequest.showPage = updateInfo.getShowPage();
		updateRequest.cancelButton = updateInfo.getCancelButton();
		updateRequest.okButton = updateInfo.getOkButton();
		if (useApk) {
			updateRequest.fromGooglePlay = false;
			updateRequest.downloadUrl = updateInfo.getApkLink();
		} else {
			updateRequest.fromGooglePlay = true;
			updateRequest.downloadUrl = updateInfo.getGpLink();
		}
		return updateRequest;
	}

	//检测更新时用到的
	public UpdateRequest checkForUpdate() {
		UpdateRequest updateRequest = null;
		// A network type of 0, or a request that is not yet due, skips the check without touching
		// the stored time or interval.
		if ((NetworkTypeUtil.getNetworkType(context) != 0)
				&& (AppPreferences.isUpdateReqDue(context))) {
			RequestInfo requestInfo = RequestInfo.getInstance(context);
			UpdateInfo updateInfo = UpdateFetcher.fetchUpdate(updateUrls, requestInfo);
			// The time is recorded whether or not the fetch worked. A failed fetch sets the
			// interval to 10800, and a reply sets it to the server's timeInterval, which is 0 when
			// absent.
			AppPreferences.recordUpdateReqTime(context);
			if (updateInfo == null) {
				AppPreferences.setUpdateReqInterval(context, 10800);
			} else {
				int timeInterval = updateInfo.getTimeInterval();
				AppPreferences.setUpdateReqInterval(context, timeInterval);
				// With sdkSupport 0, an APK link wins; otherwise a store link is used only if the
				// market app is installed and allowedApk2Gp is true. With any other sdkSupport
				// value, a store link is used when the market app is installed and the APK link
				// when it is not; if there is no store link, the APK link is used only when
				// allowedGp2Apk is true. Example: vc 12 against installed 10, sdkSupport 1, market
				// app present and gpLink set gives a store request.
				if (updateInfo.getVersionCode() > requestInfo.getVersionCode()) {
					int sdkSupport = requestInfo.getSdkSupport();
					int marketFlag = requestInfo.getMarketFlag();
					if (sdkSupport == 0) {
						if (!StringUtils.isBlank(updateInfo.getApkLink())) {
							updateRequest = buildRequest(updateInfo, true);
						} else if ((marketFlag > 0)
								&& (updateInfo.isAllowApkToStore())
								&& (!(StringUtils
										.isBlank(updateInfo.getGpLink())))) {
							updateRequest = buildRequest(updateInfo, false);
						}
					} else {
						if (!(StringUtils.isBlank(updateInfo.getGpLink()))) {
							if (marketFlag > 0) {
								updateRequest = buildRequest(updateInfo, false);
							} else if (!StringUtils.isBlank(updateInfo
									.getApkLink())) {
								updateRequest = buildRequest(updateInfo, true);
							}
						} else if ((updateInfo.isAllowStoreToApk())
								&& (!(StringUtils
										.isBlank(updateInfo.getApkLink())))) {
							updateRequest = buildRequest(updateInfo, true);
						}

					}
				}
			}

		}

		return updateRequest;
	}

	public void checkInBackground() {
		new CheckThread(this).start();
	}

	/**
	 * Must run on a thread with a prepared Looper and only after request is set, because it reads
	 * request directly.
	 */
	public void showUpdateDialog(Context context) {
		DialogBuilder builder = new DialogBuilder(context);
		String cancelBtn = StringUtils.isBlank(request.cancelButton) ? "Cancel"
				: request.cancelButton.trim();
		String okBtn = StringUtils.isBlank(request.okButton) ? "Confirm"
				: request.okButton.trim();
		builder.setTitle(request.title);
		builder.setMessage(request.description);
		builder.setPositiveButton(okBtn, new ConfirmClickListener(this, context));
		builder.setNegativeButton(cancelBtn, new DismissClickListener(this));
		StyledDialog dialog = builder.create();
		// Back and outside touches cannot cancel the dialog, so only its two buttons close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// The dialog runs on the looper of the thread that shows it (DialogThread), which is quit
		// once the dialog is gone, so that thread ends.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				Looper.myLooper().quit();
			}
		});
		dialog.show();
	}

	/**
	 * Opens this app's own store page by package name. If no activity handles the market scheme,
	 * it retries with the web URL, and an ActivityNotFoundException from that retry propagates to
	 * the caller.
	 */
	public static void openStore(Context context) {
		String pkName = context.getPackageName();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		try {
			intent.setData(Uri.parse("market://details?id=" + pkName));
			context.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			intent.setData(Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ pkName));
			context.startActivity(intent);
		}
	}

}
