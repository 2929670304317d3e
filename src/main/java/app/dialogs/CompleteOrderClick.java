/*
 * Click handler wired, through a DismissClickListener, to the tv_delivered view of the
 * order-complete dialog. Without a network it only shows a toast. Otherwise it makes the owner's
 * rootView visible and sends completeOrder with the stored user_token as a Bearer token.
 * OrderStatusCallback mode 0 then handles the response and hides rootView again.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import app.crypto2.ApiClient;
import app.utils.AppUtils;
import com.velsalor.dispatch.R;

public final class CompleteOrderClick implements View.OnClickListener {
    public final long orderId;
    public final OrderCompleteDialog owner;

    public CompleteOrderClick(OrderCompleteDialog owner, long orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderCompleteDialog owner = this.owner;
        final Context context = owner.context;
        if (!AppUtils.isNetworkAvailable(context)) {
            AppUtils.showToast(context, context.getString(R.string.Internet_connection_not_available));
            return;
        }
        View view2 = owner.rootView;
        if (view2 != null) {
            view2.setVisibility(0);
        }
        ApiClient.getDispatchApi()
                .completeOrder("Bearer " + owner.helper.getStringPref(context, "user_token"), this.orderId)
                .enqueue(new OrderStatusCallback(owner, 0));
    }
}
