package com.velsalor.dispatch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import android.app.Activity;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.fragments.DriversFragment;
import com.velsalor.dispatch.fragments.DriversTabTest;

import com.velsalor.dispatch.AppTestBase;

import stubs.server.StubState;

/** The drivers tab's add button opens the add-driver form; it inserts a carrier through internal/insert/carrier and closes, and the driver shows in the tab. */
public class NewDriverActivityTest extends AppTestBase {
    @Test
    public void addsDriver() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        // On the drivers tab, the add button opens the add-driver form (on the others, the new-order one).
        main.bottomNavigation.setSelectedItemId(R.id.nav_drivers);
        assertTrue(waitFor(() -> DriversTabTest.shown(main, R.id.nav_fragment) instanceof DriversFragment));
        main.binding.includeMain.ivAddOrder.performClick();
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        android.content.Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NewDriverActivity.class.getName(), started.getComponent().getClassName());
        NewDriverActivity screen = launch(NewDriverActivity.class, started);
        assertEquals("+1", ((android.widget.TextView) view(screen, "tv_phone_code")).getText().toString());
        type(screen, "et_driver_name", "Lena Ford");
        type(screen, "et_driver_phone_number", "5035550299");
        type(screen, "et_email", "lena.ford@harborkitchen.example");
        type(screen, "et_note", "Evenings");
        view(screen, "tv_add_driver").performClick();
        assertTrue(waitFor(screen::isFinishing));

        JsonObject added = StubState.carriers(server).stream().filter(c -> "Lena Ford".equals(c.get("name").getAsString())).findFirst().orElseThrow();
        assertEquals("+15035550299", added.get("phoneNumber").getAsString());
        assertEquals("lena.ford@harborkitchen.example", added.get("email").getAsString());
        assertEquals("Evenings", added.get("note").getAsString());
        // Back on the drivers tab, the new driver is listed.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        DriversFragment drivers = (DriversFragment) DriversTabTest.shown(main, R.id.nav_fragment);
        assertTrue(waitFor(() -> DriversTabTest.names(drivers).contains("Lena Ford")));
    }
}
