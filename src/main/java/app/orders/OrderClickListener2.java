/*
 * Handles three kinds of taps, chosen by mode, with the four constructor objects holding
 * mode-specific types that onClick casts back. The two order modes close their confirmation
 * dialog, check the network, show a progress dialog and send a token-carrying request through the
 * dispatch API. The response goes to a DismissingCallback along with the holder and the caller's
 * callback. The remaining mode reacts to a delivery-service switch: it refuses to enable a service
 * when blocked, asks for terms acceptance before enabling, and applies a disable at once.
 */
package app.orders;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.ThirdPartyDelivery;
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem;
import com.velsalor.dispatch.settings.ui.main.viewmodels.ThirdPartyServicesViewModel;

import retrofit2.Call;

import callbacks.ActionCallback;
import app.dispatch.network.AppState;
import app.dispatch.network.DispatchApi;
import app.crypto2.ApiClient;
import app.prefs.DialogButtonListener;
import app.prefs.DialogHolder;
import app.prefs.PrefsHelper;
import app.settings.callbacks.ThirdPartyStatusClickListener;
import app.text.StringUtils;
import app.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 cancels a third-party delivery, mode 1 unassigns the driver,
 * any other mode toggles a third-party delivery service.
 */
public final class OrderClickListener2 implements View.OnClickListener {
    public final int mode;
    /**
     * What these four hold depends on mode. For 0 and 1 they are the dialog, the order holder, a
     * payload and an ActionCallback; otherwise they are a row binding, the view model, a Context
     * and the delivery. Passing the wrong types for the mode fails with a ClassCastException on
     * click.
     */
    public final Object target;
    public final Object owner;
    public final Object payload;
    public final Object callback;
    
    public OrderClickListener2(Object target, Object owner, Object payload, Object callback, int mode) {
        super();
        this.mode = mode;
        this.target = target;
        this.owner = owner;
        this.payload = payload;
        this.callback = callback;
    }
    
