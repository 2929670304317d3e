/*
 * Handles two clicks on the business settings screen, chosen by the variant given at construction.
 * Variant 0 opens the full-screen Places autocomplete, limited to the country saved in
 * preferences, and hands its intent to the fragment's launcher. Any other variant forces the
 * delivery type back to only-delivery. SettingsRadioListener passes that second variant as a
 * listener to its routing confirmation dialog.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.settings.ui.main.fragments.BusinessSettingsFragment;

import java.util.List;

import java.util.Arrays;

public final class BusinessSettingsClickListener implements View.OnClickListener {
    public final int variant;
    public final BusinessSettingsFragment fragment;

    public BusinessSettingsClickListener(BusinessSettingsFragment businessSettingsFragment, int index) {
        this.variant = index;
        this.fragment = businessSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        BusinessSettingsFragment businessSettingsFragment = this.fragment;
        switch (i) {
            case 0: {
                Context activity = businessSettingsFragment.getActivity();
                if (activity != null) {
                    String string = businessSettingsFragment.getString(R.string.google_maps_key);
                    // Places must be initialized with the API key before an autocomplete intent is
                    // used, and this check avoids initializing twice.
                    if (!Places.isInitialized()) {
                        Places.initialize(activity.getApplicationContext(), string);
                    }
                    // The autocomplete returns only these four place fields.
                    List list = Arrays.asList(new Place.Field[]{Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                            Place.Field.LAT_LNG});
                    // Mode 0 is private mode. A missing country name yields the empty default,
                    // which is passed straight to setCountry.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("countryShortName", 0);
                    String countryShortName = sharedPreferences.getString("countryShortName", "");
                    Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, list)
                            .setCountry(countryShortName).build(activity);
                    // If initialization has still not taken effect, this click only retries it
                    // with the fragment's context and launches nothing, so the user has to click
                    // again.
                    if (Places.isInitialized()) {
                        businessSettingsFragment.placesLauncher.launch(intent);
                    } else {
                        Context context = businessSettingsFragment.getContext();
                        if (context != null) {
                            Places.initialize(context.getApplicationContext(), string);
                        }
                    }
                }
                return;
            }
            default: {
                ((RadioButton) businessSettingsFragment.binding.rbPickupDelivery).setChecked(false);
                ((RadioButton) businessSettingsFragment.binding.rbOnlyDelivery).setChecked(true);
                businessSettingsFragment.onDeliveryTypeChanged(R.id.rb_only_delivery);
                return;
            }
        }
    }
}
