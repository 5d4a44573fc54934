/*
 * Bridges a View click on a dialog's positive button to the owner DialogBuilder's DialogInterface
 * listener, passing the StyledDialog and BUTTON_POSITIVE as the which value.
 */
package smart.cleaner.booster.utility;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {

    final DialogBuilder owner;
    private final StyledDialog dialog;

    PositiveButtonListener(DialogBuilder owner, StyledDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null positiveListener on the owner throws here.
        owner.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
