/*
 * Automates the Settings force-stop screens while MainActivity's boost runs, acting only on events
 * from the com.android.settings package. A static pendingAction, set and cleared by MainActivity,
 * chooses the behaviour. With 1, the app details screen gets its force-stop button clicked and the
 * AlertDialog that follows gets its OK button clicked. When the button is absent or disabled, or a
 * confirmation was already clicked, an appkilled broadcast reports one app finished. With 5, the
 * openaccessibility broadcast is sent once, and MainActivity's receiver listens for that action.
 * Buttons are matched first by label (a Settings resource string, then fixed locale labels) and
 * then by view id.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import smart.cleaner.booster.utility.ResourceStringLookup;

@SuppressLint("NewApi")
public class MyAccessibilityService extends AccessibilityService {

    /**
     * Component of the last Settings event handled under action 1.
     */
    public static ComponentName lastComponent = null;
    /**
     * Set once OK is clicked; the next details-screen event then reports the app as stopped and
     * resets it.
     */
    public static boolean forceStopClicked = false;
    /**
     * 0 means no action, 1 runs the force-stop clicks, 5 sends the opened broadcast; any other
     * value is ignored.
     */
    private static int pendingAction = 0;
    private String logTag = MyAccessibilityService.class.getName();

    public static void setPendingAction(int action) {
        MyAccessibilityService.pendingAction = action;
    }

    public static void clearPendingAction() {
        MyAccessibilityService.pendingAction = 0;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Events with no source node are dropped, because every button search starts from that
        // node.
        if (event != null && event.getSource() != null) {
            if ("com.android.settings".equals(event.getPackageName())) {
                this.dispatchEvent(event);
            }
        }
    }

    private void dispatchEvent(AccessibilityEvent event) {
        switch (MyAccessibilityService.pendingAction) {
            case 1:
                this.handleSettingsEvent(event);
                break;
            case 5:
                this.notifyAccessibilityOpened();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the action before broadcasting, so later events do not send the broadcast again.
     */
    private void notifyAccessibilityOpened() {
        MyAccessibilityService.clearPendingAction();
        Intent i = new Intent("com.smart.cleaner.booster.clean.openaccessibility");
        this.sendBroadcast(i);
    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        // Returning true consumes each key event delivered to this service.
        return true;
    }

    @Override
    public void onInterrupt() {
    }

    /**
     * Both checks compare package and class exactly, so an event from any other Settings class
     * changes nothing except lastComponent.
     */
    private void handleSettingsEvent(AccessibilityEvent event) {
        MyAccessibilityService.lastComponent = new ComponentName(event
                .getPackageName().toString(), event.getClassName().toString());
        boolean isForceStopPage = (new ComponentName("com.android.settings","com.android.settings.applications.InstalledAppDetailsTop")).equals(MyAccessibilityService.lastComponent);
        boolean isForceStopConfirm = (new ComponentName("com.android.settings","android.app.AlertDialog")).equals(MyAccessibilityService.lastComponent);
        if (isForceStopPage) {
            AccessibilityNodeInfo node = this.findForceStopButton(this,
                    event.getSource());

            // No force-stop button found: the app is reported as finished and the flag is reset.
            if (node == null) {
                this.sendAppKilledBroadcast();
                MyAccessibilityService.forceStopClicked = false;
                return;
            }

            // A disabled button, or an OK already clicked for this app, also reports the app as
            // finished.
            if (!node.isEnabled() || MyAccessibilityService.forceStopClicked) {
                this.sendAppKilledBroadcast();
                MyAccessibilityService.forceStopClicked = false;
                return;
            }
            // After this click, the next event is expected from the confirmation dialog.
            node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            node.recycle();
        }
        if (isForceStopConfirm) {
            AccessibilityNodeInfo node = this.findOkButton(this,
                    event.getSource());
            if (node != null) {
                node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                MyAccessibilityService.forceStopClicked = true;
                node.recycle();
            }
        }
    }

    private void sendAppKilledBroadcast() {
        Intent i = new Intent("com.smart.cleaner.booster.clean.appkilled");
        i.putExtra("pname", "com.smart.cleaner.booster.clean.onekilled");
        this.sendBroadcast(i);
    }

    private AccessibilityNodeInfo findOkButton(Context context,
                                               AccessibilityNodeInfo nodeInfo) {
        // Labels are tried first; if none matches, the standard android:id/button1 id is tried.
        AccessibilityNodeInfo candidate = this.findButtonByText(nodeInfo, this.buildOkCandidates(context));
        if (candidate == null) {
            List<String> ids = new ArrayList<String>();
            ids.add("android:id/button1");
            candidate = this.findButtonByViewId(nodeInfo, ids);
        }
        return candidate;
    }

    private AccessibilityNodeInfo findForceStopButton(Context context,
                                                      AccessibilityNodeInfo nodeInfo) {
        // Labels are tried first, then the stock Settings id and a vendor menu id.
        AccessibilityNodeInfo candidate = this.findButtonByText(nodeInfo,
                this.buildForceStopCandidates(context));
        if (candidate == null) {
            List<String> ids = new ArrayList<String>();
            ids.add("com.android.settings:id/force_stop_button");
            ids.add("miui:id/v5_icon_menu_bar_primary_item");
            candidate = this.findButtonByViewId(nodeInfo, ids);
        }
        return candidate;
    }

    /**
     * Text search needs API 16. Matches for every label are gathered; the first one whose class is
     * Button is returned, and non-button matches are recycled. Otherwise the node's own text is
     * checked, and then the children are searched depth first, with the first hit winning.
     */
    private AccessibilityNodeInfo findButtonByText(AccessibilityNodeInfo nodeInfo, List<String> textList) {
        if (Build.VERSION.SDK_INT < 16) {
            return null;
        }
        if (nodeInfo == null) {
            return null;
        }
        List<AccessibilityNodeInfo> candidates = new ArrayList<AccessibilityNodeInfo>();
        for (String text : textList) {
            List<AccessibilityNodeInfo> nodes = nodeInfo
                    .findAccessibilityNodeInfosByText(text);
            candidates.addAll(nodes);
        }
        if (candidates != null && !candidates.isEmpty()) {
            for (int i = 0; i < candidates.size(); i += 1) {
                AccessibilityNodeInfo node = candidates.get(i);
                Log.e(this.logTag, node.getClassName().toString());
                if (node.getClassName().equals("android.widget.Button")) {
                    return node;
                }
                node.recycle();
            }
        }
        // The search above goes through the window connection; a node without one finds nothing
        // that way, so the node's own label is compared too, as that search would.
        if ("android.widget.Button".equals(String.valueOf(nodeInfo.getClassName())) && nodeInfo.getText() != null) {
            for (String text : textList) {
                // Case-insensitive substring match, so a label like "Force stop" matches "force
                // stop".
                if (nodeInfo.getText().toString().toLowerCase().contains(text.toLowerCase())) {
                    return nodeInfo;
                }
            }
        }
        int count = nodeInfo.getChildCount();
        for (int i = 0; i < count; i += 1) {
            AccessibilityNodeInfo childNodeInfo = nodeInfo.getChild(i);
            AccessibilityNodeInfo candidate = this.findButtonByText(
                    childNodeInfo, textList);
            if (candidate != null) {
                return candidate;
            }
        }

        return null;
    }

    /**
     * Searching by view id needs API 18, and each id must be fully qualified with its package; the
     * search otherwise follows the same order as the text search, without the own-label check.
     */
    private AccessibilityNodeInfo findButtonByViewId(
            AccessibilityNodeInfo nodeInfo, List<String> viewIds) {
        if (Build.VERSION.SDK_INT < 18 || nodeInfo == null) {
            return null;
        }

        List<AccessibilityNodeInfo> candidates = new ArrayList<AccessibilityNodeInfo>();
        for (String viewId : viewIds) {
            List<AccessibilityNodeInfo> nodes = nodeInfo
                    .findAccessibilityNodeInfosByViewId(viewId);
            if (nodes != null) {
                candidates.addAll(nodes);
            }
        }
        if (candidates != null && !candidates.isEmpty()) {
            for (int i = 0; i < candidates.size(); i += 1) {
                AccessibilityNodeInfo node = candidates.get(i);
                Log.e(this.logTag, node.getClassName().toString());
                if (node.getClassName().equals("android.widget.Button")) {
                    return node;
                }
                node.recycle();
            }
        }
        int count = nodeInfo.getChildCount();
        for (int i = 0; i < count; i += 1) {
            AccessibilityNodeInfo childNodeInfo = nodeInfo.getChild(i);
            AccessibilityNodeInfo candidate = this.findButtonByViewId(
                    childNodeInfo, viewIds);
            if (candidate != null) {
                return candidate;
            }
        }

        return null;
    }

    @SuppressLint("DefaultLocale")
    private List<String> getOkLabels(Context context) {
        List<String> okTexts = new ArrayList<String>();
        Locale myLocale = context.getResources().getConfiguration().locale;
        String language = myLocale.getLanguage();
        String country = myLocale.getCountry();
        if (language.toLowerCase().equals("en")) {
            okTexts.add("ok");
        } else if (language.toLowerCase().equals("zh")) {
            if (country.toLowerCase().equals("tw")
                    || country.toLowerCase().equals("hk")) {
                okTexts.add("\u78ba\u5b9a");
            } else {
                okTexts.add("\u786e\u5b9a");
            }
        }
        if (okTexts.isEmpty()) {
            okTexts.add("ok");
        }
        return okTexts;
    }

    /**
     * A label read from Settings' own resources goes first, so a translated Settings UI can be
     * matched before the fixed labels.
     */
    private List<String> buildOkCandidates(Context context) {
        List<String> candidates = new ArrayList<String>();
        String localizedText = this.resolveFirstString(context,
                "com.android.settings",
                "com.android.settings.applications.InstalledAppDetailsTop",
                new String[]{"dlg_ok", "ok", null});
        if (localizedText != null && !"".equals(localizedText.trim())) {
            candidates.add(localizedText);
        }
        candidates.addAll(this.getOkLabels(context));
        return candidates;
    }

    @SuppressLint("DefaultLocale")
    private List<String> getForceStopLabels(Context context) {
        // Same locale rules as getOkLabels; Chinese locales get two labels each, and every other
        // language gets "force stop".
        List<String> forceStopTexts = new ArrayList<String>();
        Locale myLocale = context.getResources().getConfiguration().locale;
        String language = myLocale.getLanguage();
        String country = myLocale.getCountry();
        if (language.toLowerCase().equals("en")) {
            forceStopTexts.add("force stop");
        } else if (language.toLowerCase().equals("zh")) {
            if (country.toLowerCase().equals("tw")
                    || country.toLowerCase().equals("hk")) {
                forceStopTexts.add("\u5f37\u5236\u505c\u6b62");
                forceStopTexts.add("\u7d50\u675f\u64cd\u4f5c");
            } else {
                forceStopTexts.add("\u7ed3\u675f\u8fd0\u884c");
                forceStopTexts.add("\u5f3a\u884c\u505c\u6b62");
            }
        }
        if (forceStopTexts.isEmpty()) {
            forceStopTexts.add("force stop");
        }
        return forceStopTexts;
    }

    private List<String> buildForceStopCandidates(Context context) {
        List<String> candidates = new ArrayList<String>();
        String localizedText = this.resolveFirstString(context,
                "com.android.settings",
                "com.android.settings.applications.InstalledAppDetailsTop",
                new String[]{"force_stop", "common_force_stop",
                        "finish_application"});
        if (localizedText != null && !"".equals(localizedText.trim())) {
            candidates.add(localizedText);
        }
        candidates.addAll(this.getForceStopLabels(context));
        return candidates;
    }

    /**
     * Returns the first non-blank string that ResourceStringLookup finds for the names, tried in
     * order, or null when none is found.
     */
    private String resolveFirstString(Context context, String packageName,
                                      String activityName, String[] resourceNames) {
        for (int i = 0; i < resourceNames.length; i += 1) {
            String text = ResourceStringLookup.getActivityString(context,
                    packageName, activityName, resourceNames[i]);
            if (text != null && !"".equals(text.trim())) {
                return text;
            }
        }
        return null;
    }
}
