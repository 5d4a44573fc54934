/*
 * Loads a CPM placement and its fill placement side by side and reports one result to a
 * NativeAdLoadListener. The constructor looks up the fill id through AdPlacementIds and builds one
 * AdLoader per id, and loadAds starts both. The volatile flags record whether each load ended,
 * succeeded and was already dispatched. PlacementAdCallback writes the CPM flags and reads the
 * fill ones, and dispatchResult posts the outcome through an AdPlacementHandler.
 */
package smart.cleaner.booster.ads;

import android.content.Context;
import android.os.Message;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import smart.cleaner.booster.ads2.AdPlacementIds;
import smart.cleaner.booster.ads2.NativeAdLoadListener;
import smart.cleaner.booster.utility.b.NetworkTypeUtil;

/**
 * 广告定制管理器
 */
public class AdPlacementManager {

    private String placementId;
    private String fillPlacementId;
    private Context context;

    private AdLoader cpmLoader;
    private AdLoader fillLoader;

    /**
     * The notified flags keep each result from being dispatched twice; loadWithRetry reads the CPM
     * ones.
     */
    volatile boolean cpmLoaded=false;
    volatile boolean fillLoaded=false;
    volatile boolean cpmSucceeded=false;
    volatile boolean fillSucceeded=false;
    volatile boolean cpmNotified=false;
    volatile boolean fillNotified=false;
    /**
     * The head start (ms) the CPM ad gets over a loaded fill ad (RetryLoadThread).
     */
    long timeout=1000;
    NativeAdLoadListener callback;
    private AdPlacementHandler eventHandler=new AdPlacementHandler(this);

    /**
     * 创建待广告管理器
     */
    public AdPlacementManager(Context context, String placementId){
        this.context=context;
        this.placementId=placementId;
        fillPlacementId=AdPlacementIds.getAlternateAdId(context,placementId);
        // A null or empty fill id throws the checked Exception out of the constructor, which
        // declares no throws clause.
        if(fillPlacementId==null || "".equals(fillPlacementId))
            throw sneakyThrow(new Exception("For CPM PlacementId ("+placementId+") doesn't has corresponding for Fill PlacementId."));

        cpmLoader=new AdLoader(context, this.placementId);
        fillLoader=new AdLoader(context,this.fillPlacementId);
        // With events off, neither loader queues an alternate placement after an error; the fill
        // id is already being loaded here.
        cpmLoader.setSendEvents(false);
        fillLoader.setSendEvents(false);
    }

    /**
     * 加载广告
     */
    public void loadAds(){
        if(NetworkTypeUtil.getNetworkType(context) == 0)
            return; //屏蔽网络
        PlacementAdCallback cpmAdCallback=new PlacementAdCallback(this);
        FillPlacementCallback fillPlacementCallback=new FillPlacementCallback(this);
        cpmLoader.setAdListener(cpmAdCallback);
        fillLoader.setAdListener(fillPlacementCallback);
        cpmLoader.loadAd();
        fillLoader.loadAd();
    }

    public void loadWithRetry(NativeAd nativeAd, String placementId, int time) {
       // A retry thread starts unless the CPM ad has already loaded successfully.
       if (!cpmLoaded || !cpmSucceeded){
           RetryLoadThread t=new RetryLoadThread(this,time,nativeAd,placementId);
           t.start();
       }
    }

    public void setCallback(NativeAdLoadListener callback) {
        this.callback=callback;
    }

    /**
     * Does nothing without a callback. Otherwise it sends what 1 for success or 2 for failure,
     * with all four values wrapped in an AdResult.
     */
    final void dispatchResult(boolean isSuc, NativeAd ad, AdError adError, String placementId) {
        if(this.callback!=null){
            Message msg=eventHandler.obtainMessage();
            if(isSuc) msg.what=1;
            else msg.what=2;
            msg.obj=new AdResult(isSuc,ad,adError,placementId);
            eventHandler.sendMessage(msg);
        }
    }

    // 不声明受检异常而将其抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException. The cast is erased, so the original
        // checked exception is thrown unchanged.
        throw (T) thrown;
    }
}
