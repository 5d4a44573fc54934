/*
 * Turns the SDK's load, error and click events for one AdLoader into messages on that loader's
 * handler. An error also drops the cached ad and records a function record and an analytics event.
 * When the loader sends events, it may queue a reload under the alternate id ahead of the error
 * message.
 */
package smart.cleaner.booster.ads;

import android.os.Message;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import smart.cleaner.booster.ads2.AdPlacementIds;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

/**
 * NativeAd 事件监听器
 */
class NativeAdEventListener implements AdListener {
    /** 原加载器 */
    final AdLoader loader;

    NativeAdEventListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Events from an ad other than the loader's current one, such as one replaced by
        // MESSAGE_REQUEST, are dropped.
        if (ad == loader.nativeAd) {
            loader.handler.sendEmptyMessage(AdMessageHandler.MESSAGE_AD_LOADED);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String errorCode=String.valueOf(adError.getErrorCode());
        String errorDesc=adError.getErrorMessage();
        // Spaces become underscores; for example, code 7 with message "a b" gives "7_a_b".
        String errorStr = new StringBuilder(errorCode).append("_").append(errorDesc.replace(" ", "_")).toString();
        AdLoader.removeCachedAd(loader.placementId); //删除缓存
        ReportSender.appendFuncRecord(loader.context,"22");
        FlurryLogger.logEventWithValue("FLF",errorStr);

        //如果为无广告模板,发送第二次请求
        if(loader.sendEvents){
            if(1001 == adError.getErrorCode())
            {
                if (AdPlacementIds.isKnownAdId(loader.context,loader.placementId)) {
                String fillId=AdPlacementIds.getAlternateAdId(loader.context,loader.placementId);
                // A blank alternate id returns before MESSAGE_ERROR is queued, so adListener hears
                // nothing of this failure.
                if (fillId==null || "".equals(fillId)) return;
                Message message = loader.handler.obtainMessage();
                message.what = AdMessageHandler.MESSAGE_REQUEST;
                message.obj = fillId;
                loader.handler.sendMessage(message);

            }
            }


        }


        Message message = loader.handler.obtainMessage();
        message.what = AdMessageHandler.MESSAGE_ERROR;
        message.obj = adError;
        loader.handler.sendMessage(message);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Sent as MESSAGE_AD_CLICKED, so it reaches fillListener and not adListener.
        loader.handler.sendEmptyMessage(AdMessageHandler.MESSAGE_AD_CLICKED);
    }
}
