/*
 * Forwards each impression the SDK logs to the loader's handler as MESSAGE_LOG_IMPRESSION, which
 * passes it to fillListener when set.
 */
package smart.cleaner.booster.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.ImpressionListener;

/**
 * 广告展示记录器
 */
class ImpressionTrackerListener implements ImpressionListener {
    final AdLoader loader;

    ImpressionTrackerListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        loader.handler.sendEmptyMessage(AdMessageHandler.MESSAGE_LOG_IMPRESSION);
    }
}
