package com.velsalor.dispatch.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.settings.ui.main.fragments.PasswordChangeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SettingsStubState;

/** Own class: the password it changes on the stub would break the other tests' sign-in. */
public class PasswordChangeTest extends SettingsTestBase {

    @Test
    public void passwordChangeRefusesWrongOrMismatchedPasswords() {
        openSettingsFromDrawer();
        SettingsActivity settings = openScreen("ll_account_settings");
        view(settings, "tv_change_password_container").performClick();
        settle(600);
        assertTrue(current(settings) instanceof PasswordChangeFragment);

        type(settings, "et_current_password", OWNER_PASSWORD);
        type(settings, "et_new_password", "harbor-owner-2");
        type(settings, "et_confirm_password", "harbor-owner-3");
        save(settings);
        assertEquals(settings.getString(R.string.Passwords_do_not_match), latestDialogMessage());

        type(settings, "et_current_password", "not-my-password");
        type(settings, "et_confirm_password", "harbor-owner-2");
        save(settings);
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals(OWNER_PASSWORD, SettingsStubState.account(server, OWNER).get("password").getAsString());

        type(settings, "et_current_password", OWNER_PASSWORD);
        save(settings);
        assertEquals("harbor-owner-2", SettingsStubState.account(server, OWNER).get("password").getAsString());
    }
}
