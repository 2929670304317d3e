/*
 * Retrofit callback with two modes chosen by constructor. Kind 1 follows the request that releases
 * an order's current assignment: on a 200 with "success" true it calls
 * DriversFragment.assignDriver for the stored driver and the fragment's order, otherwise it shows
 * the server's message and hides the loading layout. Kind 0 follows a request about one driver: on
 * any 2xx it marks that driver off shift in the DriversAdapter and re-applies the adapter's filter
 * and sort. The Object fields payload and extra hold different types per kind and are cast back
 * accordingly.
 */
package app.ui2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.dispatch.network.DispatchApi;
import app.orders.DriversAdapter;
import app.prefs.UiTaskRunnable;
import app.ui.ToastHelper;
import app.ui.binding.DriversFragmentBinding;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.fragments.DriversFragment;
import com.velsalor.dispatch.models.DriverResponse;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReassignDriverCallback implements Callback {
    /**
     * 0 comes from the constructor taking a Context and DriversAdapter, 1 from the one taking a
     * DispatchApi and header; the switches handle 1 in their default branch.
     */
    public final int kind;
    /**
     * A Context for kind 0, the DispatchApi for kind 1.
     */
    public final Object payload;
    public final DriversFragment fragment;
    /**
     * The DriversAdapter for kind 0, the "Bearer" authorization header for kind 1.
     */
    public final Object extra;
    /**
     * Despite its name this holds a driver id in both kinds: kind 1 gets the driver to assign, and
     * kind 0 compares it with each DriverResponse id.
     */
    public final long orderId;

    public ReassignDriverCallback(DriversFragment driversFragment, DispatchApi dispatchApi, String authHeader, long id) {
        this.kind = 1;
        this.fragment = driversFragment;
        this.payload = dispatchApi;
        this.extra = authHeader;
        this.orderId = id;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "t");
                // A kind 0 failure only toasts; the loading layout is left as it is.
                ToastHelper.showToast(0, throwable.getLocalizedMessage(), (Context) this.payload, new Handler(Looper.getMainLooper()));
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "t");
                // The toast is skipped for a null message, but the loading layout is hidden either
                // way.
                if (throwable.getLocalizedMessage() != null) {
                    ToastHelper.showToast(0, throwable.getLocalizedMessage(), this.fragment.getContext(), new Handler(Looper.getMainLooper()));
                }
                DriversFragment driversFragment = this.fragment;
                DriversFragmentBinding driversFragmentBinding = driversFragment.binding;
                View loadingView = driversFragmentBinding != null ? driversFragmentBinding.loadingLayout : null;
                if (loadingView != null) {
                    loadingView.setVisibility(8);
                    return;
                }
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        View loadingView;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                try {
                    // Only a 2xx response with a non-null context updates the list. Other
                    // responses only hide the loading view, without a message.
                    if (response.isSuccessful() && ((Context) this.payload) != null) {
                        DriversAdapter driversAdapter = (DriversAdapter) this.extra;
                        long selectedId = this.orderId;
                        DriversFragmentBinding driversFragmentBinding = this.fragment.binding;
                        View loadingView2 = driversFragmentBinding != null ? driversFragmentBinding.loadingLayout : null;
                        if (loadingView2 != null) {
                            loadingView2.setVisibility(8);
                        }
                        // Linear search for the first driver whose id equals selectedId, skipping
                        // null ids: ids [null, 5, 8] with selectedId 8 skip the first, pass 5 and
                        // stop on the third.
                        Object match = null;
                        Iterator it = driversAdapter.filteredDrivers.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            Long id = ((DriverResponse) next).getId();
                            if (id == null) {
                                continue;
                            }
                            if (id.longValue() == selectedId) {
                                match = next;
                                break;
                            }
                        }
                        DriverResponse driverResponse = (DriverResponse) match;
                        if (driverResponse != null) {
                            // When no driver matches, nothing is changed, but the list is still
                            // re-filtered and re-sorted.
                            driverResponse.setOnShift(false);
                        }
                        // Clear and re-apply the current filter and sort so the list refreshes
                        String filterType = driversAdapter.filterType;
                        String sortType = driversAdapter.sortType;
                        driversAdapter.filterType = "";
                        driversAdapter.sortType = "";
                        driversAdapter.filterDrivers(filterType);
                        driversAdapter.sortDrivers(sortType);
                        return;
                    }
                    DriversFragmentBinding failedBinding = this.fragment.binding;
                    View failedLoadingView = failedBinding != null ? failedBinding.loadingLayout : null;
                    if (failedLoadingView != null) {
                        failedLoadingView.setVisibility(8);
                    }
                    return;
                } catch (Exception e) {
                    // Any exception here, such as a failed cast of payload or extra, is reported
                    // only when it has a message.
                    if (e.getLocalizedMessage() != null) {
                        ToastHelper.showToast(0, e.getLocalizedMessage(), (Context) this.payload, new Handler(Looper.getMainLooper()));
                        return;
                    }
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                DriversFragment driversFragment3 = this.fragment;
                try {
                    if (response.code() == 200) {
                        Object body = response.body();
                        Intrinsics.checkNotNull(body);
                        JsonObject jsonObject2 = (JsonObject) body;
                        // On success the loading layout is left visible while the chained
                        // assignment runs; with driver 42 stored and fragment order 1001 the call
                        // is assignDriver(fragment, api, header, 42, 1001).
                        if (jsonObject2.get("success").getAsBoolean()) {
                            DispatchApi retrofit = (DispatchApi) this.payload;
                            String authHeaderValue = (String) this.extra;
                            long selectedId2 = this.orderId;
                            long fragmentOrderId = driversFragment3.orderId;
                            DriversFragment.assignDriver(driversFragment3, retrofit, authHeaderValue, selectedId2, fragmentOrderId);
                            return;
                        }
                        // A 200 with "success" false stops the chain: the body's "response"
                        // message is shown and nothing is assigned.
                        Object body2 = response.body();
                        Intrinsics.checkNotNull(body2);
                        (new Handler(Looper.getMainLooper())).post(new UiTaskRunnable(0, ((JsonObject) body2).get("response").getAsString(), driversFragment3.getContext()));
                        DriversFragmentBinding driversFragmentBinding2 = driversFragment3.binding;
                        View loadingView3 = driversFragmentBinding2 != null ? driversFragmentBinding2.loadingLayout : null;
                        if (loadingView3 != null) {
                            loadingView3.setVisibility(8);
                            return;
                        }
                        return;
                    }
                    // Non-200 codes show the error body's "errorMessage"; when that body is null
                    // or cannot be parsed, the parse exception's own message is shown instead.
                    try {
                        ResponseBody errorBody = response.errorBody();
                        Intrinsics.checkNotNull(errorBody);
                        (new Handler(Looper.getMainLooper())).post(new UiTaskRunnable(0, new JSONObject(errorBody.string()).getString("errorMessage"), driversFragment3.getContext()));
                    } catch (Exception e2) {
                        (new Handler(Looper.getMainLooper())).post(new UiTaskRunnable(0, e2.getLocalizedMessage(), driversFragment3.getContext()));
                    }
                    // Reached after either message, so the loading layout is hidden for every
                    // non-200 code.
                    DriversFragmentBinding driversFragmentBinding3 = driversFragment3.binding;
                    View loadingView4 = driversFragmentBinding3 != null ? driversFragmentBinding3.loadingLayout : null;
                    if (loadingView4 != null) {
                        loadingView4.setVisibility(8);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    // The outer catch covers a null 200 body or a missing "success" field, which
                    // throw before any message is posted.
                    if (e3.getLocalizedMessage() != null) {
                        ToastHelper.showToast(0, e3.getLocalizedMessage(), driversFragment3.getContext(), new Handler(Looper.getMainLooper()));
                    }
                    DriversFragmentBinding driversFragmentBinding5 = driversFragment3.binding;
                    loadingView = driversFragmentBinding5 != null ? driversFragmentBinding5.loadingLayout : null;
                    if (loadingView != null) {
                        loadingView.setVisibility(8);
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Kind 0 constructor; its arguments come in a different order from the kind 1 constructor,
     * with the id first.
     */
    public ReassignDriverCallback(long id, Context context, DriversAdapter driversAdapter, DriversFragment driversFragment) {
        this.kind = 0;
        this.payload = context;
        this.fragment = driversFragment;
        this.extra = driversAdapter;
        this.orderId = id;
    }
}
