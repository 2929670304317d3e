/*
 * Closes one Dialog on each click and then passes the view to an optional listener. The dialog
 * itself is captured, not a holder as in DialogButtonListener, so it must exist when this listener
 * is built.
 */
package app.prefs;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Chooses a switch case, but cases 0 to 4 and default all run the same dismiss-then-forward
     * steps, so any int gives identical behavior.
     */
    public final int mode;
    public final Dialog dialog;
    public final View.OnClickListener listener;

    /**
     * listener may be null; the click then only closes the dialog.
     */
    public DismissClickListener(Dialog dialog, View.OnClickListener onClickListener, int i) {
        this.mode = i;
        this.dialog = dialog;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        View.OnClickListener listener = this.listener;
        switch (mode) {
            case 0:
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                    return;
                }
                return;
            case 1:
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                    return;
                }
                return;
            case 2:
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                    return;
                }
                return;
            case 3:
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                    return;
                }
                return;
            case 4:
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                    return;
                }
                return;
            default:
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                    return;
                }
                return;
        }
    }
}
