/*
 * Starts assigning a driver to the order the DriversFragment holds: it hides the keyboard, stops
 * with a toast when there is no network, and goes on only when the fragment's searchQuery is
 * "dialogue". It then shows the loading layout, builds a bearer header from the stored user token
 * and either assigns directly or, when the host intent carries "reassign_driver", first releases
 * the current assignment through a kind 1 ReassignDriverCallback that assigns on success.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import app.crypto2.ApiClient;
import app.dispatch.network.DispatchApi;
import app.prefs.PrefsHelper;
import app.ui.binding.DriversFragmentBinding;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.fragments.DriversFragment;

public final class DriverAssigner {
    public final DriversFragment fragment;

    public DriverAssigner(DriversFragment driversFragment) {
        this.fragment = driversFragment;
    }

    public void assignDriver(long driverId) {
        DriversFragment driversFragment = this.fragment;
        Intrinsics.checkNotNullParameter(driversFragment, "<this>");
        View view = driversFragment.getView();
        if (view != null) {
            FragmentActivity activity = driversFragment.getActivity();
            if (activity != null) {
                AppUtils.hideKeyboard(activity, view);
            }
        }
        // This check runs before the loading layout is shown, so a missing network leaves the
        // screen unchanged apart from the toast.
        if (!AppUtils.isNetworkAvailable(driversFragment.requireActivity())) {
            AppUtils.showToast(driversFragment.context, driversFragment.getString(R.string.Internet_connection_not_available));
            return;
        }
        // Any other searchQuery value ends the method here, with no request sent and no loading
        // layout shown.
        if (Intrinsics.areEqual(driversFragment.searchQuery, "dialogue")) {
            DriversFragmentBinding driversFragmentBinding = driversFragment.binding;
            Intrinsics.checkNotNull(driversFragmentBinding);
            // 0 is View.VISIBLE; the reassignment callbacks hide it again on failure.
            driversFragmentBinding.loadingLayout.setVisibility(0);
            DispatchApi api = ApiClient.getApi();
            Intrinsics.checkNotNull(driversFragment.preferences);
            FragmentActivity requireActivity = driversFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
            String authHeader = "Bearer " + PrefsHelper.getStringPref(requireActivity, "user_token");
            Activity hostActivity = driversFragment.getActivity();
            if (hostActivity != null) {
                Intent intent = hostActivity.getIntent();
                // A reassignment first releases the current assignment, then assigns
                if (intent.hasExtra("reassign_driver")) {
                    // isPreAssign picks the release endpoint: a pre-assignment is cancelled with a
                    // JSON body such as {"orderId": 1001}, while a normal assignment is released
                    // by unAssignOrder with the order id.
                    if (driversFragment.isPreAssign) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("orderId", Long.valueOf(driversFragment.orderId));
                        api.cancelPreAssignmentOrder(authHeader, jsonObject).enqueue(new ReassignDriverCallback(driversFragment, api, authHeader, driverId));
                    } else {
                        api.unAssignOrder(authHeader, driversFragment.orderId).enqueue(new ReassignDriverCallback(driversFragment, api, authHeader, driverId));
                    }
                } else {
                    DriversFragment.assignDriver(driversFragment, api, authHeader, driverId, driversFragment.orderId);
                }
            }
        }
    }
}
