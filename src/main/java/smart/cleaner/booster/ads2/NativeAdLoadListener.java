/*
 * Callback contract for load outcomes, called by LoaderHandler with the loader's current ad and
 * placement id.
 */
package smart.cleaner.booster.ads2;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

public interface NativeAdLoadListener {
	
	// event: load fail
    void onAdError(NativeAd ad, AdError error, String fbPlacementId);

	// event: loaded 
    void onAdLoaded(NativeAd ad, String fbPlacementId);
}
