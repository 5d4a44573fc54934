/*
 * Closes ActivityNotiRecommend when the attached view is clicked, with no other cleanup here.
 */
package smart.cleaner.booster.clean.battery.security.cooler;

import android.view.View;

class RecommendCloseListener implements View.OnClickListener {
    final ActivityNotiRecommend activity;

    RecommendCloseListener(ActivityNotiRecommend recommend) {
        activity = recommend;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
