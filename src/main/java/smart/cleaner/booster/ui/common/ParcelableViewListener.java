/*
 * Wraps another ViewParcelableListener under a tag. Each click first keeps the clicked Parcelable
 * in savedParcelable, then forwards the same view and object to the delegate.
 */
package smart.cleaner.booster.ui.common;

import android.os.Parcelable;
import android.view.View;

import smart.cleaner.booster.ui.ViewParcelableListener;

public class ParcelableViewListener implements ViewParcelableListener {
    /**
     * Holds the Parcelable from the latest click, or null before any click.
     */
    private Parcelable savedParcelable;
    private final String tag;
    private final ViewParcelableListener delegate;

    public ParcelableViewListener(String tag, ViewParcelableListener delegate) {
        this.tag = tag;
        this.delegate = delegate;
    }

    @Override // smart.cleaner.booster.ui.ViewParcelableListener
    public void onParcelableClick(View view, Parcelable parcelable) {
        savedParcelable = parcelable;
        delegate.onParcelableClick(view, savedParcelable);
    }
}
