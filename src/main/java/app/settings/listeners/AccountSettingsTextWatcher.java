/*
 * Keeps the account settings view model in step with three text fields as the user types. The
 * variant fixed at construction picks the field: 0 writes the company name into the shared
 * settings response, 1 checks the phone, and any other value checks the name. For phone and name,
 * the typed text is compared with the stored original, and the result sets both the view model's
 * change flags and whether saving is enabled.
 */
package app.settings.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.MutableLiveData;

import app.prefs.PrefsHelper;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.fragments.AccountSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.viewmodels.AccountSettingsViewModel;

import java.util.Objects;

public final class AccountSettingsTextWatcher implements TextWatcher {
    /**
     * Selects the field handled: 0 company name, 1 phone, anything else name.
     */
    public final int variant;
    public final AccountSettingsFragment fragment;

    public AccountSettingsTextWatcher(AccountSettingsFragment accountSettingsFragment, int index) {
        this.variant = index;
        this.fragment = accountSettingsFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int i = this.variant;
        AccountSettingsFragment accountSettingsFragment = this.fragment;
        switch (i) {
            case 0: {
                SettingsViewModel viewModel = accountSettingsFragment.viewModel;
                SettingsResponse settings = viewModel.settings;
                // While settings is still null the company name is dropped, but updateChangedState
                // below runs either way.
                if (settings != null) {
                    settings.setCompanyName(String.valueOf(charSequence));
                }
                viewModel.updateChangedState();
                return;
            }
            case 1: {
                Context context = accountSettingsFragment.getContext();
                // Without an attached context the preference lookup cannot run, so phone edits are
                // ignored while the fragment is detached.
                if (context != null) {
                    AccountSettingsViewModel viewModel = accountSettingsFragment.viewModel;
                    if (charSequence != null) {
                        String countryCode = PrefsHelper.getStringPref(context, "countryCode");
                        int length = charSequence.length();
                        MutableLiveData saveEnabled = viewModel.hasUnsavedChanges;
                        // The stored phone number includes the country code prefix
                        if (length > 0 && !Objects.equals(viewModel.originalPhone, countryCode + charSequence)) {
                            // Example: with countryCode "44" and text "12345" the candidate is
                            // "4412345". If originalPhone equals it, or the field is empty, saving
                            // is disabled and updatedPhone falls back to the original. postValue
                            // delivers the flag to observers asynchronously on the main thread.
                            saveEnabled.postValue(Boolean.TRUE);
                            viewModel.phoneChanged = true;
                            viewModel.updatedPhone = countryCode + charSequence;
                        } else {
                            saveEnabled.postValue(Boolean.FALSE);
                            viewModel.phoneChanged = false;
                            viewModel.updatedPhone = viewModel.originalPhone;
                        }
                    }
                }
                return;
            }
            default: {
                AccountSettingsViewModel viewModel = accountSettingsFragment.viewModel;
                if (charSequence != null) {
                    int length = charSequence.length();
                    MutableLiveData saveEnabled = viewModel.hasUnsavedChanges;
                    // Clearing the field counts as no change: an empty name resets updatedName to
                    // originalName instead of storing an empty value.
                    if (length > 0 && !Objects.equals(viewModel.originalName, charSequence.toString())) {
                        saveEnabled.postValue(Boolean.TRUE);
                        viewModel.nameChanged = true;
                        viewModel.updatedName = charSequence.toString();
                    } else {
                        saveEnabled.postValue(Boolean.FALSE);
                        viewModel.nameChanged = false;
                        viewModel.updatedName = viewModel.originalName;
                    }
                }
                return;
            }
        }
    }
}
