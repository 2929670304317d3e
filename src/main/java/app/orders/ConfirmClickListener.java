/*
 * Handles a tap on a confirmation dialog's call button. When the stored phone number is non-empty,
 * it asks the owning order holder to dial and then closes the dialog; otherwise the tap does
 * nothing and the dialog stays open.
 */
package app.orders;

import android.app.Dialog;
import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final String phoneNumber;
    public final OrderViewHolder owner;
    public final String callNumber;
    public final Dialog dialog;
    
    public ConfirmClickListener(String phoneNumber, OrderViewHolder owner, String callNumber, Dialog dialog, int mode) {
        super();
        this.mode = mode;
        this.phoneNumber = phoneNumber;
        this.owner = owner;
        this.callNumber = callNumber;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // Both modes behave the same
        switch (mode) {
            case 0:
                // The emptiness check is on phoneNumber, while callNumber is what gets dialed; the
                // two are passed in separately.
                if (phoneNumber != null && phoneNumber.length() != 0) {
                    owner.dialPhone(callNumber);
                    dialog.dismiss();
                }
                return;
            default:
                if (phoneNumber != null && phoneNumber.length() != 0) {
                    owner.dialPhone(callNumber);
                    dialog.dismiss();
                }
                return;
        }
    }
}
