/*
 * Sends a JSON description of the device and app to the config server and keeps the placement ids
 * from the reply. fetch starts an AdConfigFetchThread, which calls fetchAndApply and then sets
 * configLoaded. fetchAndApply stops when there is no network or the interval in AppPreferences has
 * not passed. Otherwise it packs the body with a random key, posts it to the urls from UrlUtil and
 * decodes the reply with that same key. It then parses the reply with AdConfig.parse and saves
 * each non-blank id through AdPreloader. Any exception after the checks is swallowed.
 */
package smart.cleaner.booster.ads;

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

/**
 * Fetches placement config from the server on a worker thread and stores the placement ids it names.
 */
public class AdConfigFetcher {
    private Context context=null;
    /**
     * Set to true by AdConfigFetchThread once fetchAndApply returns, whatever the outcome; it is
     * written from that worker thread.
     */
    public boolean configLoaded=false; //配置请求是否已结束


    public AdConfigFetcher(Context context) {
        this.context=context;
    }



    /**
     * Returns at once; each call starts its own thread.
     */
    public void fetch(){
        AdConfigFetchThread thread=new AdConfigFetchThread(this);
        thread.start();
    }


    /**
     * Returns false on every path, success included. AdConfigFetchThread does not read the result
     * and marks configLoaded either way.
     */
    final boolean fetchAndApply() {
        if(NetworkTypeUtil.getNetworkType(context) == 0)
            return false; //屏蔽网络
        //未超过间隔时间，不需要再次请求广告配置
        // The request is skipped while the placement config interval has not passed.
        if (!AppPreferences.isPlacementConfigReqDue(context)) return false;

        String requestBody = buildRequestBody();
        // The same randomKey packs the request and decodes its reply, so the two stay paired for
        // one request.
        int randomKey=PayloadCodec.randomKey();
        byte[] params=PayloadCodec.buildPacket(requestBody, randomKey);
        try{
            List urls= UrlUtil.getXppidUrls(context);
            HttpPoster poster=new HttpPoster();
            // A throw from the post skips recording the request time, so a later call within the
            // interval still tries again.
            String rawData=poster.postWithFallback(urls, params);
            // Recorded once a reply arrives and before it is decoded or parsed, so a reply that
            // fails to decode or parse still counts toward the interval.
            AppPreferences.recordPlacementConfigReqTime(context);
            String configJson=PayloadCodec.inflateXor(rawData, randomKey);
            // A null config from blank or malformed JSON reaches applyConfig, which then saves
            // nothing.
            AdConfig config=AdConfig.parse(configJson);
            applyConfig(context, config);
        }
        catch(Exception e){
        }
        return false;
    }

