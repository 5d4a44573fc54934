/*
 * Empty activity with no members beyond the platform Activity.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.app.Activity;

public class ActivityEmpty extends Activity {

}
