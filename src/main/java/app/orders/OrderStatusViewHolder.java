/*
 * Row holder for a current order that shows or hides its status label according to the order's
 * admin status.
 */
package app.orders;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem;

import common.AppGlobals;
import app.ui.binding.DriverOrderBinding;

public final class OrderStatusViewHolder extends RecyclerView.ViewHolder {
    public static final int FLAGS = 0;
    public final DriverOrderBinding binding;
    public final Context context;

    /**
     * context is required to be non-null; it is kept for callers such as ReviewUpdateTask, which
     * checks whether the device is a tablet.
     */
    public OrderStatusViewHolder(Context context, DriverOrderBinding binding) {
        super(binding.root);
        AppGlobals.checkNotNullArgument(context, "context");
        this.binding = binding;
        this.context = context;
    }

    public final void setOrderStatusVisibility(CurrentOrderResponseItem order) {
        String orderStatusAdmin = order.getOrderStatusAdmin();
        DriverOrderBinding binding = this.binding;
        // A null or empty admin status hides the label; 8 is View.GONE.
        if (orderStatusAdmin == null || orderStatusAdmin.length() == 0) {
            ((TextView) binding.orderStatusText).setVisibility(8);
            return;
        }
        // NOT_READY_TO_PICKUP also hides the label, while any other non-empty status shows it (0
        // is View.VISIBLE).
        if (AppGlobals.areEqual(order.getOrderStatusAdmin(), "NOT_READY_TO_PICKUP")) {
            ((TextView) binding.orderStatusText).setVisibility(8);
        } else {
            ((TextView) binding.orderStatusText).setVisibility(0);
        }
    }
}
