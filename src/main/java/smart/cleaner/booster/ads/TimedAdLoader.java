/*
 * An AdLoader that records any positive ad type through AppStateHelper before each load.
 */
package smart.cleaner.booster.ads;

import android.content.Context;

import smart.cleaner.booster.notify.AppStateHelper;
import smart.cleaner.booster.utility.b.NetworkTypeUtil;

/**
 * 定时广告加载器
 */
public class TimedAdLoader extends AdLoader {
    private int adType; //广告类型

    public TimedAdLoader(Context context, String placementId,int adType){
        super(context,placementId);
        this.adType =adType;
    }

    @Override
    public void loadAd() {
        // Checked again here so the type is not recorded when the load would be skipped for lack
        // of network.
        if(NetworkTypeUtil.getNetworkType(context) == 0)
            return; //屏蔽网络
        if (adType > 0) AppStateHelper.recordAdType(context, adType);
        super.loadAd();
    }
}
