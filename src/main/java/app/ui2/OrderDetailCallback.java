/*
 * Handles the Retrofit results of three order requests made from an order detail screen; each
 * instance serves one request, and the int given to the constructor picks the branch that runs in
 * both onFailure and onResponse. Every branch first checks that the fragment still has an attached
 * context and otherwise does nothing. Type 0 closes the screen after a 200 reply and leaves a
 * message in AppState. Type 1 stores the parsed order on the fragment and passes it on for
 * binding. Any other type copies fields from a raw Gson JsonObject into the delivery and driver
 * views. Non-200 replies read an errorMessage field from the error body and post it to the main
 * thread.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.fragments.OrderDetailFragment;
import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse;

import app.dialogs.OrderDetailsPresenter;
import app.dispatch.network.AppState;
import app.utils.AppUtils;
import common.AppGlobals;
import app.prefs.UiTaskRunnable;
import app.ui.ToastHelper;
import app.ui.binding.OrderDetailBinding;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type parameter is not used to type the body: onResponse casts response.body() itself
 * according to callbackType, so the pairing of callback and call is kept by the caller, not by the
 * compiler.
 */
public final class OrderDetailCallback<T> implements Callback<T> {
    // 0: order deletion, 1: order details, otherwise: third-party delivery details
    public final int callbackType;
    /**
     * Screen whose binding, arguments and fields every branch reads or updates; it is held for as
     * long as the callback lives, and attachedContext on it is the test for whether results still
     * apply.
     */
    public final OrderDetailFragment fragment;

    /**
     * The int must match the request. 0 is the delete call, 1 is the call whose body is a
     * CurrentOrderDetailsResponse, and any other value is a call whose body is a JsonObject. A
     * wrong pairing makes the cast in onResponse throw, which that branch's catch turns into a
     * toast or swallows.
     */
    public OrderDetailCallback(OrderDetailFragment orderDetailFragment, int i) {
        this.callbackType = i;
        this.fragment = orderDetailFragment;
    }

