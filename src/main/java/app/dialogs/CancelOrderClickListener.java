/*
 * Click handler for a cancel button in an order dialog. It closes the dialog, checks the network,
 * shows a progress dialog and sends a cancel request whose kind depends on whether the order is
 * scheduled. The reply goes to a RequestCallback that holds the progress dialog, the presenter and
 * the action callback. With no network, a toast is shown instead and no request is made.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse;

import retrofit2.Call;

import callbacks.ActionCallback;
import app.crypto2.ApiClient;
import app.dispatch.network.AppState;
import app.dispatch.network.DispatchApi;
import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CancelOrderClickListener implements View.OnClickListener {
    public final ActionCallback callback;
    public final Dialog dialog;
    public final OrderDetailsPresenter owner;
    public final long orderId;
    public final CurrentOrderDetailsResponse response;
    /**
     * The order's status code; it only decides which text goes into the shared
     * AppState.defaultText.
     */
    public final long status;

    public CancelOrderClickListener(Dialog dialog, OrderDetailsPresenter owner, CurrentOrderDetailsResponse response, long status, long orderId, ActionCallback actionCallback) {
        this.dialog = dialog;
        this.owner = owner;
        this.response = response;
        this.status = status;
        this.orderId = orderId;
        this.callback = actionCallback;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$mDialog");
        OrderDetailsPresenter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        CurrentOrderDetailsResponse response = this.response;
        Intrinsics.checkNotNullParameter(response, "$response");
        dialog.dismiss();
        Boolean scheduled = response.isScheduled();
        // A null scheduled flag counts as not scheduled, so such an order takes the third-party
        // cancel path.
        boolean isScheduled = scheduled != null ? scheduled.booleanValue() : false;
        Context context = owner.getContext();
        if (AppUtils.isNetworkAvailable(context)) {
            String message = context.getString(R.string.Requesting_for_cancel);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            Dialog progress = AppUtils.showProgressDialog(context, message);
            DispatchApi api = ApiClient.getDispatchApi();
            SharedPreferences sp = context.getSharedPreferences("user_token", 0);
            Intrinsics.checkNotNullExpressionValue(sp, "getSharedPreferences(...)");
            // The token is read from the preferences file named user_token, under a key of the
            // same name.
            String token = "Bearer " + sp.getString("user_token", "");
            // Status 65 shows the ongoing-cancellation notice
            if (status == 65L) {
                String ongoing = context.getString(R.string.The_cancellation_process_is_ongoing);
                Intrinsics.checkNotNullExpressionValue(ongoing, "getString(...)");
                AppState.defaultText = ongoing;
            } else {
                // Cleared otherwise, so a notice set by an earlier cancel does not carry over into
                // this one.
                AppState.defaultText = "";
            }
            long orderId = this.orderId;
            Call call;
            // Scheduled orders are cancelled through the pre-assignment endpoint with a JSON body
            // holding orderId. Other orders go through the third-party endpoint, with the id
            // passed as a direct argument.
            if (isScheduled) {
                JsonObject body = new JsonObject();
                body.addProperty("orderId", Long.valueOf(orderId));
                call = api.cancelPreAssignmentOrder(token, body);
            } else {
                call = api.cancelThirdPartyOrder(token, orderId);
            }
            // The request and its callback run only when the API returned a call.
            if (call != null) {
                call.enqueue(new RequestCallback(progress, owner, callback, 0));
            }
        } else {
            AppUtils.showToast(context, context.getString(R.string.Internet_connection_not_available));
        }
    }
}
