/*
 * Closes ActivityBoostShortCut when the view registered through ViewClickHandler is clicked.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

import smart.cleaner.booster.ui.ViewClickHandler;

class ShortcutCloseListener implements ViewClickHandler {
    final ActivityBoostShortCut activity;

    ShortcutCloseListener(ActivityBoostShortCut cut) {
        activity = cut;
    }

    @Override
    public void onViewClick(View view) {
        activity.finish();
    }
}
