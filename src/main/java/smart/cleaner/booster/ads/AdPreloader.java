package smart.cleaner.booster.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 广告配置保存
 */
public class AdPreloader {
    /**
     * Stores the placement id from the server under its local key in "adpids", where
     * AdPlacementIds.resolveAdId finds it. Each screen starts its own load.
     */
    public static void savePlacementId(Context context, String localKey, String placementId) {
        SharedPreferences sp = context.getSharedPreferences("adpids", Context.MODE_PRIVATE);
        // trim strips surrounding whitespace, and a null placementId throws here; apply writes in
        // the background.
        sp.edit().putString(localKey, placementId.trim()).apply();
    }
}
