package smart.cleaner.booster.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Debug;
import android.os.Process;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.facebook.ads.NativeAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import smart.cleaner.booster.clean.battery.security.cooler.ActivityBoostShortCut;
import smart.cleaner.booster.clean.battery.security.cooler.MyAccessibilityService;
import smart.cleaner.booster.clean.battery.security.cooler.R;
import smart.cleaner.booster.custom.app.AppInfo;
import smart.cleaner.booster.utility.url.DeviceInfo;

/**
 * View and image helpers shared by the screens, the rating-prompt flag, running apps, the ignore
 * list and the clean cooldown.
 * <p>
 * The ignore list is stored as ";"-joined package names in "sp_ignore"/"ignore_list". The last
 * clean time is "sp_et_te"/"sp_f_c_t"; a clean within CLEAN_COOLDOWN of it finds nothing to do.
 */
public class AppUtils {
    /**
     * In milliseconds: a clean within 50 s of the last finds nothing to do.
     */
    private static final long CLEAN_COOLDOWN = 50000L;
    /**
     * One day in milliseconds, 86400000, the usage-stats look-back.
     */
    private static final long USAGE_WINDOW = 24 * 3600 * 1000L;

    /**
     * Shows the view as a spinning loading ring until hideView.
     */
    public static void startLoadingAnimation(Context context, ImageView view) {
        view.setVisibility(View.VISIBLE);
        view.setImageResource(R.drawable.b_loading);
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.samll_rocket_loading_rotate);
        // Linear, so the ring spins at an even speed across repeats.
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    public static void hideView(View view) {
        // Cleared first so the rotation does not keep running on the hidden view.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    /**
     * Sizes the banner to the screen width less a margin on each side. The height keeps the
     * image's ratio, capped at the 1200:628 banner ratio, which is also used when there is no
     * image.
     */
    public static void resizeAdImage(Activity activity, ImageView banner, NativeAd.Image image, int marginDimen) {
        // Example: screen 1080 px and margin 24 px give width 1032 and height 628 × 1032 / 1200 =
        // 540.
        int width = DeviceInfo.getInstance(activity).getScreenWidth(activity)
                - 2 * (int) activity.getResources().getDimension(marginDimen);
        int height = 628 * width / 1200;
        // The width check avoids a division by zero.
        if (image != null && image.getWidth() > 0) {
            // Integer maths: a 600×300 image at width 1032 gives 516, below the cap of 540.
            height = Math.min(height, image.getHeight() * width / image.getWidth());
        }
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = width;
        params.height = height;
        banner.setLayoutParams(params);
    }

    /**
     * The rating prompt is offered until the user has once opened the store listing from it.
     */
    public static boolean canShowRate(Context context) {
        return !context.getSharedPreferences("sp_rate", Context.MODE_PRIVATE).getBoolean("rated", false);
    }

    public static void markRated(Context context) {
        context.getSharedPreferences("sp_rate", Context.MODE_PRIVATE).edit().putBoolean("rated", true).apply();
    }

    /**
     * The string with each argument in the given colour.
     */
    public static CharSequence formatColoredString(Context context, int strRes, int colorRes, Object... args) {
        // The mask drops the alpha so the colour is six hex digits, e.g. 0xFF33AA00 gives
        // "#33AA00".
        String color = String.format("#%06X", 0xFFFFFF & context.getResources().getColor(colorRes));
        Object[] colored = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // Arguments are HTML-escaped so text with "<" or "&" shows as written and does not
            // break the markup.
            colored[i] = "<font color=\"" + color + "\">" + TextUtils.htmlEncode(String.valueOf(args[i])) + "</font>";
        }
        // The string resource must take %s placeholders, as the arguments are now strings.
        return Html.fromHtml(context.getString(strRes, colored));
    }

    // ---------------------------------------------------------------- ignore list

