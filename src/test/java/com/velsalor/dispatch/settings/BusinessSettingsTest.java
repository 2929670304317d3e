package com.velsalor.dispatch.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import app.prefs.PrefsHelper;
import com.velsalor.dispatch.settings.ui.main.fragments.BusinessSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.LocationSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.viewmodels.LocationSettingsViewModel;

import org.junit.Test;

public class BusinessSettingsTest extends SettingsTestBase {

    @Test
    public void businessTypeChangesAreSavedAndReadBack() {
        openSettingsFromDrawer();
        SettingsActivity settings = openScreen("ll_business_settings");
        assertTrue(current(settings) instanceof BusinessSettingsFragment);
        assertTrue(((RadioButton) view(settings, "rb_pickup_delivery")).isChecked());
        assertEquals("60", ((EditText) view(settings, "et_maximum_time")).getText().toString());
        type(settings, "et_maximum_time", "45");
        ((CompoundButton) view(settings, "switch_own_driver_fleet")).setChecked(false);
        // No screen edits the business hours: the whole-settings save must carry them through unchanged.
        JsonObject hours = stubSettings().getAsJsonObject("businessHour").deepCopy();
        save(settings);
        assertEquals(hours, stubSettings().getAsJsonObject("businessHour"));

        assertEquals(2700, stubSettings().get("deliveryOnlyMaxtimeInSeconds").getAsInt());
        assertEquals("THIRD_PARTY", stubSettings().get("deliveryMode").getAsString());

        leave(settings);
        settings = openScreen("ll_business_settings");
        assertEquals("45", ((EditText) view(settings, "et_maximum_time")).getText().toString());
        assertFalse(((CompoundButton) view(settings, "switch_own_driver_fleet")).isChecked());
    }

    @Test
    public void locationChangesAreSavedAndReadBack() {
        openSettingsFromDrawer();
        SettingsActivity settings = openScreen("ll_location_settings");
        LocationSettingsFragment screen = (LocationSettingsFragment) current(settings);
        assertEquals("United States", ((EditText) view(settings, "et_country")).getText().toString());
        assertTrue(((RadioButton) view(settings, "rb_mile")).isChecked());
        ((RadioButton) view(settings, "rb_km")).setChecked(true);
        Spinner currency = view(settings, "spinner_currency");
        currency.setSelection(euro(screen.viewModel));
        settle(300);
        save(settings);

        JsonObject location = stubSettings().getAsJsonObject("location");
        assertEquals("EUR", location.getAsJsonObject("currency").get("moneyIsoCode").getAsString());
        // The answer's symbol follows the code, and the app shows prices with it from now on.
        assertEquals("\u20ac", PrefsHelper.getStringPref(app(), "currency"));
        assertFalse(stubSettings().get("checkDistance").getAsBoolean());

        leave(settings);
        settings = openScreen("ll_location_settings");
        screen = (LocationSettingsFragment) current(settings);
        assertTrue(((RadioButton) view(settings, "rb_km")).isChecked());
        assertEquals(euro(screen.viewModel), ((Spinner) view(settings, "spinner_currency")).getSelectedItemPosition());
    }

    private static int euro(LocationSettingsViewModel viewModel) {
        for (int i = 0; i < viewModel.currencies.size(); i++) if ("EUR".equals(viewModel.currencies.get(i).code)) return i;
        throw new AssertionError("no euro in the currency list");
    }
}
