/*
 * When the dialog's button is pressed, dismisses the dialog, opens the accessibility settings
 * through the given context, sets pending action 5 on MyAccessibilityService, shows a
 * GuideOverlay, and records a usage event.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.Context;
import android.content.DialogInterface;

import smart.cleaner.booster.custom.views.GuideOverlay;
import smart.cleaner.booster.utility.AppUtils;
import smart.cleaner.booster.utility.netmanager.FlurryLogger;
import smart.cleaner.booster.utility.netmanager.ReportSender;

class ConfirmBoostListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final Context context;

    ConfirmBoostListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.openAccessibilitySettings(context);
        MyAccessibilityService.setPendingAction(5);
        new GuideOverlay().show(context, 10000L, 600L);
        // The event is recorded against MainActivity's static sharedContext, not the stored
        // context.
        ReportSender.appendFuncRecord(MainActivity.sharedContext, "23");
        FlurryLogger.logEvent("OAA");
    }
}
