/*
 * Reads placement id overrides from the private "adpids" preferences; a missing key yields an
 * empty string, which AdPlacementIds treats as no override.
 */
package smart.cleaner.booster.ads2;

import android.content.Context;
import android.content.SharedPreferences;

public class AdIdStore {

    public static String getAdId(Context context, String key) {
        SharedPreferences store = context.getSharedPreferences("adpids", Context.MODE_PRIVATE);
        return store.getString(key, "");
    }

    public AdIdStore() {
    }
}
