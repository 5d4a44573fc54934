package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import smart.cleaner.booster.custom.views.GuideOverlay;

/**
 * The user has switched the accessibility service on: the guide goes, the main screen comes back
 * and the boost that asked for the service goes on.
 */
class AccessibilityOpenedReceiver extends BroadcastReceiver {
    final MainActivity activity;

    AccessibilityOpenedReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        GuideOverlay.dismiss();
        Intent mainIntent = new Intent(activity, MainActivity.class);
        // REORDER_TO_FRONT brings the existing main screen forward instead of stacking a new one
        // over Settings.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(mainIntent);
        // The boost goes on only after the main screen has been asked to come back.
        activity.onBoostClicked();
    }
}
