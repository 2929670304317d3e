/*
 * Handles clicks on the FailedNoteDialogFragment buttons. Kind 0 passes the dialog's payload to
 * its listener and then dismisses the dialog. Any other kind only dismisses it.
 */
package app.ui2;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final FailedNoteDialogFragment owner;
    // 0: confirm, otherwise: cancel
    public final int kind;

    public DialogButtonClickListener(FailedNoteDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                confirmAndDismiss(owner);
                return;
            default:
                dismissOnly(owner);
                return;
        }
    }

    private static final void confirmAndDismiss(FailedNoteDialogFragment root) {
        // The listener runs before dismiss, so it sees the dialog still showing.
        root.listener.invoke(root.payload);
        root.dismiss();
    }

    private static final void dismissOnly(FailedNoteDialogFragment root) {
        root.dismiss();
    }
}