    /**
     * Writes each non-blank id under its fixed placement key through AdPreloader.savePlacementId.
     * A null, empty or whitespace-only value is skipped, so the id stored earlier for that slot
     * stays.
     */
    private void applyConfig(Context context, AdConfig config) {
        if(config!=null){
            //通知推荐广告
            if(config.notifyRecommendAd!=null && !"".equals(config.notifyRecommendAd.trim())){
                AdPreloader.savePlacementId(context, "YOUR_PLACEMENT_ID_NOTIFY_RECOMMEND", config.notifyRecommendAd);
            }

            //通知清理结果广告
            if(config.notifyCleanResultAd!=null && !"".equals(config.notifyCleanResultAd.trim())){
                AdPreloader.savePlacementId(context, "YOUR_PLACEMENT_ID_NOTIFY_CLEAN_RESULT", config.notifyCleanResultAd);
            }

            //清理广告
            if(config.cleanResultAd!=null && !"".equals(config.cleanResultAd.trim())){
                AdPreloader.savePlacementId(context, "YOUR_PLACEMENT_ID_CLEAN_RESULT", config.cleanResultAd);
            }

            //电池锁屏广告
            if(config.batteryLockerAd!=null && !"".equals(config.batteryLockerAd.trim())){
                AdPreloader.savePlacementId(context, "YOUR_PLACEMENT_ID_BATTERY_LOCKER", config.batteryLockerAd);
            }

            //CPM EXTRA
            if(config.cpmExtraAd!=null && !"".equals(config.cpmExtraAd.trim())){
                // cpmExtraAd, read from key "c", is stored under the CPU_COOLER key; fillExtraAd
                // likewise goes under FILL_CPU_COOLER.
                AdPreloader.savePlacementId(context, "YOUR_PLACEMENT_ID_CPU_COOLER", config.cpmExtraAd);
            }

            //GFL
            if(config.gflAd!=null && !"".equals(config.gflAd.trim())){
                AdPreloader.savePlacementId(context, "YOUR_PLACEMENT_ID_GFL", config.gflAd);
            }

            //Fill通知推荐广告
            if(config.fillNotifyRecommendAd!=null && !"".equals(config.fillNotifyRecommendAd.trim())){
                AdPreloader.savePlacementId(context, "YOUR_PLACEMENT_ID_FILL_NOTIFY_RECOMMEND", config.fillNotifyRecommendAd);
            }

            //Fill通知清理结果广告
            if(config.fillNotifyCleanResultAd!=null && !"".equals(config.fillNotifyCleanResultAd.trim())){
                AdPreloader.savePlacementId(context, "YOUR_PLACEMENT_ID_FILL_NOTIFY_CLEAN_RESULT", config.fillNotifyCleanResultAd);
            }

            //Fill清理广告
            if(config.fillCleanResultAd!=null && !"".equals(config.fillCleanResultAd.trim())){
                AdPreloader.savePlacementId(context, "YOUR_PLACEMENT_ID_FILL_CLEAN_RESULT", config.fillCleanResultAd);
            }

            //Fill电池锁屏广告
            if(config.fillBatteryLockerAd!=null && !"".equals(config.fillBatteryLockerAd.trim())){
                AdPreloader.savePlacementId(context, "YOUR_PLACEMENT_ID_FILL_BATTERY_LOCKER", config.fillBatteryLockerAd);
            }

            //Fill CPM EXTRA
            if(config.fillExtraAd!=null && !"".equals(config.fillExtraAd.trim())){
                AdPreloader.savePlacementId(context, "YOUR_PLACEMENT_ID_FILL_CPU_COOLER", config.fillExtraAd);
            }

            //Fill GFL
            if(config.fillGflAd!=null && !"".equals(config.fillGflAd.trim())){
                AdPreloader.savePlacementId(context, "YOUR_PLACEMENT_ID_FILL_GFL", config.fillGflAd);
            }
        }

    }


    /**
     * Collects device, SIM, locale, network and app details from DeviceInfo. It writes them as one
     * flat JSON object under keys h1 to h20 in fixed order, with the current time in milliseconds
     * under h14.
     */
    private String buildRequestJson() {

        DeviceInfo di = DeviceInfo.getInstance(context);
        String cid = di.getCid();
        String androidId = di.getAndroidId();
        String osName = di.getOsName();
        String osVersion = di.getOsVersion();
        int sdk = di.getSdkInt();
        String model = di.getModel();
        String manufacturer = di.getManufacturer();
        String locale = di.getLocale();
        int networkType = di.getNetworkType();
        String simOperator = di.getSimSerial();
        String simCountry = di.getSimCountry();
        String simNetworkOperator = di.getNetworkOperator();
        boolean roamState = di.isRoaming();
        long timestamp=System.currentTimeMillis();
        int platformId=di.getPlatformId();

        String pn=di.getPackageName(context);
        String ext=di.getExtra();
        int versionCode=di.getVersionCode();
        String versionName=di.getVersionName();
        String sigs=di.getSignatureHash();

        JSONStringer js = new JSONStringer();
        try {
            js.object();
            js.key("h1");js.value(cid);
            js.key("h2");js.value(androidId);
            js.key("h3");js.value(osName);
            js.key("h4");js.value(osVersion);
            js.key("h5");js.value(sdk);
            js.key("h6");js.value(model);
            js.key("h7");js.value(manufacturer);
            js.key("h8");js.value(locale);
            js.key("h9");js.value(networkType);
            js.key("h10");js.value(simOperator);
            js.key("h11");js.value(simCountry);
            js.key("h12");js.value(simNetworkOperator);
            js.key("h13");js.value(roamState);
            js.key("h14");js.value(timestamp);
            js.key("h15");js.value(platformId);
            js.key("h16");js.value(pn);
            js.key("h17");js.value(ext);
            js.key("h18");js.value(versionCode);
            js.key("h19");js.value(versionName);
            js.key("h20");js.value(sigs);
            js.endObject();
        } catch (JSONException e) {
            // The stack trace is printed only when FeatureFlags.initialized is set; whatever the
            // stringer holds is still returned.
            if(FeatureFlags.initialized) e.printStackTrace();
        }
        return js.toString();
    }

    /**
     * Only delegates to buildRequestJson; fetchAndApply calls this one.
     */
    private String buildRequestBody() {
        return this.buildRequestJson();
    }
}
