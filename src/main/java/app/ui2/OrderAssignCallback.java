/*
 * Retrofit callback for a DriversFragment assignment request. A failure clears the refresh spinner
 * and loading layout and toasts the error. A 200 response with "success" true sets RESULT_OK with
 * "order_assign" = "1", logs the assignment, starts OrderSync polling and finishes the activity
 * without animation; any other reply only shows a message taken from the body, a 404 string or the
 * error body's "errorMessage".
 */
package app.ui2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.UiTaskRunnable;
import app.sync.OrderSync;
import app.ui.ToastHelper;
import app.ui.binding.DriversFragmentBinding;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.fragments.DriversFragment;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderAssignCallback implements Callback {
    public final long driverId;
    public final DriversFragment fragment;
    public final long orderId;

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        DriversFragment driversFragment = this.fragment;
        DriversFragmentBinding driversFragmentBinding = driversFragment.binding;
        // The binding may be null once the view is gone, so each binding access in this method is
        // null-checked.
        if (driversFragmentBinding != null) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) driversFragmentBinding.swipeRefreshLayout;
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        DriversFragmentBinding driversFragmentBinding2 = driversFragment.binding;
        View loadingView = driversFragmentBinding2 != null ? driversFragmentBinding2.loadingLayout : null;
        if (loadingView != null) {
            // 8 is View.GONE.
            loadingView.setVisibility(8);
        }
        Context context = driversFragment.context;
        ToastHelper.showToast(0, throwable.getLocalizedMessage(), context, new Handler(Looper.getMainLooper()));
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        DriversFragment driversFragment = this.fragment;
        DriversFragmentBinding driversFragmentBinding = driversFragment.binding;
        // With no binding the whole response is ignored: no result is set and the activity stays
        // open.
        if (driversFragmentBinding != null) {
            long driverId = this.driverId;
            long orderId = this.orderId;
            // Hidden before the status is examined, so the loading layout is gone on every
            // outcome, including the catch below.
            driversFragmentBinding.loadingLayout.setVisibility(8);
            try {
                if (response.code() == 200) {
                    Object body = response.body();
                    Intrinsics.checkNotNull(body);
                    JsonObject jsonObject = (JsonObject) body;
                    // A null body or a missing "success" field throws here and ends in the generic
                    // toast of the catch block.
                    if (jsonObject.get("success").getAsBoolean()) {
                        Intent putExtra = new Intent().putExtra("order_assign", "1");
                        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                        // -1 is Activity.RESULT_OK; the result must be set before finish() for the
                        // starting activity to receive it.
                        driversFragment.requireActivity().setResult(-1, putExtra);
                        DriversFragment.logOrderAssigned(driversFragment, orderId, driverId);
                        OrderSync orderSync = OrderSync.instance;
                        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(driversFragment);
                        Application application = driversFragment.requireActivity().getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                        OrderSync.startPolling(lifecycleScope, application);
                        driversFragment.requireActivity().finish();
                        // (0, 0) removes the exit transition animation.
                        driversFragment.requireActivity().overridePendingTransition(0, 0);
                    } else {
                        // A 200 reply with "success" false shows the body's "response" string,
                        // posted to the main thread.
                        Object body2 = response.body();
                        Intrinsics.checkNotNull(body2);
                        (new Handler(Looper.getMainLooper())).post(new UiTaskRunnable(0, ((JsonObject) body2).get("response").getAsString(), driversFragment.context));
                    }
                } else if (response.code() == 404) {
                    String string2 = driversFragment.getString(R.string.Error_Order_not_found_during_assignment);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    (new Handler(Looper.getMainLooper())).post(new UiTaskRunnable(0, string2, driversFragment.context));
                } else {
                    // Other codes expect a JSON error body; a null body, non-JSON text or a
                    // missing "errorMessage" throws into the catch below.
                    ResponseBody errorBody = response.errorBody();
                    Intrinsics.checkNotNull(errorBody);
                    (new Handler(Looper.getMainLooper())).post(new UiTaskRunnable(0, new JSONObject(errorBody.string()).getString("errorMessage"), driversFragment.context));
                }
            } catch (Exception e) {
                Context context = driversFragment.context;
                // With a null context the message becomes "null in pre-assignment".
                String string3 = context != null ? context.getString(R.string.Something_went_wrong) : null;
                Context context2 = driversFragment.context;
                ToastHelper.showToast(0, string3 + " in pre-assignment", context2, new Handler(Looper.getMainLooper()));
            }
        }
    }

    /**
     * Argument order is order id, then driver id.
     */
    public OrderAssignCallback(DriversFragment driversFragment, long orderId, long driverId) {
        this.fragment = driversFragment;
        this.orderId = orderId;
        this.driverId = driverId;
    }
}
