/*
 * Fetches a named string resource from another package, using the resources that PackageManager
 * resolves for one of its activities. It returns null when the activity is not found, or when
 * getIdentifier gives 0 because no such string exists.
 */
package smart.cleaner.booster.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class ResourceStringLookup {

    public static String getActivityString(Context context, String pkgName, String className, String resourceName) {
        String str = null;
        try {
            ComponentName component = new ComponentName(pkgName, className);
            Resources resources = context.getPackageManager().getResourcesForActivity(component);
            int labelRes = resources.getIdentifier(resourceName, "string", pkgName);
            if (labelRes > 0) {
                str = resources.getString(labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return str;
    }
}
