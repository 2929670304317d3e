package com.velsalor.dispatch.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.velsalor.dispatch.MyApp;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collection;
import org.robolectric.shadows.ShadowDialog;

public class AppearanceSettingsFragmentTest extends DrawerTestBase {
    private static void choose(MainActivity main, AppearanceSettingsFragment screen, int row) {
        screen.getView().findViewById(row).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static int storedMode() {
        return app().getSharedPreferences("ui_mode", 0).getInt("ui_mode", 0);
    }

    /** The process starts again: MyApp reads the stored mode. */
    private static void restart() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        ((MyApp) app()).onCreate();
    }

    /**
     * Robolectric never destroys the activities of earlier tests in this JVM, and a night-mode change
     * recreates every activity AppCompat still lists: forget them, so only this test's screens take it.
     */
    @Before
    public void forgetEarlierTestsActivities() throws Exception {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /** Later tests start in the mode an unset choice gives, with none of this test's screens to recreate. */
    @After
    public void backToSystemMode() throws Exception {
        forgetEarlierTestsActivities();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void chosenModeIsStoredAndAppliedAtNextStart() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        AppearanceSettingsFragment screen = (AppearanceSettingsFragment) fromDrawer(main, "cl_appearance_settings");
        // Nothing stored yet: the system's mode is checked.
        assertTrue(((ImageView) screen.getView().findViewById(R.id.iv_default)).isSelected());

        choose(main, screen, R.id.cl_Light);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, storedMode());
        choose(main, screen, R.id.cl_default);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, storedMode());
        choose(main, screen, R.id.cl_dark);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, storedMode());

        restart();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        MainActivity next = launch(MainActivity.class);
        assertEquals(Configuration.UI_MODE_NIGHT_YES, next.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        AppearanceSettingsFragment again = (AppearanceSettingsFragment) fromDrawer(next, "cl_appearance_settings");
        assertTrue(((ImageView) again.getView().findViewById(R.id.iv_dark)).isSelected());
    }
}
