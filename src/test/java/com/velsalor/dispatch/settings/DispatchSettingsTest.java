package com.velsalor.dispatch.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.settings.ui.main.fragments.DispatchSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.DriverSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.NotificationSettingsFragment;

import org.junit.Test;

public class DispatchSettingsTest extends SettingsTestBase {

    @Test
    public void notificationChangesAreSavedAndReadBack() {
        openSettingsFromDrawer();
        SettingsActivity settings = openScreen("ll_customer_notification");
        assertTrue(current(settings) instanceof NotificationSettingsFragment);
        assertTrue(((CompoundButton) view(settings, "switch_email_notification")).isChecked());
        ((CompoundButton) view(settings, "switch_receipt_email")).setChecked(true);
        ((CompoundButton) view(settings, "switch_feedback_email")).setChecked(false);
        save(settings);

        JsonObject notify = stubSettings().getAsJsonObject("smsEmailNotification");
        assertTrue(notify.get("sendReceipt").getAsBoolean());
        assertEquals(false, notify.get("sendFollowupReviewEmail").getAsBoolean());

        leave(settings);
        settings = openScreen("ll_customer_notification");
        assertTrue(((CompoundButton) view(settings, "switch_receipt_email")).isChecked());
        assertEquals(false, ((CompoundButton) view(settings, "switch_feedback_email")).isChecked());
    }

    @Test
    public void dispatchChangesAreSavedAndReadBack() {
        openSettingsFromDrawer();
        SettingsActivity settings = openScreen("ll_dispatch_settings");
        assertTrue(current(settings) instanceof DispatchSettingsFragment);
        settle(1000);
        assertEquals("3", ((EditText) view(settings, "et_maximum_assigned_order")).getText().toString());
        type(settings, "et_maximum_assigned_order", "5");
        save(settings);

        assertEquals(5, stubSettings().getAsJsonObject("autoDispatch").get("allowedMaxOrder").getAsInt());

        leave(settings);
        settings = openScreen("ll_dispatch_settings");
        settle(1000);
        assertEquals("5", ((EditText) view(settings, "et_maximum_assigned_order")).getText().toString());
    }

    @Test
    public void driverChangesAreSavedAndReadBack() {
        openSettingsFromDrawer();
        SettingsActivity settings = openScreen("ll_driver_settings");
        assertTrue(current(settings) instanceof DriverSettingsFragment);
        assertEquals("4", ((EditText) view(settings, "et_per_delivery")).getText().toString());
        type(settings, "et_per_delivery", "6");
        type(settings, "et_base_distance", "5");
        type(settings, "et_driver_response_time", "3");
        save(settings);

        JsonObject pay = stubSettings().getAsJsonObject("driverPay");
        assertEquals("6", pay.getAsJsonObject("perDelivery").get("payment").getAsString());
        assertEquals("5", pay.getAsJsonObject("baseDistance").get("distance").getAsString());
        assertEquals(180, stubSettings().get("orderAcceptanceTimeOutInSeconds").getAsInt());

        leave(settings);
        settings = openScreen("ll_driver_settings");
        assertEquals("6", ((EditText) view(settings, "et_per_delivery")).getText().toString());
        assertEquals("5.00", ((EditText) view(settings, "et_base_distance")).getText().toString());
        assertEquals("3.00", ((EditText) view(settings, "et_driver_response_time")).getText().toString());
    }
}
