package smart.cleaner.booster.ads2;

import android.content.Context;

public class AdPlacementIds {

	// Returns the stored replacement for a placement id, or the id itself when none is stored.
	public static String resolveAdId(Context context, String fbPlacement) {
		String value = "";
		if ("".equals(fbPlacement)) {
			value = AdIdStore.getAdId(context, "");
		} else if ("".equals(fbPlacement)) {
    		 value = AdIdStore.getAdId(context, "");
         } else if ("".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "");
         } else if ("".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "");
         } else if ("".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "");
         } else if ("".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "");
         } else if ("YOUR_PLACEMENT_ID_1".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_1");
         }
 		// This second chain runs independently of the first. When both chains match, its value
 		// overwrites the earlier one.
 		if ("".equals(fbPlacement)) {
			value = AdIdStore.getAdId(context, "");
		} else if ("".equals(fbPlacement)) {
    		 value = AdIdStore.getAdId(context, "");
         } else if ("".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "");
         } else if ("".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "");
         } else if ("".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "");
         } else if ("".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "");
         } else if ("YOUR_PLACEMENT_ID_2".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_2");
         }
		if (value == null || "".equals(value.trim())) {
			return fbPlacement;
		}
		return value.trim();
	}

	/**
	 * Null or blank ids are never known. Each candidate is compared after resolution, so stored
	 * overrides count.
	 */
	public static boolean isKnownAdId(Context context, String fbPlacement) {
		if (fbPlacement == null || "".equals(fbPlacement.trim())) {
			return false;
		}
		if (resolveAdId(context, "").equals(fbPlacement)
				|| resolveAdId(context, "").equals(fbPlacement)
				|| resolveAdId(context, "").equals(fbPlacement)
				|| resolveAdId(context, "").equals(fbPlacement)
				|| resolveAdId(context, "").equals(fbPlacement)
				|| resolveAdId(context, "").equals(fbPlacement)
				|| resolveAdId(context, "YOUR_PLACEMENT_ID_1").equals(fbPlacement)) {
			return true;
		}
		return false;
	}

	/**
	 * Maps a resolved primary id to its resolved alternate. It returns "" when there is no match,
	 * and null only for null input.
	 */
	public static String getAlternateAdId(Context context, String fbPlacement) {
		if (fbPlacement == null) {
			return null;
		}
		String value = "";
		if (resolveAdId(context, "").equals(fbPlacement)) {
			value = resolveAdId(context, "");
		} else if (resolveAdId(context, "").equals(fbPlacement)) {
			value = resolveAdId(context, "");
		} else if (resolveAdId(context, "").equals(fbPlacement)) {
			value = resolveAdId(context, "");
		} else if (resolveAdId(context, "").equals(fbPlacement)) {
			value = resolveAdId(context, "");
		} else if (resolveAdId(context, "").equals(fbPlacement)) {
			value = resolveAdId(context, "");
		} else if (resolveAdId(context, "").equals(fbPlacement)) {
			value = resolveAdId(context, "");
		} else if (resolveAdId(context, "YOUR_PLACEMENT_ID_1").equals(fbPlacement)) {
			value = resolveAdId(context, "YOUR_PLACEMENT_ID_2");
		}
		return value;
	}

	public AdPlacementIds() {
	}

}