    /**
     * Runs when no HTTP reply arrived at all, so there is no status or error body to read; each
     * branch at least clears the spinner so the screen does not stay in a loading state.
     */
    @Override
    public final void onFailure(Call call, Throwable th) {
        int i = this.callbackType;
        View view = null;
        OrderDetailFragment orderDetailFragment = this.fragment;
        switch (i) {
            case 0:
                AppGlobals.checkNotNullArgument(call, "call");
                AppGlobals.checkNotNullArgument(th, "t");
                // A failure that arrives after the fragment has lost its context is dropped
                // without touching views.
                if (orderDetailFragment.attachedContext != null) {
                    OrderDetailBinding orderDetailBinding = orderDetailFragment.binding;
                    AppGlobals.checkNotNull(orderDetailBinding);
                    // 8 is View.GONE. This branch passes the binding through checkNotNull rather
                    // than testing it for null as the other branches do.
                    orderDetailBinding.progressLayout.setVisibility(8);
                    // Passes a Handler on the main looper so the toast is posted to the UI thread;
                    // the text is the exception's own localized message.
                    ToastHelper.showToast(0, th.getLocalizedMessage(), orderDetailFragment.attachedContext, new Handler(Looper.getMainLooper()));
                    return;
                }
                return;
            case 1:
                AppGlobals.checkNotNullArgument(call, "call");
                AppGlobals.checkNotNullArgument(th, "t");
                if (orderDetailFragment.attachedContext != null) {
                    Bundle arguments = orderDetailFragment.getArguments();
                    if (arguments != null) {
                        // Third-party orders start a second request for delivery details using the
                        // orderId argument, which defaults to 0 when absent. Other orders hide the
                        // delivery section and the spinner here. With no arguments at all, neither
                        // happens and no dialog is shown.
                        if (arguments.getBoolean("is_third_party", false)) {
                            long j = arguments.getLong("orderId", 0L);
                            OrderDetailFragment.loadThirdPartyOrderDetails(orderDetailFragment, j);
                        } else {
                            OrderDetailBinding orderDetailBinding2 = orderDetailFragment.binding;
                            View view2 = orderDetailBinding2 != null ? orderDetailBinding2.thirdPartyLayout : null;
                            if (view2 != null) {
                                view2.setVisibility(8);
                            }
                            OrderDetailBinding orderDetailBinding3 = orderDetailFragment.binding;
                            if (orderDetailBinding3 != null) {
                                view = orderDetailBinding3.progressLayout;
                            }
                            if (view != null) {
                                view.setVisibility(8);
                            }
                        }
                        // The dialog telling the user the order is no longer available is shown
                        // for both kinds of order. A failed detail load is therefore reported as
                        // the order being gone, whatever the network error was.
                        Context requireContext = orderDetailFragment.requireContext();
                        AppGlobals.checkNotNullValue(requireContext, "requireContext(...)");
                        String string = orderDetailFragment.getString(R.string.Ok);
                        String string2 = orderDetailFragment.getString(R.string.Order_no_longer_available_It_may_have_been_delivered_and);
                        AppGlobals.checkNotNullValue(string2, "getString(...)");
                        AppUtils.showDialog(requireContext, string, null, string2, new app.ui2.OrderDetailClickListener(orderDetailFragment, 13), null);
                        return;
                    }
                    return;
                }
                return;
            // Failure of the third-party delivery lookup only hides the delivery section and the
            // spinner; the user gets no message.
            default:
                AppGlobals.checkNotNullArgument(call, "call");
                AppGlobals.checkNotNullArgument(th, "t");
                if (orderDetailFragment.attachedContext != null) {
                    OrderDetailBinding orderDetailBinding4 = orderDetailFragment.binding;
                    View view3 = orderDetailBinding4 != null ? orderDetailBinding4.thirdPartyLayout : null;
                    if (view3 != null) {
                        view3.setVisibility(8);
                    }
                    OrderDetailBinding orderDetailBinding5 = orderDetailFragment.binding;
                    if (orderDetailBinding5 != null) {
                        view = orderDetailBinding5.progressLayout;
                    }
                    if (view != null) {
                        view.setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Called for every HTTP reply, error statuses included. Each branch tests response.code()
     * itself and treats only exactly 200 as success, so a 201 or 204 goes down the error path.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        int i = this.callbackType;
        TextView textView = null;
        View view = null;
        OrderDetailFragment orderDetailFragment = this.fragment;
        switch (i) {
            case 0:
                AppGlobals.checkNotNullArgument(call, "call");
                AppGlobals.checkNotNullArgument(response, "response");
                if (orderDetailFragment.attachedContext != null) {
                    OrderDetailBinding orderDetailBinding = orderDetailFragment.binding;
                    AppGlobals.checkNotNull(orderDetailBinding);
                    // The spinner is hidden before the status is read, so it clears on success, on
                    // error and when parsing throws.
                    orderDetailBinding.progressLayout.setVisibility(8);
                    try {
                        // On success the message and reloadOnBack are both set before
                        // closeOrderDetail, so they are already in place when the screen closes.
                        if (response.code() == 200) {
                            AppState.pendingMessage = orderDetailFragment.getString(R.string.The_order_has_been_deleted_successfully);
                            orderDetailFragment.reloadOnBack = true;
                            orderDetailFragment.closeOrderDetail();
                            return;
                        }
                        // Error bodies are expected to be JSON with an errorMessage string. For
                        // example, a 400 with body {"errorMessage":"Too late"} posts "Too late". A
                        // missing body, non-JSON text or an absent key sends control to the inner
                        // catch, which posts that exception's message instead.
                        try {
                            ResponseBody errorBody = response.errorBody();
                            AppGlobals.checkNotNull(errorBody);
                            JSONObject jSONObject = new JSONObject(errorBody.string());
                            Context context = orderDetailFragment.attachedContext;
                            String string = jSONObject.getString("errorMessage");
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new UiTaskRunnable(0, string, context));
                            return;
                        } catch (Exception e) {
                            Context context2 = orderDetailFragment.attachedContext;
                            String localizedMessage = e.getLocalizedMessage();
                            Handler handler2 = new Handler(Looper.getMainLooper());
                            handler2.post(new UiTaskRunnable(0, localizedMessage, context2));
                            return;
                        }
                    } catch (Exception e2) {
                        Context context3 = orderDetailFragment.attachedContext;
                        ToastHelper.showToast(0, e2.getLocalizedMessage(), context3, new Handler(Looper.getMainLooper()));
                        return;
                    }
                }
                return;
            case 1:
                AppGlobals.checkNotNullArgument(call, "call");
                AppGlobals.checkNotNullArgument(response, "response");
                if (orderDetailFragment.attachedContext != null) {
                    Bundle arguments = orderDetailFragment.getArguments();
                    if (arguments != null) {
                        // Same third-party split as in onFailure, but it runs before the status is
                        // checked. A third-party order therefore starts its delivery lookup even
                        // when this reply is an error.
                        if (arguments.getBoolean("is_third_party", false)) {
                            long j = arguments.getLong("orderId", 0L);
                            OrderDetailFragment.loadThirdPartyOrderDetails(orderDetailFragment, j);
                        } else {
                            OrderDetailBinding orderDetailBinding2 = orderDetailFragment.binding;
                            View view2 = orderDetailBinding2 != null ? orderDetailBinding2.thirdPartyLayout : null;
                            if (view2 != null) {
                                view2.setVisibility(8);
                            }
                            OrderDetailBinding orderDetailBinding3 = orderDetailFragment.binding;
                            if (orderDetailBinding3 != null) {
                                view = orderDetailBinding3.progressLayout;
                            }
                            if (view != null) {
                                view.setVisibility(8);
                            }
                        }
                    }
                    try {
                        // Error handling matches the deletion branch: the errorMessage from the
                        // JSON error body is posted, or the parse exception's message if that
                        // fails.
                        if (response.code() != 200) {
                            try {
                                ResponseBody errorBody2 = response.errorBody();
                                AppGlobals.checkNotNull(errorBody2);
                                JSONObject jSONObject2 = new JSONObject(errorBody2.string());
                                Context context4 = orderDetailFragment.attachedContext;
                                String string2 = jSONObject2.getString("errorMessage");
                                Handler handler3 = new Handler(Looper.getMainLooper());
                                handler3.post(new UiTaskRunnable(0, string2, context4));
                                return;
                            } catch (Exception e3) {
                                Context context5 = orderDetailFragment.attachedContext;
                                String localizedMessage2 = e3.getLocalizedMessage();
                                Handler handler4 = new Handler(Looper.getMainLooper());
                                handler4.post(new UiTaskRunnable(0, localizedMessage2, context5));
                                return;
                            }
                        }
                        Object body = response.body();
                        // getContext is null once the fragment is detached, so a body that arrives
                        // after the screen is gone is ignored even though the attachedContext
                        // check above passed.
                        if (body == null || orderDetailFragment.getContext() == null) {
                            return;
                        }
                        // This cast is where callbackType 1 depends on being paired with the
                        // detail call; a ClassCastException lands in the catch below as a toast.
                        CurrentOrderDetailsResponse currentOrderDetailsResponse = (CurrentOrderDetailsResponse) response.body();
                        // The order is stored on the fragment before the presenter and
                        // populateOrderDetails run, since populateOrderDetails receives only the
                        // fragment.
                        orderDetailFragment.order = currentOrderDetailsResponse;
                        if (currentOrderDetailsResponse != null) {
                            OrderDetailsPresenter orderDetailsPresenter = orderDetailFragment.trackingHelper;
                            // trackingHelper is optional; when it is null the order still reaches
                            // populateOrderDetails.
                            if (orderDetailsPresenter != null) {
                                orderDetailsPresenter.bindOrder(currentOrderDetailsResponse);
                            }
                            OrderDetailFragment.populateOrderDetails(orderDetailFragment);
                            return;
                        }
                        return;
                    } catch (Exception e4) {
                        Context context6 = orderDetailFragment.attachedContext;
                        ToastHelper.showToast(0, e4.getLocalizedMessage(), context6, new Handler(Looper.getMainLooper()));
                        return;
                    }
                }
                return;
            default:
                AppGlobals.checkNotNullArgument(call, "call");
                AppGlobals.checkNotNullArgument(response, "response");
                if (orderDetailFragment.attachedContext != null) {
                    OrderDetailBinding orderDetailBinding4 = orderDetailFragment.binding;
                    // Only the spinner is hidden here; the delivery section is handled below, once
                    // a successful body is known.
                    View view3 = orderDetailBinding4 != null ? orderDetailBinding4.progressLayout : null;
                    if (view3 != null) {
                        view3.setVisibility(8);
                    }
                    try {
                        // A non-200 reply posts the server's errorMessage, or the parse
                        // exception's message, and returns before any view is bound.
                        if (response.code() != 200) {
                            try {
                                ResponseBody errorBody3 = response.errorBody();
                                AppGlobals.checkNotNull(errorBody3);
                                JSONObject jSONObject3 = new JSONObject(errorBody3.string());
                                Context context7 = orderDetailFragment.attachedContext;
                                String string3 = jSONObject3.getString("errorMessage");
                                Handler handler5 = new Handler(Looper.getMainLooper());
                                handler5.post(new UiTaskRunnable(0, string3, context7));
                                return;
                            } catch (Exception e5) {
                                Context context8 = orderDetailFragment.attachedContext;
                                String localizedMessage3 = e5.getLocalizedMessage();
                                Handler handler6 = new Handler(Looper.getMainLooper());
                                handler6.post(new UiTaskRunnable(0, localizedMessage3, context8));
                                return;
                            }
                        }
                    } catch (Exception e6) {
                        Context context9 = orderDetailFragment.attachedContext;
                        ToastHelper.showToast(0, e6.getLocalizedMessage(), context9, new Handler(Looper.getMainLooper()));
                        return;
                    }
                    // From here the body is read as a Gson JsonObject. Any exception in this
                    // block, including a NullPointerException when a key read below with get() is
                    // absent, is swallowed. Fields bound before it keep their new values and later
                    // fields are skipped.
                    try {
                        Object body2 = response.body();
                        AppGlobals.checkNotNull(body2);
                        if (((JsonObject) body2).isJsonNull()) {
                            return;
                        }
                        OrderDetailBinding orderDetailBinding5 = orderDetailFragment.binding;
                        View view4 = orderDetailBinding5 != null ? orderDetailBinding5.thirdPartyLayout : null;
                        if (view4 != null) {
                            view4.setVisibility(0);
                        }
                        OrderDetailBinding orderDetailBinding6 = orderDetailFragment.binding;
                        // Sets the driver section to its collapsed state with the arrow-down icon
                        // and makes driverDetailsLayout toggle it. Failures in this view setup are
                        // ignored, so the field binding after it still runs.
                        try {
                            View view5 = orderDetailBinding6 != null ? orderDetailBinding6.thirdPartyLayout : null;
                            if (view5 != null) {
                                view5.setVisibility(8);
                            }
                            ImageView imageView = orderDetailBinding6 != null ? orderDetailBinding6.arrowDownImage : null;
                            if (imageView != null) {
                                imageView.setVisibility(0);
                            }
                            ImageView imageView2;
                            if (orderDetailBinding6 != null && (imageView2 = orderDetailBinding6.arrowDownImage) != null) {
                                imageView2.setImageResource(R.drawable.ic_arrow_down);
                            }
                            if (orderDetailBinding6 != null && (view5 = orderDetailBinding6.driverDetailsLayout) != null) {
                                view5.setOnClickListener(new app.ui2.ExpandToggleClickListener(orderDetailBinding6, 0));
                            }
                        } catch (Exception unused) {
                        }
                        Object body3 = response.body();
                        AppGlobals.checkNotNull(body3);
                        // trackingUrl may be missing, JSON null or empty. A non-empty value is
                        // stored only when hideTrackingLink is false, and
                        // updateTrackingLinkVisibility runs in every case, so the link view
                        // follows whatever trackingLink now holds.
                        JsonElement jsonElement = ((JsonObject) body3).getAsJsonObject().get("trackingUrl");
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.getAsString().length() > 0 && !orderDetailFragment.hideTrackingLink) {
                            orderDetailFragment.trackingLink = jsonElement.getAsString();
                        }
                        orderDetailFragment.updateTrackingLinkVisibility();
                        Object body4 = response.body();
                        AppGlobals.checkNotNull(body4);
                        // referenceId, driverName, driverPhone and driverPhoneForRestaurant follow
                        // one rule. A value is written only when it is not JSON null and has
                        // length above 0, so an empty string leaves the view's current text. Each
                        // access re-reads response.body().
                        if (!((JsonObject) body4).getAsJsonObject().get("referenceId").isJsonNull()) {
                            Object body5 = response.body();
                            AppGlobals.checkNotNull(body5);
                            if (((JsonObject) body5).getAsJsonObject().get("referenceId").getAsString().length() > 0) {
                                OrderDetailBinding orderDetailBinding7 = orderDetailFragment.binding;
                                TextView textView2 = orderDetailBinding7 != null ? orderDetailBinding7.thirdPartyDeliveryIdValueText : null;
                                if (textView2 != null) {
                                    Object body6 = response.body();
                                    AppGlobals.checkNotNull(body6);
                                    textView2.setText(((JsonObject) body6).getAsJsonObject().get("referenceId").getAsString());
                                }
                            }
                        }
                        Object body7 = response.body();
                        AppGlobals.checkNotNull(body7);
                        if (!((JsonObject) body7).getAsJsonObject().get("driverName").isJsonNull()) {
                            Object body8 = response.body();
                            AppGlobals.checkNotNull(body8);
                            if (((JsonObject) body8).getAsJsonObject().get("driverName").getAsString().length() > 0) {
                                OrderDetailBinding orderDetailBinding8 = orderDetailFragment.binding;
                                TextView textView3 = orderDetailBinding8 != null ? orderDetailBinding8.driverNameValueText : null;
                                if (textView3 != null) {
                                    Object body9 = response.body();
                                    AppGlobals.checkNotNull(body9);
                                    textView3.setText(((JsonObject) body9).getAsJsonObject().get("driverName").getAsString());
                                }
                            }
                        }
                        Object body10 = response.body();
                        AppGlobals.checkNotNull(body10);
                        if (!((JsonObject) body10).getAsJsonObject().get("driverPhone").isJsonNull()) {
                            Object body11 = response.body();
                            AppGlobals.checkNotNull(body11);
                            if (((JsonObject) body11).getAsJsonObject().get("driverPhone").getAsString().length() > 0) {
                                OrderDetailBinding orderDetailBinding9 = orderDetailFragment.binding;
                                TextView textView4 = orderDetailBinding9 != null ? orderDetailBinding9.driverPhoneNumberValueText : null;
                                if (textView4 != null) {
                                    Object body12 = response.body();
                                    AppGlobals.checkNotNull(body12);
                                    textView4.setText(((JsonObject) body12).getAsJsonObject().get("driverPhone").getAsString());
                                }
                                OrderDetailBinding orderDetailBinding10 = orderDetailFragment.binding;
                                // The phone number becomes clickable only when a non-empty
                                // driverPhone was found. The listener receives the fragment and
                                // the whole response rather than the string, so it reads the
                                // number again when clicked.
                                if (orderDetailBinding10 != null && (textView = orderDetailBinding10.driverPhoneNumberValueText) != null) {
                                    textView.setOnClickListener(new com.google.android.material.snackbar.TwoValueClickListener(12, orderDetailFragment, response));
                                }
                            }
                        }
                        Object body13 = response.body();
                        AppGlobals.checkNotNull(body13);
                        // A JSON null here returns early, but this is the last field read, so
                        // nothing else is skipped.
                        if (((JsonObject) body13).getAsJsonObject().get("driverPhoneForRestaurant").isJsonNull()) {
                            return;
                        }
                        Object body14 = response.body();
                        AppGlobals.checkNotNull(body14);
                        if (((JsonObject) body14).getAsJsonObject().get("driverPhoneForRestaurant").getAsString().length() > 0) {
                            OrderDetailBinding orderDetailBinding11 = orderDetailFragment.binding;
                            TextView textView5 = orderDetailBinding11 != null ? orderDetailBinding11.driverPhonePickupNumberValueText : null;
                            if (textView5 != null) {
                                Object body15 = response.body();
                                AppGlobals.checkNotNull(body15);
                                textView5.setText(((JsonObject) body15).getAsJsonObject().get("driverPhoneForRestaurant").getAsString());
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Exception unused2) {
                        return;
                    }
                }
                return;
        }
    }
}
