/*
 * Pairs a tag string with another ViewClickHandler and forwards every click to it unchanged; the
 * tag is only stored and returned by getTag.
 */
package smart.cleaner.booster.ui.common;

import android.view.View;

import smart.cleaner.booster.ui.ViewClickHandler;

public class ViewClickListener implements ViewClickHandler {

    private final String tag;
    private final ViewClickHandler delegate;

    public ViewClickListener(String tag, ViewClickHandler delegate) {
        this.tag = tag;
        this.delegate = delegate;
    }

    public String getTag() {
        return tag;
    }

    @Override // smart.cleaner.booster.ui.ViewClickHandler
    public void onViewClick(View view) {
        delegate.onViewClick(view);
    }
}
