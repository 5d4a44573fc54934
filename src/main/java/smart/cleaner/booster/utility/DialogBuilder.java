/*
 * Collects a title, a message and button texts and listeners through chained setters, then
 * create() inflates the custom_dialog layout into a StyledDialog with the Custom_Dialog style and
 * fills it. A button whose text is null is hidden, and a button with text but no listener is shown
 * without a click handler from this builder. Each create() call builds a new dialog from the field
 * values current at that moment.
 */
package smart.cleaner.booster.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.cleaner.booster.clean.battery.security.cooler.R;

public class DialogBuilder {
    private Context context;
    private String title;
    private String message;
    private View customView;

    private String positiveText;
    private String negativeText;
    /**
     * Package-private; the button listener objects built in create() are handed this builder along
     * with the dialog.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public DialogBuilder(Context context) {
        super();

        this.context = context;
    }

    /**
     * Setters return this for chaining and accept null; values are read only when create() runs,
     * so changing them afterwards does not alter a dialog already built.
     */
    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public StyledDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final StyledDialog dialog = new StyledDialog(context, R.style.Custom_Dialog);

        View container = inflater.inflate(R.layout.custom_dialog, null);

        dialog.addContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        ((TextView) container.findViewById(R.id.title)).setText(title);

        // Text decides visibility: null hides the button with GONE so it takes no space, so
        // calling only setPositiveButton leaves a single positive button.
        if (positiveText != null) {
            ((Button) container.findViewById(R.id.positiveButton)).setText(positiveText);
            // A listener is wired only when text is present; a listener set with null text is
            // dropped along with the hidden button.
            if (positiveListener != null) {
                ((Button) container.findViewById(R.id.positiveButton)).setOnClickListener(new PositiveButtonListener(this, dialog));
            }
        } else {
            container.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }

        if (negativeText != null) {
            ((Button) container.findViewById(R.id.negativeButton)).setText(negativeText);
            if (negativeListener != null) {
                ((Button) container.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeButtonListener(this, dialog));
            }
        } else {
            container.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }

        // A non-null message fills the message view and skips the customView branch entirely.
        if (message != null) {
            ((TextView) container.findViewById(R.id.message)).setText(message);
        } else if (customView != null) {
            ((LinearLayout) container.findViewById(R.id.content)).removeAllViews();
            ((LinearLayout) container.findViewById(R.id.content)).addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        dialog.setContentView(container);

        return dialog;
    }
}
