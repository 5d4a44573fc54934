/*
 * Locates, anywhere under external storage, an APK archive whose package name and version code
 * match an installed app, and reports a file's size as a raw count or a short text.
 * findInstalledApkPath reads the installed version code and passes it to findApkInDirectory. That
 * method walks the tree depth-first and returns the first matching path, or null. The size helpers
 * open the file once and use the byte count its stream reports.
 */
package smart.cleaner.booster.junk.cleaner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;

public class ApkFileUtils {

    public static String findInstalledApkPath(Context context, String pkgName) {
        File sdcard = Environment.getExternalStorageDirectory();
        PackageManager pm = context.getPackageManager();
        // If the package is not installed, the version code is 0, so only archives that declare
        // version code 0 can match.
        return findApkInDirectory(context, pm, pkgName, getInstalledVersionCode(pm, context, pkgName), sdcard);
    }

    // Recursively searches for an APK whose package name and version code match.
    public static String findApkInDirectory(Context context, PackageManager pm, String pkgName, int versionCode, File dir) {
        if (dir == null || !dir.exists()) {
            return null;
        }
        // A file ends the recursion. It is parsed only when its name ends in .apk in any letter
        // case, and getPackageArchiveInfo gives null for archives it cannot parse.
        if (dir.isFile()) {
            if (dir.getName().toLowerCase().endsWith(".apk")) {
                String apkPath = dir.getAbsolutePath();
                PackageInfo pkg = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
                if (pkg != null) {
                    String finfoPkgName = pkg.packageName;
                    int finfoVersionCode = pkg.versionCode;
                    if (finfoPkgName != null && finfoPkgName.equals(pkgName) && finfoVersionCode == versionCode) {
                        return apkPath;
                    }
                }
            }
        } else {
            // listFiles gives null for unreadable directories, which are then skipped. Children
            // are tried in the order returned, and the first non-empty result stops the walk.
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    String found = findApkInDirectory(context, pm, pkgName, versionCode, f);
                    if (!(found == null || "".equals(found))) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    public static int getInstalledVersionCode(PackageManager pm, Context context, String pkgName) {
        int code = 0;
        try {
            PackageInfo pkg = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            if (pkg != null) {
                code = pkg.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static int getFileSize(String filePath) {
        int size = 0;
        if (filePath == null || "".equals(filePath)) {
            return 0;
        }
        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // On a freshly opened file stream, available() reports the bytes left to read,
                // which here stands for the file length as an int. A failed open leaves 0.
                size = fis.available();
            } catch (IOException e) {
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }

    public static String getFormattedFileSize(String filePath) {
        int size = getFileSize(filePath);
        // Example: 5000 bytes gives 5000 / 1024 = 4 by integer division, so "4KB".
        if (size >= 1024 && size < 1048576) {
            return new StringBuilder().append(size / 1024).append("KB").toString();
        }
        if (size >= 1048576 && size < 1073741824) {
            // The 4 passed to setScale is BigDecimal.ROUND_HALF_UP: 3000000 bytes gives 2.861...,
            // shown as "2.86MB".
            return new BigDecimal(((float) (size * 1)) / 1048576.0f).setScale(2, 4) + "MB";
        }
        if (size >= 1073741824) {
            return new BigDecimal(((float) (size * 1)) / 1.07374182E9f).setScale(2, 4) + "GB";
        }
        return new StringBuilder().append(size).append("B").toString();
    }
}
