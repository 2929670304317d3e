package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a row with a ConstraintLayout root. Both fields are final and assigned once.
 */
public final class TextItemBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout rootView;

    public final TextView actionText;

    /** The action text under the name the driver list reads it by. */
    public final TextView textView;

    // Only the second text view is kept (the row action readers use); the int argument tells the
    // layout variants apart.
    public TextItemBinding(ConstraintLayout rootView, TextView startText,
            TextView textView, TextView endText, int variant) {
        this.root = rootView;
        this.rootView = rootView;
        this.actionText = textView;
        this.textView = textView;
    }
}
