package smart.cleaner.booster.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The placement table the loaders' No Fill fallback rests on: on error 1001 a loader retries once
 * on the fill id of a known primary, so a fill id that were itself a known primary would make it
 * request again and again.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementIdsTest {

	@Test
	public void everyPrimaryHasOneFillThatIsNotItselfAPrimary() {
		Context context = RuntimeEnvironment.getApplication();
		String[] primaries = {"YOUR_PLACEMENT_ID_CLEAN_RESULT", "YOUR_PLACEMENT_ID_NOTIFY_CLEAN_RESULT",
				"YOUR_PLACEMENT_ID_NOTIFY_RECOMMEND", "YOUR_PLACEMENT_ID_BATTERY_LOCKER",
				"YOUR_PLACEMENT_ID_CPU_COOLER", "PLACEMENT_ID_PRIMARY"};
		for (String primary : primaries) {
			String id = AdPlacementIds.resolveAdId(context, primary);
			// resolveAdId has to hand back each known primary unchanged. Otherwise the ids checked
			// below would not be the ones the loaders request.
			assertEquals(primary, id);
			assertTrue(primary, AdPlacementIds.isKnownAdId(context, id));
			String fill = AdPlacementIds.getAlternateAdId(context, id);
			assertFalse(primary, fill.isEmpty());
			// A fill equal to its primary would make the No Fill retry repeat the very same
			// request.
			assertNotEquals(primary, id, fill);
			// If the fill were itself a known primary, its own No Fill would start yet another
			// retry.
			assertFalse(fill, AdPlacementIds.isKnownAdId(context, fill));
		}
	}
}
