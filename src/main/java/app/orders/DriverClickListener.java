/*
 * Handles two kinds of click, chosen by which constructor built the listener. Mode 0 toggles
 * whether a driver row in DriversAdapter is expanded. Mode 1 dismisses a third-party detail dialog
 * and then unassigns or assigns the fragment's order. The three Object fields hold different
 * values in each mode and are cast back in onClick, so their meaning depends entirely on mode.
 * Mode 0 shares state through DriversAdapter's static expandedPosition and expandedDriverId, which
 * keeps at most one driver expanded across all listeners.
 */
package app.orders;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.DriverResponse;

import java.util.List;

import retrofit2.Call;

import app.utils.AppUtils;
import common.AppGlobals;
import app.crypto2.ApiClient;
import app.dispatch.network.DispatchApi;
import app.prefs.PrefsHelper;
import com.velsalor.dispatch.databinding.DialogThirdPartyDetailBinding;
import app.ui.binding.UnassignOrderDialogBinding;
import app.ui2.ApiResponseCallback;
import app.ui2.ThirdPartyFragment;

public final class DriverClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors, to 0 or 1, but onClick runs the dialog action for every value
     * other than 0.
     */
    public final int mode;
    public final int position;
    /**
     * Meaning depends on mode: first is the Dialog or the DriverResponse, second is the
     * ThirdPartyFragment or the driver filter list, and third is the dialog binding or the
     * DriversAdapter.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds the mode 1 listener; position is only passed on to assignOrder or
     * ApiResponseCallback, not used for a list lookup.
     */
    public DriverClickListener(int position, Dialog dialog, DialogThirdPartyDetailBinding accountSettingsBinding, ThirdPartyFragment thirdPartyFragment) {
        this.mode = 1;
        this.first = dialog;
        this.second = thirdPartyFragment;
        this.third = accountSettingsBinding;
        this.position = position;
    }

    /**
     * Builds the mode 0 listener; list must be the list the adapter shows, because onClick indexes
     * it with the stored expanded position.
     */
    public DriverClickListener(int position, DriversAdapter driversAdapter, DriverResponse driverResponse, List list) {
        this.mode = 0;
        this.first = driverResponse;
        this.position = position;
        this.second = list;
        this.third = driversAdapter;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        final int position = this.position;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        switch (mode) {
            default:
                final Dialog dialog = (Dialog)first;
                final ThirdPartyFragment fragment = (ThirdPartyFragment)second;
                final DialogThirdPartyDetailBinding binding = (DialogThirdPartyDetailBinding)third;
                AppGlobals.checkNotNullArgument(fragment, "this$0");
                // The catch that ends this try ignores every exception, so any failure from here
                // on ends the click with no message.
                try {
                    // The dialog closes before the network check, so it is gone even when no
                    // request is sent.
                    dialog.dismiss();
                    // With no network nothing is sent; a toast is shown instead, and only while
                    // the fragment still has a context.
                    if (AppUtils.isNetworkAvailable(fragment.requireActivity())) {
                        final UnassignOrderDialogBinding fragmentBinding = fragment.binding;
                        AppGlobals.checkNotNull(fragmentBinding);
                        // Visibility 0 is View.VISIBLE; the root layout is shown before any
                        // request starts.
                        fragmentBinding.rootLayout.setVisibility(0);
                        final DispatchApi api = ApiClient.getApi();
                        final PrefsHelper preferences = fragment.preferences;
                        final FragmentActivity requireActivity = fragment.requireActivity();
                        AppGlobals.checkNotNullValue(requireActivity, "requireActivity(...)");
                        // The header value is "Bearer " followed by the stored user_token
                        // preference.
                        final StringBuilder sb = new StringBuilder("Bearer ");
                        preferences.getClass();
                        sb.append(PrefsHelper.getStringPref(requireActivity, "user_token"));
                        final String string = sb.toString();
                        final Activity activity = fragment.getActivity();
                        if (activity != null) {
                            // An activity started with the reassign_driver extra removes the
                            // current assignment: a scheduled order goes through
                            // cancelPreAssignmentOrder with the body {"orderId": id}, any other
                            // order through unAssignOrder with the id. Without the extra, the
                            // order is assigned directly.
                            if (activity.getIntent().hasExtra("reassign_driver")) {
                                Call unAssignOrder;
                                if (fragment.scheduled) {
                                    final JsonObject asJsonObject = new JsonObject();
                                    asJsonObject.addProperty("orderId", Long.valueOf(fragment.orderId));
                                    unAssignOrder = api.cancelPreAssignmentOrder(string, asJsonObject);
                                }
                                else {
                                    unAssignOrder = api.unAssignOrder(string, fragment.orderId);
                                }
                                // The response goes to ApiResponseCallback, which receives the
                                // same position, dialog, binding and fragment.
                                unAssignOrder.enqueue(new ApiResponseCallback(position, dialog, binding, fragment));
                            }
                            else {
                                fragment.assignOrder(binding, position, dialog);
                            }
                        }
                    }
                    else if (fragment.getContext() != null) {
                        AppUtils.showToast(fragment.context, fragment.getString(R.string.Internet_connection_not_available));
                    }
                }
                catch (Exception ex) {}
                break;
            case 0:
                final DriverResponse driver = (DriverResponse)first;
                final List list = (List)second;
                RecyclerView.Adapter adapter = (DriversAdapter)third;
                AppGlobals.checkNotNullArgument(driver, "$driver");
                AppGlobals.checkNotNullArgument(list, "$driverFilterList");
                AppGlobals.checkNotNullArgument(adapter, "$driversAdapter");
                // The flag is flipped first, so the branch below reads the new state.
                driver.setExpanded(!driver.isExpanded());
                if (driver.isExpanded()) {
                    // Collapse the previously expanded driver, if it is a different one
                    try {
                        // A value of -1 means no row is expanded; an index outside the list
                        // throws, and the catch ignores it.
                        final int expandedPosition = DriversAdapter.expandedPosition;
                        if (expandedPosition != -1 && position != expandedPosition) {
                            ((DriverResponse)list.get(expandedPosition)).setExpanded(false);
                            adapter.notifyItemChanged(DriversAdapter.expandedPosition);
                        }
                    }
                    catch (Exception ex2) {}
                    // For example, tapping row 3 while row 1 is open collapses and refreshes row
                    // 1, then stores 3 here.
                    DriversAdapter.expandedPosition = position;
                    // A driver without an id is stored as -1, the same value that means no driver
                    // is expanded.
                    final Long id = driver.getId();
                    long longValue;
                    if (id != null) {
                        longValue = id;
                    }
                    else {
                        longValue = -1L;
                    }
                    DriversAdapter.expandedDriverId = longValue;
                }
                else {
                    // Collapsing clears only expandedDriverId; expandedPosition keeps the old row
                    // index.
                    DriversAdapter.expandedDriverId = -1L;
                }
                // Rebinds this row so it redraws with its new expanded state.
                adapter.notifyItemChanged(position);
                break;
        }
    }
}
