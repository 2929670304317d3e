/*
 * Feeds two business settings text fields into view models as the user types, choosing the field
 * from the constructor's variant: 0 is the delivery-only maximum time, and anything else is the
 * pickup number.
 */
package app.settings.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.fragments.BusinessSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.viewmodels.BusinessSettingsViewModel;

public final class BusinessSettingsTextWatcher implements TextWatcher {
    public final int variant;
    public final BusinessSettingsFragment fragment;

    public BusinessSettingsTextWatcher(BusinessSettingsFragment businessSettingsFragment, int index) {
        this.variant = index;
        this.fragment = businessSettingsFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence seq, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence seq, int start, int before, int count) {
        int i = this.variant;
        BusinessSettingsFragment businessSettingsFragment = this.fragment;
        switch (i) {
            case 0: {
                SettingsViewModel viewModel = businessSettingsFragment.viewModel;
                String s = String.valueOf(seq);
                // Empty text is skipped entirely, so clearing the field keeps the last stored time
                // and does not refresh the changed state. Example: "15" becomes 900 seconds.
                // Integer.parseInt throws NumberFormatException for text that is not a whole
                // number.
                if (s.length() > 0) {
                    // Entered in minutes, stored in seconds
                    int seconds = Integer.parseInt(s) * 60;
                    SettingsResponse settings = viewModel.settings;
                    if (settings != null) {
                        settings.setDeliveryOnlyMaxtimeInSeconds(seconds);
                    }
                    viewModel.updateChangedState();
                }
                return;
            }
            default: {
                BusinessSettingsViewModel viewModel = businessSettingsFragment.viewModel;
                // Every change is passed on unfiltered, including an empty field.
                viewModel.setPickUpNumber(String.valueOf(seq));
                return;
            }
        }
    }
}
