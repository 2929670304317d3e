/*
 * Closes the dialog kept in a DialogHolder and then passes the click on to an optional listener.
 * The holder is read only when the click happens, so its dialog field must be set before any click
 * arrives.
 */
package app.prefs;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final DialogHolder holder;
    public final View.OnClickListener listener;

    /**
     * Chooses a switch branch, but both branches dismiss and then forward the click, so every
     * value behaves the same way.
     */
    public final int mode;

    public DialogButtonListener(DialogHolder dialogDataHolder,
            View.OnClickListener onClickListener, int i) {
        this.mode = i;
        this.holder = dialogDataHolder;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.listener;
        DialogHolder dialogDataHolder = this.holder;
        switch (this.mode) {
            case 0:
                // dismiss() is called before the forwarded listener runs, so that listener always
                // acts after the dismiss request.
                Dialog dialog = dialogDataHolder.dialog;
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            default:
                Dialog dialog2 = dialogDataHolder.dialog;
                dialog2.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
        }
    }
}
