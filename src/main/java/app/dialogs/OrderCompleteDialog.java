/*
 * Shows the confirmation dialog for finishing an order. It also holds what the button handlers and
 * OrderStatusCallback read back: the context, the rootView they show and hide around requests, the
 * PrefsHelper used for the token, and the two listeners notified on success. showCompleteDialog
 * links the Failed button to FailedNoteClickListener and the Delivered button to
 * CompleteOrderClick, both for the same order.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.ResponseCallback;
import app.prefs.DismissClickListener;
import app.dispatch.network.DialogDismissListener;
import app.prefs.PrefsHelper;
import com.velsalor.dispatch.R;

public final class OrderCompleteDialog {
    public final FailedOrderListener failedListener;
    public final Context context;
    public final CompletedOrderListener completedListener;
    public final PrefsHelper helper;
    public final View rootView;

    /**
     * Both listeners arrive as ResponseCallback and are stored as FailedOrderListener and
     * CompletedOrderListener. OrderStatusCallback later casts them back to ResponseCallback to
     * read type and target.
     */
    public OrderCompleteDialog(Context context, ConstraintLayout rootView, ResponseCallback failedListener, ResponseCallback completedListener) {
        this.context = context;
        this.rootView = rootView;
        this.failedListener = failedListener;
        this.completedListener = completedListener;
        this.helper = new PrefsHelper();
    }

    public final void showCompleteDialog(long orderId, String orderNumber) {
        Context context = this.context;
        // With a null context, no dialog or listener is created.
        if (context == null) {
            return;
        }
        context.getString(R.string.Are_you_really_want_to_complete_this_order);
        FailedNoteClickListener failedNoteClickListener = new FailedNoteClickListener(this, orderId, orderNumber);
        CompleteOrderClick completeOrderClick = new CompleteOrderClick(this, orderId);
        Dialog dialog = new Dialog(context);
        // Sets no title bar, full width, content height, a centered window and a transparent
        // window background.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.complete_order_dialog);
        Window window = dialog.getWindow();
        window.setLayout(-1, -2);
        Window window2 = dialog.getWindow();
        window2.setGravity(17);
        Window window3 = dialog.getWindow();
        window3.setBackgroundDrawableResource(android.R.color.transparent);
        View findViewById = dialog.findViewById(R.id.tv_failed);
        TextView textView = (TextView) findViewById;
        View findViewById2 = dialog.findViewById(R.id.tv_delivered);
        TextView textView2 = (TextView) findViewById2;
        View findViewById3 = dialog.findViewById(R.id.tv_cancel);
        TextView textView3 = (TextView) findViewById3;
        textView.setOnClickListener(new DismissClickListener(dialog, failedNoteClickListener, 4));
        textView2.setOnClickListener(new DismissClickListener(dialog, completeOrderClick, 5));
        textView3.setOnClickListener(new DialogDismissListener(dialog, 12));
        // Back presses and taps outside the dialog do not cancel it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
