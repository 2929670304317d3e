/*
 * Handles the Retrofit result of an order status request made for an OrderCompleteDialog. Mode 0
 * handles the completed-order result, used by CompleteOrderClick; any other mode handles the
 * failed-order result. Both modes hide the owner's rootView, show errors on the main thread, and
 * on HTTP 200 set AppState.pendingMessage and notify the matching owner listener. That listener's
 * type decides the follow-up: 0 refreshes the MainActivity behind an order row, and any other
 * value closes an OrderDetailFragment and marks it to reload. A null owner context makes every
 * path do nothing.
 */
package app.dialogs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.fragments.OrderDetailFragment;

import org.json.JSONObject;

import app.callbacks.ResponseCallback;
import app.dispatch.network.AppState;
import app.orders.OrderViewHolder;
import app.prefs.UiTaskRunnable;
import app.ui.ToastHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderStatusCallback<T> implements Callback<T> {
    public final int mode;
    public final OrderCompleteDialog owner;

    public OrderStatusCallback(OrderCompleteDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        // For a request that failed without an HTTP response, each mode hides rootView and posts
        // the throwable's localized message through UiTaskRunnable on the main looper. Both
        // branches do the same work.
        switch (this.mode) {
            case 0:
                Context context = this.owner.context;
                if (context != null) {
                    View view = this.owner.rootView;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    // getLocalizedMessage can return null, and that null is passed on as the
                    // message.
                    String localizedMessage = t.getLocalizedMessage();
                    new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage, context));
                    return;
                }
                return;
            default:
                Context context2 = this.owner.context;
                if (context2 != null) {
                    View view2 = this.owner.rootView;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                    String localizedMessage2 = t.getLocalizedMessage();
                    new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(0, localizedMessage2, context2));
                    return;
                }
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0:
                Context context = this.owner.context;
                if (context != null) {
                    View view = this.owner.rootView;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    try {
                        // Only exactly 200 counts as success. 201, 204 and every other code take
                        // the error path below.
                        if (response.code() == 200) {
                            // This is set before the listener runs. The type-1 branch below
                            // overwrites it with the same string, read through the fragment.
                            AppState.pendingMessage = context.getString(R.string.The_order_has_been_completed_successfully);
                            app.dialogs.CompletedOrderListener completedOrderListener = this.owner.completedListener;
                            if (completedOrderListener != null) {
                                // The listener is read as a ResponseCallback. Any other
                                // implementation throws ClassCastException here, and the outer
                                // catch reports it through ToastHelper.showToast.
                                int i = ((ResponseCallback) completedOrderListener).type;
                                Object obj = ((ResponseCallback) completedOrderListener).target;
                                switch (i) {
                                    case 0:
                                        OrderViewHolder orderViewHolder = (OrderViewHolder) obj;
                                        ((MainActivity) orderViewHolder.context).onConnectionState(true, true);
                                        break;
                                    default:
                                        OrderDetailFragment orderDetailFragment = (OrderDetailFragment) obj;
                                        AppState.pendingMessage = orderDetailFragment.getString(R.string.The_order_has_been_completed_successfully);
                                        // reloadOnBack is set before closeOrderDetail runs, so any
                                        // code run by the close already sees the new value.
                                        orderDetailFragment.reloadOnBack = true;
                                        orderDetailFragment.closeOrderDetail();
                                        break;
                                }
                            }
                            return;
                        }
                        try {
                            // Error bodies are expected as JSON with an errorMessage field.
                            // Example: {"errorMessage":"X"} posts X. A missing body, non-JSON text
                            // or a missing field throws, and the inner catch posts that
                            // exception's message instead.
                            JSONObject jSONObject = new JSONObject(response.errorBody().string());
                            String string = jSONObject.getString("errorMessage");
                            Looper mainLooper = Looper.getMainLooper();
                            Handler handler = new Handler(mainLooper);
                            handler.post(new UiTaskRunnable(0, string, context));
                            return;
                        } catch (Exception e) {
                            String localizedMessage = e.getLocalizedMessage();
                            Looper mainLooper2 = Looper.getMainLooper();
                            Handler handler2 = new Handler(mainLooper2);
                            handler2.post(new UiTaskRunnable(0, localizedMessage, context));
                            return;
                        }
                    } catch (Exception e2) {
                        String localizedMessage2 = e2.getLocalizedMessage();
                        Looper mainLooper3 = Looper.getMainLooper();
                        Handler handler3 = new Handler(mainLooper3);
                        ToastHelper.showToast(0, localizedMessage2, context, handler3);
                        return;
                    }
                }
                return;
            // Failed-order mode follows the same flow as mode 0. The success message is
            // Order_has_been_stored_as_a_failed_order, and the owner's failedListener is notified.
            default:
                Context context2 = this.owner.context;
                if (context2 != null) {
                    View view2 = this.owner.rootView;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                    try {
                        if (response.code() == 200) {
                            AppState.pendingMessage = context2.getString(R.string.Order_has_been_stored_as_a_failed_order);
                            app.dialogs.FailedOrderListener failedOrderListener = this.owner.failedListener;
                            if (failedOrderListener != null) {
                                int i2 = ((ResponseCallback) failedOrderListener).type;
                                Object obj2 = ((ResponseCallback) failedOrderListener).target;
                                // Same type dispatch as mode 0: 0 refreshes the MainActivity, and
                                // any other value closes the OrderDetailFragment with reloadOnBack
                                // set.
                                switch (i2) {
                                    case 0:
                                        OrderViewHolder orderViewHolder2 = (OrderViewHolder) obj2;
                                        ((MainActivity) orderViewHolder2.context).onConnectionState(true, true);
                                        break;
                                    default:
                                        OrderDetailFragment orderDetailFragment2 = (OrderDetailFragment) obj2;
                                        AppState.pendingMessage = orderDetailFragment2.getString(R.string.Order_has_been_stored_as_a_failed_order);
                                        orderDetailFragment2.reloadOnBack = true;
                                        orderDetailFragment2.closeOrderDetail();
                                        break;
                                }
                            }
                            return;
                        }
                        try {
                            JSONObject jSONObject2 = new JSONObject(response.errorBody().string());
                            String string2 = jSONObject2.getString("errorMessage");
                            Looper mainLooper4 = Looper.getMainLooper();
                            Handler handler4 = new Handler(mainLooper4);
                            handler4.post(new UiTaskRunnable(0, string2, context2));
                            return;
                        } catch (Exception e3) {
                            String localizedMessage3 = e3.getLocalizedMessage();
                            Looper mainLooper5 = Looper.getMainLooper();
                            Handler handler5 = new Handler(mainLooper5);
                            handler5.post(new UiTaskRunnable(0, localizedMessage3, context2));
                            return;
                        }
                    } catch (Exception e4) {
                        // As in mode 0, exceptions outside the error-body parse, such as a failing
                        // cast of failedListener, are reported through ToastHelper.
                        String localizedMessage4 = e4.getLocalizedMessage();
                        Looper mainLooper6 = Looper.getMainLooper();
                        Handler handler6 = new Handler(mainLooper6);
                        ToastHelper.showToast(0, localizedMessage4, context2, handler6);
                        return;
                    }
                }
                return;
        }
    }
}
