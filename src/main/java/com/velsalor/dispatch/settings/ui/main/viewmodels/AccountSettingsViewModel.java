package com.velsalor.dispatch.settings.ui.main.viewmodels;

import app.text.StringUtils;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.binding.AccountSettingsBinding;
import app.prefs.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSettingsViewModel extends com.velsalor.dispatch.settings.SettingsViewModel {
    public String dispatcherName;
    public String originalDispatcherName;
    public boolean isDirty;
    public boolean isLoading;

    public String phoneNumber;
    public String originalPhoneNumber;

    /**
     * Fills the form from settings and stored preferences, and does nothing when settings is null.
     */
    public final void populateFields(Context context, AccountSettingsBinding binding) {
        if (settings != null) {
            String companyName = settings.getCompanyName();
            if (companyName != null) {
                EditText companyNameView = (EditText) binding.etCompanyName;
                if (companyNameView != null) {
                    companyNameView.setText(companyName);
                }
            }
            String savedName = PrefsHelper.getStringPref(context, "dispatcherName");
            dispatcherName = savedName;
            // Both start equal to the stored value, so the original fields keep what was loaded.
            originalDispatcherName = savedName;
            // A null or empty stored name leaves the field as it was.
            if (savedName != null && savedName.length() != 0) {
                EditText dispatcherNameView = (EditText) binding.etDispatcherName;
                if (dispatcherNameView != null) {
                    dispatcherNameView.setText(dispatcherName);
                }
            }
            String savedPhone = PrefsHelper.getStringPref(context, "phoneNumber");
            phoneNumber = savedPhone;
            originalPhoneNumber = savedPhone;
            String countryCode = PrefsHelper.getStringPref(context, "countryCode");
            String phone = phoneNumber;
            // The country code and number are shown only when both are non-empty.
            if (phone != null && phone.length() != 0 && countryCode != null && countryCode.length() != 0) {
                TextView countryCodeView = (TextView) binding.tvCountryCode;
                if (countryCodeView != null) {
                    countryCodeView.setText(countryCode);
                }
                String currentPhone = phoneNumber;
                Intrinsics.checkNotNull(currentPhone);
                // show the number without its country code
                String localNumber = StringUtils.startsWith(currentPhone, countryCode, false) ? StringUtils.removePrefix(countryCode, phoneNumber) : phoneNumber;
                EditText phoneView = (EditText) binding.etPhoneNumber;
                if (phoneView != null) {
                    phoneView.setText(localNumber);
                }
            }
        }
    }
}
