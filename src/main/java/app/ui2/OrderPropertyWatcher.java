/*
 * Keeps the redrop dialog's request payload in step with one text field, writing one property on
 * every change as the user types.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies each edit into request.payload under a key chosen by propertyIndex: 0 is
 * dispatcherNote, 1 is deliveryFee, and any other value is tip.
 */
public final class OrderPropertyWatcher implements TextWatcher {
    /**
     * Fixed at construction, so one watcher always writes the same key.
     */
    public final int propertyIndex;
    public final RedropDialogFragment request;


    public OrderPropertyWatcher(RedropDialogFragment request, int propertyIndex) {
        this.propertyIndex = propertyIndex;
        this.request = request;
    }


    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.propertyIndex) {
            // The text goes in as a String for all three keys, so the fee and the tip are stored
            // as text. A null sequence becomes "null".
            case 0: this.request.getPayload().addProperty("dispatcherNote", String.valueOf(text));
                break;

            case 1: this.request.getPayload().addProperty("deliveryFee", String.valueOf(text));
                break;

            default: this.request.getPayload().addProperty("tip", String.valueOf(text));
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable text) { }
}
