/*
 * Maps symbolic placement names to real ids stored in preferences, and pairs each of seven primary
 * names with a fill name used as its fallback. resolveAdId applies a stored override, isKnownAdId
 * tests whether an id is the resolved form of any primary name, and getAlternateAdId returns the
 * resolved fill id for a resolved primary id. Every call re-reads preferences through AdIdStore,
 * so overrides written later take effect on the next lookup.
 */
package smart.cleaner.booster.ads2;

import android.content.Context;

public class AdPlacementIds {

	// Returns the stored replacement for a placement id, or the id itself when none is stored.
	public static String resolveAdId(Context context, String fbPlacement) {
		// The first chain covers primary names and the second fill names; the names are distinct,
		// so at most one branch in total assigns value.
		String value = "";
		if ("YOUR_PLACEMENT_ID_NOTIFY_RECOMMEND".equals(fbPlacement)) {
			value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_NOTIFY_RECOMMEND");
		} else if ("YOUR_PLACEMENT_ID_NOTIFY_CLEAN_RESULT".equals(fbPlacement)) {
    		 value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_NOTIFY_CLEAN_RESULT");
         } else if ("YOUR_PLACEMENT_ID_CLEAN_RESULT".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_CLEAN_RESULT");
         } else if ("YOUR_PLACEMENT_ID_BATTERY_LOCKER".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_BATTERY_LOCKER");
         } else if ("YOUR_PLACEMENT_ID_CPU_COOLER".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_CPU_COOLER");
         } else if ("YOUR_PLACEMENT_ID_GFL".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_GFL");
         } else if ("PLACEMENT_ID_PRIMARY".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "PLACEMENT_ID_PRIMARY");
         }
 		if ("YOUR_PLACEMENT_ID_FILL_NOTIFY_RECOMMEND".equals(fbPlacement)) {
			value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_FILL_NOTIFY_RECOMMEND");
		} else if ("YOUR_PLACEMENT_ID_FILL_NOTIFY_CLEAN_RESULT".equals(fbPlacement)) {
    		 value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_FILL_NOTIFY_CLEAN_RESULT");
         } else if ("YOUR_PLACEMENT_ID_FILL_CLEAN_RESULT".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_FILL_CLEAN_RESULT");
         } else if ("YOUR_PLACEMENT_ID_FILL_BATTERY_LOCKER".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_FILL_BATTERY_LOCKER");
         } else if ("YOUR_PLACEMENT_ID_FILL_CPU_COOLER".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_FILL_CPU_COOLER");
         } else if ("YOUR_PLACEMENT_ID_FILL_GFL".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "YOUR_PLACEMENT_ID_FILL_GFL");
         } else if ("PLACEMENT_ID_BACKUP".equals(fbPlacement)) {
        	 value = AdIdStore.getAdId(context, "PLACEMENT_ID_BACKUP");
         }
		// An unknown name or a blank stored value falls back to the given name; for example
		// "YOUR_PLACEMENT_ID_GFL" with stored " abc " returns "abc", and with nothing stored
		// returns "YOUR_PLACEMENT_ID_GFL". A null argument matches nothing and is returned as
		// null.
		if (value == null || "".equals(value.trim())) {
			return fbPlacement;
		}
		return value.trim();
	}

	public static boolean isKnownAdId(Context context, String fbPlacement) {
		// Null or blank ids are never known.
		if (fbPlacement == null || "".equals(fbPlacement.trim())) {
			return false;
		}
		// Compares against resolved primary ids, so a raw name counts only while no override is
		// stored for it. Fill ids are not in this list, so after a fallback the failed fill id
		// does not trigger another fallback unless it equals a primary id.
		if (resolveAdId(context, "YOUR_PLACEMENT_ID_NOTIFY_RECOMMEND").equals(fbPlacement)
				|| resolveAdId(context, "YOUR_PLACEMENT_ID_NOTIFY_CLEAN_RESULT").equals(fbPlacement)
				|| resolveAdId(context, "YOUR_PLACEMENT_ID_CLEAN_RESULT").equals(fbPlacement)
				|| resolveAdId(context, "YOUR_PLACEMENT_ID_BATTERY_LOCKER").equals(fbPlacement)
				|| resolveAdId(context, "YOUR_PLACEMENT_ID_CPU_COOLER").equals(fbPlacement)
				|| resolveAdId(context, "YOUR_PLACEMENT_ID_GFL").equals(fbPlacement)
				|| resolveAdId(context, "PLACEMENT_ID_PRIMARY").equals(fbPlacement)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null only for null input and an empty string when the id matches no primary;
	 * AdListenerImpl treats both as no fallback.
	 */
	public static String getAlternateAdId(Context context, String fbPlacement) {
		if (fbPlacement == null) {
			return null;
		}
		String value = "";
		// First match wins: if two primary names resolve to the same id, the earlier branch
		// decides the fill. Because resolveAdId returns the fill name itself when no override
		// exists, a matched primary always gets a non-empty alternate.
		if (resolveAdId(context, "YOUR_PLACEMENT_ID_NOTIFY_RECOMMEND").equals(fbPlacement)) {
			value = resolveAdId(context, "YOUR_PLACEMENT_ID_FILL_NOTIFY_RECOMMEND");
		} else if (resolveAdId(context, "YOUR_PLACEMENT_ID_NOTIFY_CLEAN_RESULT").equals(fbPlacement)) {
			value = resolveAdId(context, "YOUR_PLACEMENT_ID_FILL_NOTIFY_CLEAN_RESULT");
		} else if (resolveAdId(context, "YOUR_PLACEMENT_ID_CLEAN_RESULT").equals(fbPlacement)) {
			value = resolveAdId(context, "YOUR_PLACEMENT_ID_FILL_CLEAN_RESULT");
		} else if (resolveAdId(context, "YOUR_PLACEMENT_ID_BATTERY_LOCKER").equals(fbPlacement)) {
			value = resolveAdId(context, "YOUR_PLACEMENT_ID_FILL_BATTERY_LOCKER");
		} else if (resolveAdId(context, "YOUR_PLACEMENT_ID_CPU_COOLER").equals(fbPlacement)) {
			value = resolveAdId(context, "YOUR_PLACEMENT_ID_FILL_CPU_COOLER");
		} else if (resolveAdId(context, "YOUR_PLACEMENT_ID_GFL").equals(fbPlacement)) {
			value = resolveAdId(context, "YOUR_PLACEMENT_ID_FILL_GFL");
		} else if (resolveAdId(context, "PLACEMENT_ID_PRIMARY").equals(fbPlacement)) {
			value = resolveAdId(context, "PLACEMENT_ID_BACKUP");
		}
		return value;
	}

	public AdPlacementIds() {
	}

}
