/*
 * Moves business settings between the model and the location settings form. bindSettings copies
 * the business type, pick-up address and number, delivery mode, company name and delivery-only
 * maximum time into the views. The two setters write edited pick-up values back into the model.
 * Phone numbers are stored with the country phone code in front but shown without it, so
 * setPickUpNumber adds the prefix and bindSettings strips it. Both setters create an empty
 * FixedPickUpAddress when the business type has none, and both end with updateChangedState so the
 * inherited change tracking sees the edit.
 */
package com.velsalor.dispatch.settings.ui.main.viewmodels;

import app.text.StringUtils;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.binding.LocationSettingsBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.models.BusinessType;
import com.velsalor.dispatch.models.Country;
import com.velsalor.dispatch.models.FixedPickUpAddress;
import com.velsalor.dispatch.models.Location;

import kotlin.jvm.internal.Intrinsics;

public final class BusinessSettingsViewModel extends com.velsalor.dispatch.settings.SettingsViewModel {
    /**
     * Empty input returns at once, so clearing the field never overwrites a stored number and
     * updateChangedState is not called.
     */
    public final void setPickUpNumber(String value) {
        if (value.length() == 0) {
            return;
        }
        if (settings != null) {
            Location location = settings.getLocation();
            if (location != null) {
                Country country = location.getCountry();
                if (country != null) {
                    String phoneCode = country.getPhoneCode();
                    // The code is added only when missing: with phone code "+1", "5550100" becomes
                    // "+15550100", while "+15550100" is kept as it is.
                    if (phoneCode != null && !StringUtils.startsWith(value, phoneCode, false)) {
                        value = phoneCode.concat(value);
                    }
                }
            }
        }
        if (settings != null) {
            BusinessType businessType = settings.getBusinessType();
            // Creating a blank address first gives the setter below a target; with no business
            // type nothing is created and the value is dropped, although updateChangedState still
            // runs.
            if (businessType != null && businessType.getFixedPickUpAddress() == null) {
                businessType.setFixedPickUpAddress(new FixedPickUpAddress("", "", "", "", ""));
            }
        }
        BusinessType currentBusinessType = null;
        if (settings != null) {
            currentBusinessType = settings.getBusinessType();
        }
        FixedPickUpAddress fixedPickUpAddress = currentBusinessType == null ? null : currentBusinessType.getFixedPickUpAddress();
        if (fixedPickUpAddress != null) {
            fixedPickUpAddress.setPickUpNumber(value);
        }
        updateChangedState();
    }

    /**
     * Same flow as setPickUpNumber without the phone-code step; empty text is ignored here too.
     */
    public final void setPickUpAddress(String value) {
        if (value.length() == 0) {
            return;
        }
        if (settings != null) {
            BusinessType businessType = settings.getBusinessType();
            if (businessType != null && businessType.getFixedPickUpAddress() == null) {
                businessType.setFixedPickUpAddress(new FixedPickUpAddress("", "", "", "", ""));
            }
        }
        BusinessType currentBusinessType = null;
        if (settings != null) {
            currentBusinessType = settings.getBusinessType();
        }
        FixedPickUpAddress fixedPickUpAddress = currentBusinessType == null ? null : currentBusinessType.getFixedPickUpAddress();
        if (fixedPickUpAddress != null) {
            fixedPickUpAddress.setPickUpAddress(value);
        }
        updateChangedState();
    }

    /**
     * Every step below is skipped when settings is null.
     */
    public final void bindSettings(Context context, LocationSettingsBinding binding) {
        if (settings != null) {
            BusinessType businessType = settings.getBusinessType();
            if (businessType != null) {
                Boolean isDeliveryOnly = businessType.isDeliveryOnly();
                // The radio buttons, phone code, pick-up number and delivery-mode switch are bound
                // only when the business type and its delivery-only flag are both present; the
                // company name and maximum time below are bound regardless.
                if (isDeliveryOnly != null) {
                    boolean booleanValue = isDeliveryOnly.booleanValue();
                    if (booleanValue) {
                        RadioButton deliveryOnlyButton = (RadioButton) binding.rbDeliveryOnly;
                        if (deliveryOnlyButton != null) {
                            deliveryOnlyButton.setChecked(true);
                        }
                        // The pick-up address is shown only in delivery-only mode.
                        FixedPickUpAddress fixedPickUpAddress = businessType.getFixedPickUpAddress();
                        if (fixedPickUpAddress != null) {
                            String pickUpAddress = fixedPickUpAddress.getPickUpAddress();
                            if (pickUpAddress != null) {
                                TextView pickUpAddressView = binding.tvPickUpAddress;
                                if (pickUpAddressView != null) {
                                    pickUpAddressView.setText(pickUpAddress);
                                }
                            }
                        }
                    } else if (!booleanValue) {
                        RadioButton pickUpAndDeliveryButton = (RadioButton) binding.rbPickUpAndDelivery;
                        if (pickUpAndDeliveryButton != null) {
                            pickUpAndDeliveryButton.setChecked(true);
                        }
                    }
                    Location location = settings.getLocation();
                    if (location != null) {
                        Country country = location.getCountry();
                        if (country != null) {
                            String phoneCode = country.getPhoneCode();
                            if (phoneCode != null) {
                                TextView phoneCodeView = binding.tvPhoneCode;
                                if (phoneCodeView != null) {
                                    phoneCodeView.setText(phoneCode);
                                }
                                FixedPickUpAddress fixedPickUpAddress = businessType.getFixedPickUpAddress();
                                if (fixedPickUpAddress != null) {
                                    String pickUpNumber = fixedPickUpAddress.getPickUpNumber();
                                    if (pickUpNumber != null) {
                                        // Undoes the prefix added by setPickUpNumber: a stored
                                        // "+15550100" with code "+1" shows as "5550100".
                                        if (StringUtils.startsWith(pickUpNumber, phoneCode, false)) {
                                            pickUpNumber = StringUtils.removePrefix(phoneCode, pickUpNumber);
                                        }
                                        TextView pickUpNumberView = (EditText) binding.etPickUpNumber;
                                        if (pickUpNumberView != null) {
                                            pickUpNumberView.setText(pickUpNumber);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String deliveryMode = settings.getDeliveryMode();
                    if (deliveryMode != null) {
                        SwitchButton switchButton = (SwitchButton) binding.switchDeliveryMode;
                        if (switchButton != null) {
                            // The switch is on for every mode except "THIRD_PARTY", including any
                            // unknown string.
                            switchButton.setChecked(!Intrinsics.areEqual(deliveryMode, "THIRD_PARTY"));
                        }
                    }
                }
            }
            // The business name row shows the company's name, which the save checks is there.
            if (binding.businessNameInput != null && settings.getCompanyName() != null) {
                binding.businessNameInput.setText(settings.getCompanyName());
            }
            Number deliveryOnlyMaxtimeInSeconds = settings.getDeliveryOnlyMaxtimeInSeconds();
            if (deliveryOnlyMaxtimeInSeconds != null) {
                // Integer division truncates to whole minutes: 150 seconds shows as 2, and 59
                // seconds as 0.
                int maxTimeInMinutes = deliveryOnlyMaxtimeInSeconds.intValue() / 60;
                EditText maxTimeView = (EditText) binding.etDeliveryOnlyMaxTime;
                if (maxTimeView != null) {
                    maxTimeView.setText(String.valueOf(maxTimeInMinutes));
                }
            }
        }
    }
}
