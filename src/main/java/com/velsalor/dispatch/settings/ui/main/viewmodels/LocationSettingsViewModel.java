/*
 * Fills the location settings screen from the inherited settings object. Country name and city go
 * into text fields, the stored currency ISO code picks the currency spinner entry, and
 * checkDistance picks the miles or kilometres radio button. No values are written back to settings
 * here.
 */
package com.velsalor.dispatch.settings.ui.main.viewmodels;

import app.ui.SortOrderComparator;
import app.currency.Currency2;
import app.ui.binding.LocationSettingsBinding;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.velsalor.dispatch.models.Country;
import com.velsalor.dispatch.models.Currency;
import com.velsalor.dispatch.models.Location;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.settings.SettingsViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The currency list is sorted once at construction; spinner positions are indexes into this sorted
 * list, not into Currency2.CURRENCIES.
 */
public final class LocationSettingsViewModel extends SettingsViewModel {
    public final List<Currency2> currencies;

    public LocationSettingsViewModel() {
        // Copied into a new ArrayList, so sorting leaves the shared CURRENCIES array in its
        // original order.
        Currency2[] all = Currency2.CURRENCIES;
        this.currencies = new ArrayList<>(Arrays.asList(all));
        Collections.sort(this.currencies, new SortOrderComparator(6));
    }

    /**
     * Does nothing when settings is null. A null link in any chain leaves that view as it was.
     */
    public final void bindLocation(Context context, LocationSettingsBinding binding) {
        SettingsResponse settings = this.settings;
        if (settings != null) {
            Location location = settings.getLocation();
            if (location != null) {
                Country country = location.getCountry();
                if (country != null) {
                    String countryName = country.getCountryName();
                    if (countryName != null) {
                        ((EditText) binding.etCountry).setText(countryName);
                    }
                }
            }

            location = settings.getLocation();
            if (location != null) {
                String city = location.getCity();
                if (city != null) {
                    binding.etCity.setText(city);
                }
            }

            location = settings.getLocation();
            if (location != null) {
                Currency currency = location.getCurrency();
                if (currency != null) {
                    String moneyIsoCode = currency.getMoneyIsoCode();
                    if (moneyIsoCode != null) {
                        // The code is matched exactly, case included, against the unsorted array.
                        // The match is then located in the sorted list with indexOf.
                        Currency2 match = null;
                        Currency2[] all = Currency2.CURRENCIES;

                        for (int i = 0; i < all.length; ++i) {
                            Currency2 candidate = all[i];
                            if (moneyIsoCode.equals(candidate.code)) {
                                match = candidate;
                                break;
                            }
                        }

                        int selection = this.currencies.indexOf(match);
                        // A -1 result, such as for an unknown code, leaves the spinner's current
                        // selection unchanged.
                        if (selection != -1) {
                            ((Spinner) binding.spCurrency).setSelection(selection);
                        }
                    }
                }
            }

            // TRUE checks miles and FALSE kilometres. Null, or a missing button, changes neither
            // button.
            Boolean checkDistance = settings.getCheckDistance();
            if (checkDistance != null) {
                if (checkDistance) {
                    RadioButton milesButton = (RadioButton) binding.rbMiles;
                    if (milesButton != null) {
                        milesButton.setChecked(true);
                    }
                } else {
                    RadioButton kilometresButton = (RadioButton) binding.rbKilometers;
                    if (kilometresButton != null) {
                        kilometresButton.setChecked(true);
                    }
                }
            }
        }

    }
}
