/*
 * On a click that carries a parcelable, launches a fixed activity in another package by explicit
 * component name, then closes the shortcut activity. The parcelable is not read.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import smart.cleaner.booster.ui.ViewParcelableListener;

class ShortcutLaunchListener implements ViewParcelableListener {
    final ActivityBoostShortCut activity;

    ShortcutLaunchListener(ActivityBoostShortCut cut) {
        activity = cut;
    }

    @Override
    public void onParcelableClick(View view, Parcelable parcelable) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.droid.fastrun.speedbooster", "com.droid.fastrun.speedbooster.MainActivity"));
        intent.setAction(Intent.ACTION_VIEW);
        // setFlags replaces all earlier flags, so NO_HISTORY is the only one set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivity(intent);
        activity.finish();
    }
}
