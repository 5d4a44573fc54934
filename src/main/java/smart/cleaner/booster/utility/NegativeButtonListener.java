/*
 * Bridges a View click on a dialog's negative button to the owner DialogBuilder's DialogInterface
 * listener, passing the StyledDialog and BUTTON_NEGATIVE as the which value.
 */
package smart.cleaner.booster.utility;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {

    final DialogBuilder owner;
    private final StyledDialog dialog;

    NegativeButtonListener(DialogBuilder owner, StyledDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null negativeListener on the owner throws here.
        owner.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
