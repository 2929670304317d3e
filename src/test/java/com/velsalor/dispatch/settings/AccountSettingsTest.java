package com.velsalor.dispatch.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.settings.ui.main.fragments.AccountSettingsFragment;

import org.junit.Test;

import stubs.server.SettingsStubState;

public class AccountSettingsTest extends SettingsTestBase {

    @Test
    public void accountChangesAreSavedAndReadBack() {
        openSettingsFromDrawer();
        SettingsActivity settings = openScreen("ll_account_settings");
        assertTrue(current(settings) instanceof AccountSettingsFragment);
        assertEquals("Olivia Marsh", ((android.widget.EditText) view(settings, "et_admin_name")).getText().toString());
        type(settings, "et_company_name", "Harbor Dock Kitchen");
        type(settings, "et_admin_name", "Olivia Marsh-Reed");
        type(settings, "et_phone_number", "5035550199");
        save(settings);

        assertEquals("Harbor Dock Kitchen", stubSettings().get("companyName").getAsString());
        JsonObject owner = SettingsStubState.account(server, OWNER);
        assertEquals("Olivia Marsh-Reed", owner.get("name").getAsString());
        assertEquals("+15035550199", owner.get("phone").getAsString());

        leave(settings);
        settings = openScreen("ll_account_settings");
        assertEquals("Harbor Dock Kitchen", ((android.widget.EditText) view(settings, "et_company_name")).getText().toString());
        assertEquals("Olivia Marsh-Reed", ((android.widget.EditText) view(settings, "et_admin_name")).getText().toString());
        assertEquals("5035550199", ((android.widget.EditText) view(settings, "et_phone_number")).getText().toString());
    }
}