    @Override
    public void onClick(View v) {
        // Fallback order id of 0. Mode 0 sends it when the order has no id, and mode 1 uses it
        // only for unscheduled orders whose getOrderId returns null.
        long orderIdValue = 0L;
        switch (mode) {
            case 0:
                {
                    Dialog dialog = (Dialog) target;
                    OrderViewHolder holder = (OrderViewHolder) owner;
                    String thirdPartyId = (String) payload;
                    ActionCallback actionCallback = (ActionCallback) callback;
                    // The confirmation dialog is closed before the network check, so it is gone
                    // even when no request is sent.
                    dialog.dismiss();
                    // The payload string must be a decimal long; anything else throws
                    // NumberFormatException after the dialog is already dismissed.
                    long thirdPartyType = Long.parseLong(thirdPartyId);
                    CurrentOrderResponseItem order = holder.order;
                    Long orderId = order.getOrderId();
                    // Unboxing only a non-null id avoids a NullPointerException, and a missing id
                    // leaves 0.
                    if (orderId != null) {
                        orderIdValue = orderId;
                    }
                    Context context = holder.context;
                    if (AppUtils.isNetworkAvailable(context)) {
                        String message = context.getString(R.string.Requesting_for_cancel);
                        Dialog progressDialog = AppUtils.showProgressDialog(context, message);
                        DispatchApi api = ApiClient.getApi();
                        // Each request carries the user token read from preferences, prefixed with
                        // "Bearer ".
                        String token = "Bearer " + PrefsHelper.getStringPref(context, "user_token");
                        // The shared AppState.defaultText is set before the call is sent. Type 65
                        // gets the ongoing-cancellation message and any other type an empty
                        // string, so text from an earlier cancel never carries over.
                        if (thirdPartyType == 65L) {
                            String ongoingMessage = context.getString(R.string.The_cancellation_process_is_ongoing);
                            AppState.defaultText = ongoingMessage;
                        } else {
                            AppState.defaultText = "";
                        }
                        CurrentOrderResponseItem currentOrder = holder.order;
                        Call call;
                        // isScheduled may be null, and areEqual with TRUE treats null like false.
                        // Only orders explicitly marked scheduled use the pre-assignment cancel
                        // with a JSON body holding the id.
                        if (Intrinsics.areEqual(currentOrder.isScheduled(), Boolean.TRUE)) {
                            JsonObject body = new JsonObject();
                            body.addProperty("orderId", Long.valueOf(orderIdValue));
                            call = api.cancelPreAssignmentOrder(token, body);
                        } else {
                            call = api.cancelThirdPartyOrder(token, orderIdValue);
                        }
                        // The call is enqueued only if the API returned one, with
                        // DismissingCallback receiving the progress dialog, holder, caller's
                        // callback and mode 0.
                        if (call != null) {
                            call.enqueue(new DismissingCallback(progressDialog, holder, actionCallback, 0));
                        }
                    } else {
                        AppUtils.showMessageDialog(context, context.getString(R.string.Internet_connection_not_available));
                    }
                    return;
                }
            case 1:
                {
                    Dialog dialog = (Dialog) target;
                    OrderViewHolder holder = (OrderViewHolder) owner;
                    CurrentOrderResponseItem order = (CurrentOrderResponseItem) payload;
                    ActionCallback actionCallback = (ActionCallback) callback;
                    dialog.dismiss();
                    Context context = holder.context;
                    if (AppUtils.isNetworkAvailable(context)) {
                        String message = context.getString(R.string.Unassigning_a_driver);
                        Dialog progressDialog = AppUtils.showProgressDialog(context, message);
                        DispatchApi api = ApiClient.getApi();
                        String token = "Bearer " + PrefsHelper.getStringPref(context, "user_token");
                        Call call;
                        // Scheduled orders use the same pre-assignment endpoint as mode 0, here
                        // with the boxed id taken straight from the order. Other orders are
                        // unassigned by id, falling back to 0 when it is null.
                        if (Intrinsics.areEqual(order.isScheduled(), Boolean.TRUE)) {
                            JsonObject body = new JsonObject();
                            body.addProperty("orderId", order.getOrderId());
                            call = api.cancelPreAssignmentOrder(token, body);
                        } else {
                            Long orderId = order.getOrderId();
                            call = api.unAssignOrder(token, orderId != null ? orderId.longValue() : orderIdValue);
                        }
                        // DismissingCallback is given 1 here, against 0 in the cancel branch.
                        call.enqueue(new DismissingCallback(progressDialog, holder, actionCallback, 1));
                    } else {
                        AppUtils.showMessageDialog(context, context.getString(R.string.Internet_connection_not_available));
                    }
                    return;
                }
            default:
                {
                    androidx.appcompat.widget.SharedFiveViewBinding rowBinding = (androidx.appcompat.widget.SharedFiveViewBinding) target;
                    ThirdPartyServicesViewModel model = (ThirdPartyServicesViewModel) owner;
                    Context context = (Context) payload;
                    ThirdPartyDelivery delivery = (ThirdPartyDelivery) callback;
                    boolean checked = ((SwitchButton) rowBinding.d).isChecked();
                    // The blocked flag defaults to false when unset, so only an explicit block
                    // stops enabling. Turning a service off is never blocked.
                    if (PrefsHelper.getBooleanPref(context, "block_third_party", false) && checked) {
                        String message = context.getString(R.string.Your_third_party_delivery_service_is_blocked_now_due_to_unpaid);
                        // The switch is set back to off so the row does not show a refused
                        // service; the delivery's status is left unchanged.
                        ApiClient.showMessage(context, message);
                        ((SwitchButton) rowBinding.d).setChecked(false);
                    } else if (checked) {
                        // Enabling a service first asks the user to accept its terms
                        String description = delivery.getDescription();
                        String notAllowed = delivery.getNotAllowed();
                        // Accepting is handed to ThirdPartyStatusClickListener with the delivery,
                        // the requested state and the model, while declining goes to a listener
                        // built on the row binding. This branch never sets the status itself, so
                        // it stays as it was until a dialog button is pressed.
                        ThirdPartyStatusClickListener acceptAction = new ThirdPartyStatusClickListener(delivery, checked, model);
                        com.google.android.material.datepicker.OneValueClickListener declineAction = new com.google.android.material.datepicker.OneValueClickListener(rowBinding,
                                19);
                        // The holder lets the button listeners reach the dialog, which is stored
                        // in it right after creation.
                        DialogHolder dialogHolder = new DialogHolder();
                        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                        dialogHolder.dialog = dialog;
                        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                        // setContentView or Android throws.
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.dialog_third_party_terms_conditions);
                        TextView greatForText = (TextView) dialog.findViewById(R.id.tv_great_for);
                        TextView notAllowedText = (TextView) dialog.findViewById(R.id.tv_not_allowed);
                        View declineButton = (TextView) dialog.findViewById(R.id.tv_decline);
                        View acceptButton = (TextView) dialog.findViewById(R.id.tv_accept);
                        View greatForTitle = (TextView) dialog.findViewById(R.id.textView3);
                        View notAllowedTitle = (TextView) dialog.findViewById(R.id.textView5);
                        // A section's title and text are hidden together when the value is null,
                        // empty, or empty after StringUtils.trim.
                        if (description == null || description.length() == 0
                                || StringUtils.trim(description).toString().length() == 0) {
                            greatForTitle.setVisibility(8);
                            greatForText.setVisibility(8);
                        }
                        if (notAllowed == null || notAllowed.length() == 0
                                || StringUtils.trim(notAllowed).toString().length() == 0) {
                            notAllowedTitle.setVisibility(8);
                            notAllowedText.setVisibility(8);
                        }
                        // Text is still set whenever the value is non-null, even on a view hidden
                        // above.
                        if (description != null) {
                            greatForText.setText(description);
                        }
                        if (notAllowed != null) {
                            notAllowedText.setText(notAllowed);
                        }
                        // Both buttons share the same dialog holder, so either listener can reach
                        // the dialog along with its own action.
                        declineButton.setOnClickListener(new DialogButtonListener(dialogHolder, declineAction, 0));
                        acceptButton.setOnClickListener(new DialogButtonListener(dialogHolder, acceptAction, 1));
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // Gravity 17 is Gravity.CENTER. Bit value 4 is cleared from the window
                        // flags before the attributes are written back.
                        attributes.gravity = 17;
                        attributes.flags &= ~4;
                        window.setAttributes(attributes);
                        Window dialogWindow = dialog.getWindow();
                        // -1 is MATCH_PARENT for both dimensions, so the translucent dialog window
                        // fills the screen.
                        dialogWindow.setLayout(-1, -1);
                        dialog.show();
                    } else {
                        // Turning a service off is applied at once with no dialog, and the model
                        // is then told its state changed.
                        delivery.setStatus(checked);
                        model.updateChangedState();
                    }
                    return;
                }
        }
    }
}