    public static String getStoredWhiteList(Context context) {
        String stored = context.getSharedPreferences("sp_ignore", Context.MODE_PRIVATE).getString("ignore_list", "");
        // An empty stored list is reported as null, so callers test for null only.
        return "".equals(stored) ? null : stored;
    }

    /**
     * Keys are the package names; a null list gives an empty map.
     */
    public static HashMap<String, Boolean> parseWhiteList(String list) {
        HashMap<String, Boolean> map = new HashMap<String, Boolean>();
        for (String pkg : splitList(list)) {
            map.put(pkg, Boolean.TRUE);
        }
        return map;
    }

    private static List<String> splitList(String list) {
        List<String> packages = new ArrayList<String>();
        if (list != null) {
            // Blank entries, as from ";;" or a trailing ";", are dropped and names are trimmed.
            for (String pkg : list.split(";")) {
                if (!"".equals(pkg.trim())) {
                    packages.add(pkg.trim());
                }
            }
        }
        return packages;
    }

    /**
     * Stores the list with each package once, in first-seen order.
     */
    public static void saveIgnoreList(Context context, String list) {
        StringBuilder joined = new StringBuilder();
        for (String pkg : new LinkedHashSet<String>(splitList(list))) {
            // No separator before the first entry, so the stored text never starts with ";".
            joined.append(joined.length() == 0 ? "" : ";").append(pkg);
        }
        // commit returns only once the list is written.
        context.getSharedPreferences("sp_ignore", Context.MODE_PRIVATE).edit()
                .putString("ignore_list", joined.toString()).commit();
    }

    public static String[] getIgnoredPackages(Context context) {
        List<String> packages = splitList(getStoredWhiteList(context));
        // null rather than an empty array when nothing is ignored.
        return packages.isEmpty() ? null : packages.toArray(new String[packages.size()]);
    }

    public static void addToIgnoreList(Context context, String pkg) {
        String stored = getStoredWhiteList(context);
        // Adding a package already listed leaves the list unchanged, as saving drops repeats.
        saveIgnoreList(context, stored == null ? pkg : stored + ";" + pkg);
    }

    public static void removeFromIgnoreList(Context context, String pkg) {
        List<String> packages = splitList(getStoredWhiteList(context));
        // Removes only the first match; saving has already made each package unique.
        packages.remove(pkg);
        saveIgnoreList(context, TextUtils.join(";", packages));
    }

    /**
     * The stored packages that are still installed.
     */
    public static List<AppInfo> getIgnoredApps(Context context) {
        List<AppInfo> apps = new ArrayList<AppInfo>();
        PackageManager pm = context.getPackageManager();
        for (String pkg : splitList(getStoredWhiteList(context))) {
            try {
                // Packages uninstalled since being ignored throw and are skipped, but stay stored.
                apps.add(newAppInfo(pm, pm.getApplicationInfo(pkg, 0)));
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return apps;
    }

    /**
     * Installed non-system apps that are not ignored yet, other than this one, sorted by name.
     */
    public static List<AppInfo> loadInstalledApps(Context context) {
        List<AppInfo> apps = new ArrayList<AppInfo>();
        PackageManager pm = context.getPackageManager();
        HashMap<String, Boolean> ignored = parseWhiteList(getStoredWhiteList(context));
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(context.getPackageName())
                    && !ignored.containsKey(info.packageName)) {
                apps.add(newAppInfo(pm, info));
            }
        }
        Collections.sort(apps, new AppNameComparator());
        return apps;
    }

    private static AppInfo newAppInfo(PackageManager pm, ApplicationInfo info) {
        AppInfo app = new AppInfo();
        app.setName(info.loadLabel(pm).toString());
        app.setPackageName(info.packageName);
        return app;
    }

    // ---------------------------------------------------------------- running apps

