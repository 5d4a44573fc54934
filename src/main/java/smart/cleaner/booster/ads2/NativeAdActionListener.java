package smart.cleaner.booster.ads2;

import com.facebook.ads.NativeAd;

public interface NativeAdActionListener {

    // event: hitting ad.
    void onAdClicked(NativeAd ad, String fbPlacementId);

    // event: recording ad.
    void onAdImpression(NativeAd ad, String fbPlacementId);
}
