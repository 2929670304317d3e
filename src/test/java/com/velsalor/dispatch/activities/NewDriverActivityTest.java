package com.velsalor.dispatch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

import com.velsalor.dispatch.AppTestBase;

import stubs.server.StubState;

/** The add-driver form inserts a carrier through internal/insert/carrier and closes. */
public class NewDriverActivityTest extends AppTestBase {
    @Test
    public void addsDriver() {
        signIn(OWNER, OWNER_PASSWORD);
        NewDriverActivity screen = launch(NewDriverActivity.class);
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
    }
}
