/*
 * Advances the shared clean animation held in CleanAnimationHelper's static fields on each
 * broadcast, but only while it runs and is not cancelled.
 */
package smart.cleaner.booster.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NextItemReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (CleanAnimationHelper.running && !CleanAnimationHelper.cancelled) {
            // shownIndexes guards each index, so repeated broadcasts for the same currentIndex are
            // ignored; past the last item it signals finishHandler instead.
            if (!CleanAnimationHelper.shownIndexes.contains(CleanAnimationHelper.currentIndex)) {
                CleanAnimationHelper.shownIndexes.add(CleanAnimationHelper.currentIndex);
                if (CleanAnimationHelper.currentIndex < CleanAnimationHelper.items.size()) {
                    CleanAnimationHelper.animateItem(CleanAnimationHelper.itemTarget);
                } else {
                    // 动画结束
                    CleanAnimationHelper.finishHandler.sendEmptyMessage(0);
                }
            }
        }


    }

}
