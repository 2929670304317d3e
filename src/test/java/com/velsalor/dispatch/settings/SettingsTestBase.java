package com.velsalor.dispatch.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SettingsStubState;

/** Opens the settings screens the way the user does: drawer's settings entry, then a settings row. */
abstract class SettingsTestBase extends AppTestBase {
    protected Intent settingsIntent;

    /** Signs in as the owner and follows the drawer's settings entry; returns the intent it starts. */
    protected void openSettingsFromDrawer() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        main.binding.getRoot().openDrawer(GravityCompat.START, false);
        idle();
        view(main, "cl_settings").performClick();
        // The drawer's closing slide ends (Robolectric draws no frames to run it).
        main.binding.getRoot().closeDrawer(GravityCompat.START, false);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (next[0] == null || !SettingsActivity.class.getName().equals(next[0].getComponent().getClassName()))
            throw new AssertionError("settings entry opened " + next[0]);
        settingsIntent = next[0];
    }

    /** Starts the settings screen (it fetches the company settings) and opens the row's screen. */
    protected SettingsActivity openScreen(String row) {
        SettingsActivity settings = launch(SettingsActivity.class, new Intent(settingsIntent));
        waitFor(() -> settings.binding.progressLayout.getVisibility() != android.view.View.VISIBLE);
        view(settings, row).performClick();
        settle(600);
        return settings;
    }

    protected static Fragment current(SettingsActivity settings) {
        return settings.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Presses the toolbar's save action and lets the request finish. */
    protected static void save(SettingsActivity settings) {
        settings.binding.saveText.performClick();
        settle(1500);
    }

    /** Leaves the screen with back and closes the settings activity. */
    protected static void leave(SettingsActivity settings) {
        settings.onBackPressed();
        idle();
        settings.finish();
        idle();
    }

    protected static JsonObject stubSettings() {
        return SettingsStubState.settings(server);
    }

    protected static String latestDialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null ? null : d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
