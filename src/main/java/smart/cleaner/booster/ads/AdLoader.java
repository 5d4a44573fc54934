/*
 * Wraps one NativeAd for a placement id and loads it off the calling thread. loadAd stores the ad
 * in the static adCache under its placement id. It then attaches listeners that turn SDK events
 * into messages for the loader's AdMessageHandler, and starts an AdLoadThread that calls the SDK.
 * Results reach adListener and fillListener only through that handler.
 */
package smart.cleaner.booster.ads;

import android.content.Context;

import com.facebook.ads.NativeAd;

import java.util.HashMap;
import java.util.Map;

import smart.cleaner.booster.utility.b.NetworkTypeUtil;

/**
 * 广告加载器
 */
public class AdLoader {
    private String tag=AdLoader.class.getName();
    protected Context context;
    protected String placementId;
    public NativeAd nativeAd;
    /**
     * Created with the loader, so it is bound to the creating thread's Looper. The loader must be
     * built on a thread that has one, and every callback runs there.
     */
    AdMessageHandler handler=new AdMessageHandler(this);

    AdLoadCallback adListener;
    FillAdCallback fillListener;
    /**
     * When false, NativeAdEventListener does not queue the alternate placement after an error.
     */
    boolean sendEvents=true; //是否自动发送事件

    public static Map adCache=new HashMap(); //广告缓存区

    /**
     * 获取缓存的广告
     */
    public static NativeAd getCachedAd(String placementId) {
        return (NativeAd) adCache.get(placementId);
    }

    /**
     * 删除缓存的广告
     */
    public static void removeCachedAd(String placementId) {
        adCache.remove(placementId);
    }

    public AdLoader(Context context, String placementId){
        this.context=context;
        this.placementId=placementId;
        nativeAd = new NativeAd(this.context, this.placementId);
    }

    public void setSendEvents(boolean sendEvents) {
        this.sendEvents=sendEvents;
    }



    /**
     * 设置placementId (需要重新触发loadAd()才生效)
     */
    final void setPlacementId(String id) {
       this.placementId=id;
    }

    /**
     * 设置广告(需要重新触发loadAd()才生效)
     */
    void setNativeAd(NativeAd ad) {
        this.nativeAd=ad;
    }

    /**
     * 异步加载广告
     */
    public void loadAd(){
        if(NetworkTypeUtil.getNetworkType(context) == 0)
            return; //屏蔽网络
        // The entry is replaced before loading starts, so getCachedAd can return an ad that is
        // still loading; an error removes it again.
        adCache.remove(placementId);
        adCache.put(placementId, nativeAd); //加入缓存区
        startLoading();
    }

    /**
     * 开始加载
     */
    protected void startLoading() {
        nativeAd.setAdListener(new NativeAdEventListener(this));
        nativeAd.setImpressionListener(new ImpressionTrackerListener(this));
        new AdLoadThread(this).start();

    }



    /**
     * 设置回调
     */
    public void setAdListener(AdLoadCallback adListener) {
        this.adListener = adListener;
    }





}