    /**
     * Usage access is only asked for above API 22, where the running apps come from usage stats.
     */
    public static boolean isAccessGranted(Context context) {
        // API 22 and below read running services instead of usage stats, so no grant is needed.
        if (Build.VERSION.SDK_INT <= 22) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts,
        // MODE_DEFAULT does not.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Running third-party apps other than this one and the keys of whiteList, at most max. Above
     * API 22 they are the apps used within the last day (usage access); below, the apps with running
     * services. With kill, their background processes are stopped as well.
     */
    public static List<AppInfo> getRunningApps(Context context, int max, boolean kill, HashMap whiteList) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Linked so apps keep the order the system gave, which sets their rank and which ones fit
        // under max.
        Map<String, List<Integer>> pids = new LinkedHashMap<String, List<Integer>>();
        if (Build.VERSION.SDK_INT > 22) {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // Gives apps used in the last day, not only those running now.
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - USAGE_WINDOW, now);
            if (stats != null) {
                for (UsageStats stat : stats) {
                    // Pid 0 means no process is known, so the memory falls back to an even share.
                    addPid(pids, stat.getPackageName(), 0);
                }
            }
        } else {
            // At most 1024 services are read.
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(1024);
            if (services != null) {
                for (ActivityManager.RunningServiceInfo service : services) {
                    addPid(pids, service.service.getPackageName(), service.pid);
                }
            }
        }
        return buildAppList(context, max, kill, whiteList, pids, am);
    }

    /**
     * Same as getRunningApps, from the given processes; each process counts for every package in
     * it, or for its name up to ":".
     */
    public static List<AppInfo> getRunningAppsFromProcesses(Context context, int max, boolean kill, HashMap whiteList,
                                                            List<ActivityManager.RunningAppProcessInfo> processes, ActivityManager am) {
        Map<String, List<Integer>> pids = new LinkedHashMap<String, List<Integer>>();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String[] packages = process.pkgList;
            if (packages == null || packages.length == 0) {
                // No package list: the process name up to ":" is used, e.g. "com.example:remote"
                // gives "com.example".
                packages = new String[]{process.processName.split(":")[0]};
            }
            for (String pkg : packages) {
                addPid(pids, pkg, process.pid);
            }
        }
        return buildAppList(context, max, kill, whiteList, pids, am);
    }

    public static List<AppInfo> scanRunningProcesses(Context context, int max, boolean kill, HashMap whiteList) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Treated as no processes, giving an empty list.
        if (processes == null) {
            processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        }
        return getRunningAppsFromProcesses(context, max, kill, whiteList, processes, am);
    }

    private static void addPid(Map<String, List<Integer>> pids, String pkg, int pid) {
        // Every package gets an entry, even with no pid, so it can still be listed.
        if (!pids.containsKey(pkg)) {
            pids.put(pkg, new ArrayList<Integer>());
        }
        // Only real pids are kept; 0 stands for an unknown process.
        if (pid > 0) {
            pids.get(pkg).add(pid);
        }
    }

    private static List<AppInfo> buildAppList(Context context, int max, boolean kill, HashMap whiteList,
                                              Map<String, List<Integer>> pids, ActivityManager am) {
        List<AppInfo> apps = new ArrayList<AppInfo>();
        PackageManager pm = context.getPackageManager();
        for (Map.Entry<String, List<Integer>> entry : pids.entrySet()) {
            String pkg = entry.getKey();
            // Checked before each entry, so a max of 0 or less lists and kills nothing.
            if (apps.size() >= max) {
                break;
            }
            // whiteList is a raw map; only its keys are tested.
            if (pkg.equals(context.getPackageName()) || (whiteList != null && whiteList.containsKey(pkg))) {
                continue;
            }
            ApplicationInfo info;
            try {
                // Packages no longer installed are skipped.
                info = pm.getApplicationInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppInfo app = newAppInfo(pm, info);
            // pids.size() counts every package seen, skipped ones included, as the share divisor.
            app.setMemory(FileSizeFormatter.formatSize(getAppMemory(am, entry.getValue(), pids.size())));
            // The rank is the position in the returned list, from 0.
            app.setRank(apps.size());
            apps.add(app);
            if (kill) {
                // Killing comes after the memory read, so the reading is taken before the
                // processes stop.
                am.killBackgroundProcesses(pkg);
            }
        }
        return apps;
    }

    /**
     * The PSS of the app's processes in bytes. Where the system gives no process of the app (usage
     * stats), an even share of the memory in use among the listed apps stands for it.
     */
    private static long getAppMemory(ActivityManager am, List<Integer> pidList, int appCount) {
        long bytes = 0;
        if (!pidList.isEmpty()) {
            int[] pids = new int[pidList.size()];
            for (int i = 0; i < pids.length; i++) {
                pids[i] = pidList.get(i);
            }
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(pids);
            if (infos != null) {
                for (Debug.MemoryInfo info : infos) {
                    // getTotalPss is in kilobytes: 2048 KB adds 2097152 bytes.
                    bytes += info.getTotalPss() * 1024L;
                }
            }
        }
        // Also used when the pids give no PSS, as when the app's processes have gone.
        if (bytes <= 0) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            // Example: 3 GB total and 1 GB free among 9 apps gives 2 GB / 10, about 204.8 MB each;
            // the +1 avoids dividing by zero.
            bytes = Math.max(0, memoryInfo.totalMem - memoryInfo.availMem) / (appCount + 1);
        }
        return bytes;
    }

    public static void removePackage(List apps, String pkg) {
        // Removes every entry with that package, not just the first; the elements must be AppInfo.
        Iterator iterator = apps.iterator();
        while (iterator.hasNext()) {
            if (pkg.equals(((AppInfo) iterator.next()).getPackageName())) {
                iterator.remove();
            }
        }
    }

    public static boolean shouldSortApps(Context context) {
        return true;
    }

    public static boolean shouldPickLastItem(Context context) {
        return false;
    }

    /**
     * Stops the background processes of the running apps that are not ignored, and records the
     * clean time.
     */
    public static void boostMemory(Context context) {
        // Stops the apps first, then saves the time, so the cooldown starts after the work.
        coolCpu(context);
        saveCleanTime(context);
    }

    /**
     * Cooling the CPU is stopping the background processes of the running apps that are not
     * ignored.
     */
    public static void coolCpu(Context context) {
        // 1024 caps the list; with kill, each listed app's background processes are stopped.
        getRunningApps(context, 1024, true, parseWhiteList(getStoredWhiteList(context)));
    }

    /**
     * Overheated once the notify_cpu_c_t_interval (seconds, at least an hour) has passed since the
     * last cooling.
     */
    public static boolean isCpuOverheated(Context context) {
        // The stored value is in seconds, 3600 when unset.
        int interval = context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE).getInt("notify_cpu_c_t_interval", 3600);
        long lastCool = context.getSharedPreferences("sp_et_te", Context.MODE_PRIVATE).getLong("sp_c_c_t", 0);
        // The long multiplier keeps large intervals from overflowing int; with no cool time stored
        // (0) this is true.
        return System.currentTimeMillis() - lastCool > interval * 1000L;
    }

    public static void markCpuCooled(Context context) {
        context.getSharedPreferences("sp_et_te", Context.MODE_PRIVATE).edit()
                .putLong("sp_c_c_t", System.currentTimeMillis()).commit();
    }

    // ---------------------------------------------------------------- main screen state

    /**
     * A clean happened since the list was last shown.
     */
    public static boolean shouldRefreshList(Context context) {
        // With neither time stored both are 0 and nothing refreshes.
        return getLastExitTime(context) > context.getSharedPreferences("sp_et_te", Context.MODE_PRIVATE).getLong("sp_l_s_t", 0);
    }

    public static void markAppListShown(Context context) {
        context.getSharedPreferences("sp_et_te", Context.MODE_PRIVATE).edit()
                .putLong("sp_l_s_t", System.currentTimeMillis()).commit();
    }

    public static boolean isSetupDone(Context context) {
        return context.getSharedPreferences("sp_setup", Context.MODE_PRIVATE).getBoolean("setup_done", false);
    }

    /**
     * First run: puts the one-tap boost shortcut on the home screen.
     */
    public static void runSetup(Context context) {
        createShortcut(context);
    }

    public static void markSetupDone(Context context) {
        context.getSharedPreferences("sp_setup", Context.MODE_PRIVATE).edit().putBoolean("setup_done", true).commit();
    }

    public static boolean isAccessibilityEnabled(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String services = Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null service list means none is enabled; both checks must pass.
        if (Settings.Secure.getInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1 || services == null) {
            return false;
        }
        // The full and the short component name are both accepted, ignoring case.
        String fullName = context.getPackageName() + "/" + MyAccessibilityService.class.getName();
        String shortName = context.getPackageName() + "/.MyAccessibilityService";
        // Enabled services are separated by ":".
        for (String service : services.split(":")) {
            if (service.equalsIgnoreCase(fullName) || service.equalsIgnoreCase(shortName)) {
                return true;
            }
        }
        return false;
    }

    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // Starting from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Asks the launcher for a home-screen shortcut that opens the one-tap boost.
     */
    public static void createShortcut(Context context) {
        Intent shortcutIntent = new Intent(context, ActivityBoostShortCut.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        // The broadcast gives no answer, so success is not known here.
        Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        install.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.shortcut_name));
        install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.drawable.rocket));
        // Asks the launcher not to add a second copy if the shortcut exists.
        install.putExtra("duplicate", false);
        context.sendBroadcast(install);
    }

    // ---------------------------------------------------------------- clean cooldown

    /**
     * The last clean time.
     */
    public static long getLastExitTime(Context context) {
        return context.getSharedPreferences("sp_et_te", Context.MODE_PRIVATE).getLong("sp_f_c_t", 0);
    }

    static void saveCleanTime(Context context) {
        context.getSharedPreferences("sp_et_te", Context.MODE_PRIVATE).edit()
                .putLong("sp_f_c_t", System.currentTimeMillis()).commit();
    }

    public static boolean shouldShowCleanedState(Context context) {
        // Example: last clean 40 s ago gives 40000 ≤ 50000, so not yet.
        return System.currentTimeMillis() - getLastExitTime(context) > CLEAN_COOLDOWN;
    }

    public static void onCleanedStateShown(Context context) {
        // Restarts the cooldown, so a repeat within 50 s is refused.
        saveCleanTime(context);
    }

    public static boolean isProcessCleanAllowed(Context context) {
        return shouldShowCleanedState(context);
    }

    /**
     * Remembered only; nothing reads it yet.
     */
    public static void setFlag(Context context, boolean flag) {
        context.getSharedPreferences("sp_flags", Context.MODE_PRIVATE).edit().putBoolean("install_junk_flag", flag).apply();
    }

    // ---------------------------------------------------------------- images

    public static Bitmap decodeBitmap(byte[] data) {
        // Empty input gives null without calling the decoder.
        if (data == null || data.length == 0) {
            return null;
        }
        // Also null when the bytes are not an image.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Drops the image from the view without recycling it; the owner recycles its own bitmaps.
     */
    public static void releaseImage(ImageView view) {
        if (view != null) {
            view.setImageDrawable(null);
        }
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Downloads and decodes the image at url; null when that fails. Call it off the UI thread.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        if (url == null || "".equals(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect and 15 s per read, so a slow server gives null rather than blocking
            // long.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            try {
                // null when the data is not an image.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            // Disconnects on success and failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static WeakReference<Bitmap> loadImageBitmap(Context context, String url) {
        // The bitmap is held only weakly; the caller must keep its own reference or it may be
        // collected.
        return new WeakReference<Bitmap>(loadBitmap(context, url));
    }
}
