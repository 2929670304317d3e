/*
 * Handles deleting an order from the order detail menu in two steps. Mode 0 asks for confirmation:
 * it shows a dialog whose confirm action is a new mode-1 instance of this listener sharing the
 * same fragment and bundle, then dismisses the menu popup. Any other mode deletes the order. When
 * a network is available, it shows the progress layout and enqueues a deleteOrder call authorised
 * with the stored user token, with an OrderDetailCallback in mode 0 handling the result.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.fragments.OrderDetailFragment;

import app.crypto2.ApiClient;
import app.dispatch.network.DispatchApi;
import app.prefs.PrefsHelper;
import app.ui.binding.OrderDetailBinding;
import app.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailMenuClickListener implements View.OnClickListener {
    public final OrderDetailFragment fragment;
    public final Bundle bundle;
    // 0: ask for confirmation, otherwise: delete the order
    public final int mode;

    public OrderDetailMenuClickListener(OrderDetailFragment orderDetailFragment, Bundle bundle, int mode) {
        this.mode = mode;
        this.fragment = orderDetailFragment;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View view) {
        int mode = this.mode;
        Bundle bundle = this.bundle;
        OrderDetailFragment orderDetailFragment = this.fragment;
        switch (mode) {
            case 0:

                // A null getContext means the fragment is detached. Skipping here keeps
                // requireContext from throwing.
                if (orderDetailFragment.getContext() != null) {
                    Context requireContext = orderDetailFragment.requireContext();
                    String string = orderDetailFragment.getString(R.string.Are_you_sure_you_want_to_delete);
                    AppUtils.showConfirmDialog(requireContext, string, new OrderDetailMenuClickListener(orderDetailFragment, bundle, 1), null);
                    PopupWindow popupWindow = orderDetailFragment.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }

                break;
            default:

                // A bundle without "orderId" yields 0, and the request is still sent with 0.
                long orderId = bundle.getLong("orderId", 0L);
                // Does nothing at all when attachedContext is null.
                if (orderDetailFragment.attachedContext != null) {
                    if (AppUtils.isNetworkAvailable(orderDetailFragment.requireContext())) {
                        OrderDetailBinding orderDetailBinding = orderDetailFragment.binding;
                        Intrinsics.checkNotNull(orderDetailBinding);
                        // 0 is View.VISIBLE, so the progress layout is shown before the request
                        // starts.
                        orderDetailBinding.progressLayout.setVisibility(0);
                        DispatchApi api = ApiClient.getApi();
                        Context requireContext2 = orderDetailFragment.requireContext();
                        orderDetailFragment.prefs.getClass();
                        // The token is sent as "Bearer " plus the stored user_token.
                        // prefs.getClass() throws if prefs is null.
                        api.deleteOrder("Bearer " + PrefsHelper.getStringPref(requireContext2, "user_token"), orderId).enqueue(new OrderDetailCallback(orderDetailFragment, 0));
                    } else {
                        // When offline, it only shows a message and sends no request.
                        AppUtils.showMessage(orderDetailFragment.attachedContext, orderDetailFragment.getString(R.string.Internet_connection_not_available));
                    }
                }

                break;
        }
    }
}
