/*
 * Reacts to package install and update broadcasts. It makes sure a default native ad is loaded,
 * resolves the package name and label from the intent data, and starts an InstallJunkThread for
 * that package. Nothing starts when the label is empty, which covers this app's own package and
 * packages that can no longer be looked up.
 */
package smart.cleaner.booster.junk.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import smart.cleaner.booster.nativead.NativeAdPreloader;

public class InstallUninstallReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (!(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED))) {
                intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED);
            } else if (!intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                // Reached for ACTION_PACKAGE_REPLACED and for ACTION_PACKAGE_ADDED without
                // EXTRA_REPLACING. An update also delivers an ADDED that carries that extra, so it
                // is handled only once, through REPLACED.
                if (!NativeAdPreloader.isAdReady(context)) {
                    NativeAdPreloader.preloadDefaultAd(context);
                }
                String data = intent.getDataString();
                String name = getAppName(context, intent, data);
                if (name != null && !"".equals(name)) {
                    String pkgName = extractPackageName(data);
                    if (pkgName != null && !"".equals(pkgName)) {
                        new InstallJunkThread(this, context, pkgName, name).start();
                    }
                }
            }
        }
    }

    private String extractPackageName(String data) {
        String pkgName = "";
        if (data == null) {
            return pkgName;
        }
        // Intent data has the form "package:some.app", which splits into two parts with the name
        // second; any other part count yields "".
        String[] split = data.split(":");
        if (split == null || split.length != 2) {
            return pkgName;
        }
        return split[1];
    }

    private String getAppName(Context context, Intent intent, String data) {
        String appName = "";
        String packageName = extractPackageName(data);
        if (packageName != null && !"".equals(packageName)) {
            if (packageName.equals(context.getPackageName())) {
                return appName;
            }
            try {
                PackageManager manager = context.getPackageManager();
                appName = manager.getApplicationLabel(manager.getPackageInfo(packageName, 0).applicationInfo).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appName;
    }
}
