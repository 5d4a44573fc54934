package smart.cleaner.booster.ui;

import android.os.Parcelable;
import android.view.View;

/**
 * Receives a click on a view together with a parcelable; ParcelableViewListener wraps one under a
 * tag.
 */
public interface ViewParcelableListener {
    /**
     * Called once per click with the clicked view and its parcelable.
     */
    void onParcelableClick(View view, Parcelable parcelable);
}
