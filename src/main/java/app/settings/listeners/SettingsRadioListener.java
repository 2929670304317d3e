package app.settings.listeners;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.orders.ActionClickListener;
import app.ui.binding.DispatchSettingsBinding;
import app.ui.binding.LocationSettingsBinding;
import app.utils.AppUtils;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.Routing;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.fragments.BusinessSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.DispatchSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.LocationSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.viewmodels.DispatchSettingsViewModel;

import android.content.Context;
import android.widget.RadioButton;

/**
 * variant picks the fragment type: 0 business, 1 dispatch, any other location. A fragment of
 * another type fails the cast with ClassCastException.
 */
public final class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int variant;

    public final Fragment fragment;

    public SettingsRadioListener(Fragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.variant) {
            case 0: {
                BusinessSettingsFragment businessFragment = (BusinessSettingsFragment) this.fragment;
                if (i == R.id.rb_pickup_delivery) {
                    LocationSettingsBinding binding = businessFragment.binding;
                    if (((RadioButton) binding.rbPickupDelivery).isChecked()) {
                        SettingsViewModel viewModel = businessFragment.viewModel;
                        SettingsResponse settings = viewModel.settings;
                        if (settings != null) {
                            Routing routing = settings.getRouting();
                            if (routing != null) {
                                // A null status counts as routing off, and the type is updated
                                // right away.
                                Boolean status = routing.getStatus();
                                // Routing is active: ask for confirmation before changing the business type
                                if (status != null && status) {
                                    Context context = businessFragment.getContext();
                                    if (context != null) {
                                        String string = businessFragment.getString(R.string.Routing_will_be_turned_off_if_business_type);
                                        AppUtils.showConfirmDialog(context, string, new ActionClickListener(i, 1, businessFragment),
                                                new BusinessSettingsClickListener(businessFragment, 1));
                                    }
                                    // The type is not updated here; the dialog's listeners decide
                                    // it. With no context, neither the dialog nor the update
                                    // happens.
                                    return;
                                }
                            }
                        }
                        businessFragment.updateBusinessType(i);
                        return;
                    }
                }
                businessFragment.updateBusinessType(i);
                return;
            }
            case 1: {
                DispatchSettingsFragment dispatchFragment = (DispatchSettingsFragment) this.fragment;
                if (dispatchFragment.getContext() != null) {
                    DispatchSettingsBinding binding = dispatchFragment.binding;
                    if (binding != null) {
                        DispatchSettingsViewModel viewModel = dispatchFragment.viewModel;
                        viewModel.onCheckedChanged(binding, i);
                    }
                }
                return;
            }
            default: {
                LocationSettingsFragment locationFragment = (LocationSettingsFragment) this.fragment;
                SettingsViewModel viewModel = locationFragment.viewModel;
                SettingsResponse settings = viewModel.settings;
                if (settings != null) {
                    // Any checked id other than rb_mile stores false.
                    settings.setCheckDistance(i == R.id.rb_mile);
                }
                // Notifies even when settings is null.
                viewModel.updateChangedState();
                return;
            }
        }
    }
}
