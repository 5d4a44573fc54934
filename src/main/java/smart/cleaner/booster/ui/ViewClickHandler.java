package smart.cleaner.booster.ui;

import android.view.View;

/**
 * Receives a click on a view; ViewClickListener wraps one under a tag.
 */
public interface ViewClickHandler {
    /**
     * Called once per click with the view that was clicked.
     */
    void onViewClick(View view);
}
