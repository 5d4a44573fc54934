/*
 * Checks whether a native ad is cached under a primary or alternate placement id, and builds
 * weakly referenced bitmaps either from an image URL or from raw bytes. Cache lookups first pass
 * each id through AdPlacementIds.resolveAdId, so a stored override is used in place of the
 * symbolic name, then query NativeAdLoader's static map.
 */
package smart.cleaner.booster.ads2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.ads.NativeAd;

import java.lang.ref.WeakReference;

import smart.cleaner.booster.utility.AppUtils;

public class AdBitmapHelper {

    /**
     * check cached.
     */
    public static boolean hasCachedNativeAd(Context context, String fbPlacementId, String altFbPlacementId) {
    	 // Looks up the resolved id, so a symbolic name with a stored override is checked under
    	 // the override.
    	 String key = AdPlacementIds.resolveAdId(context, fbPlacementId);
    	 
    	 NativeAd nativeAd = NativeAdLoader.getCachedAd(key);
    	 if (nativeAd != null) {
    		 return true;
    	 }

    	 // fallback adid
    	 key = AdPlacementIds.resolveAdId(context, altFbPlacementId);
    	 nativeAd = NativeAdLoader.getCachedAd(key);
    	 if (nativeAd != null) {
    		 return true;
    	 }
    	 return false;
    }
    
    /**
     * get cached ad's pic.
     */
    public static WeakReference loadCachedBitmap(Context context, String imageUrl) {

    	Bitmap bitmap = AppUtils.loadBitmap(context, imageUrl);
    	if (bitmap == null) {
    		try {
				// One retry after a one-second pause; this blocks the calling thread for that
				// second whenever the first load yields null.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	bitmap = AppUtils.loadBitmap(context, imageUrl);
        	if (bitmap == null) {
        		return null;
        	}
    	}
    	
    	return new WeakReference(bitmap);
    }
    
    /**
     * create bitmap.
     */
    public static WeakReference decodeBitmap(byte[] imageByteBuffer) {
		// Null or empty input returns null without calling the decoder.
		if (imageByteBuffer == null || imageByteBuffer.length == 0) {
			return null;
		}
		WeakReference reference = null;
		Bitmap bitmap = null;
		try {
			// BitmapFactory returns null for undecodable data, so the returned reference may hold
			// null rather than being null itself.
			bitmap = BitmapFactory.decodeByteArray(imageByteBuffer, 0,
					imageByteBuffer.length);
			reference = new WeakReference(bitmap);
		} catch (OutOfMemoryError e) {
			// On OutOfMemoryError the reference is still unset, so the caller gets null.
			return reference;
		}

		return reference;
	}
}
