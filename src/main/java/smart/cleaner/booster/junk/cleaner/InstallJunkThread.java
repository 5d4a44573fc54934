package smart.cleaner.booster.junk.cleaner;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import smart.cleaner.booster.clean.battery.security.cooler.ActivityInstallJunkClean;
import smart.cleaner.booster.utility.AppUtils;

class InstallJunkThread extends Thread {
    private final Context context;
    private final String packageName;
    private final String appName;
    final InstallUninstallReceiver receiver;

    InstallJunkThread(InstallUninstallReceiver receiver, Context context, String packageName, String appName) {
        this.receiver = receiver;
        this.context = context;
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public void run() {
        // Prepares a Looper so code that needs one can run on this background thread.
        Looper.prepare();
        String locationPath = ApkFileUtils.findInstalledApkPath(context, packageName);
        Intent installed = new Intent(context, ActivityInstallJunkClean.class);
        // startActivity needs this flag when called from a receiver context rather than an
        // activity.
        installed.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installed.putExtra("isInstall", true);
        // locationPath can be null when no matching archive was found on storage.
        installed.putExtra("apkFile", locationPath);
        installed.putExtra("name", appName);
        context.startActivity(installed);
        AppUtils.setFlag(context, false);
        // Nothing is posted to this thread's looper: it is quit, so loop() returns and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
