/*
 * Wraps another click listener: a click first dismisses the dialog, then forwards the stored
 * TextView, not the clicked view, to the wrapped listener. Variant 0 does only this; any other
 * value also reads AccountPlans.plans first.
 */
package app.dispatch.network;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import plans.AccountPlans;

import java.util.List;

public final class DialogOkListener implements View.OnClickListener {
    public final int variant;
    public final Dialog dialog;
    public final View.OnClickListener clickListener;
    public final TextView okView;

    public DialogOkListener(Dialog dialog, View.OnClickListener onClickListener, TextView textView, int variant) {
        this.variant = variant;
        this.dialog = dialog;
        this.clickListener = onClickListener;
        this.okView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        Dialog dialog = this.dialog;
        View.OnClickListener onClickListener = this.clickListener;
        TextView textView = this.okView;
        // Dismiss runs before the wrapped listener in both branches, so that listener always sees
        // the dialog already closed.
        switch (variant) {
            case 0:
                dialog.dismiss();
                onClickListener.onClick(textView);
                return;
            default:
                // Unused read that makes sure the plans class is initialized.
                List list = AccountPlans.plans;
                dialog.dismiss();
                onClickListener.onClick(textView);
                return;
        }
    }
}
