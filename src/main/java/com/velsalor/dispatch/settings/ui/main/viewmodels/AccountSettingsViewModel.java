/*
 * Fills the account settings form from the loaded settings and from saved preferences: the company
 * name comes from the settings object, while the dispatcher name, phone number and country code
 * come from string preferences. Nothing is filled when settings is null, and each view is written
 * only if the binding holds it.
 */
package com.velsalor.dispatch.settings.ui.main.viewmodels;

import app.text.StringUtils;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.binding.AccountSettingsBinding;
import app.prefs.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSettingsViewModel extends com.velsalor.dispatch.settings.SettingsViewModel {
    public String originalName;
    public String updatedName;
    public boolean nameChanged;
    public boolean phoneChanged;

    public String originalPhone;
    public String updatedPhone;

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
            // Original and updated values both start as the saved value, so they compare equal
            // until an edit changes the updated one; the phone pair below follows the same rule.
            originalName = savedName;
            updatedName = savedName;
            if (savedName != null && savedName.length() != 0) {
                EditText dispatcherNameView = (EditText) binding.etDispatcherName;
                if (dispatcherNameView != null) {
                    dispatcherNameView.setText(originalName);
                }
            }
            String savedPhone = PrefsHelper.getStringPref(context, "phoneNumber");
            originalPhone = savedPhone;
            updatedPhone = savedPhone;
            String countryCode = PrefsHelper.getStringPref(context, "countryCode");
            String phone = originalPhone;
            // The phone row is filled only when both the number and the country code are
            // non-empty; otherwise its views keep their current text.
            if (phone != null && phone.length() != 0 && countryCode != null && countryCode.length() != 0) {
                TextView countryCodeView = (TextView) binding.tvCountryCode;
                if (countryCodeView != null) {
                    countryCodeView.setText(countryCode);
                }
                // For example, a saved number "+15550100" with code "+1" shows "5550100"; a number
                // without that prefix is shown whole.
                String currentPhone = originalPhone;
                Intrinsics.checkNotNull(currentPhone);
                // show the number without its country code
                String localNumber = StringUtils.startsWith(currentPhone, countryCode, false) ? StringUtils.removePrefix(countryCode, originalPhone) : originalPhone;
                EditText phoneView = (EditText) binding.etPhoneNumber;
                if (phoneView != null) {
                    phoneView.setText(localNumber);
                }
            }
        }
    }
}
