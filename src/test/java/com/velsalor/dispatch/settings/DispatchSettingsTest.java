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

import stubs.server.SettingsStubState;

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
    public void clearedMaximumKeepsTheSavedOneWhenAutoDispatchIsTurnedBackOn() {
        openSettingsFromDrawer();
        SettingsActivity settings = openScreen("ll_dispatch_settings");
        settle(1000);
        type(settings, "et_maximum_assigned_order", "");
        CompoundButton autoDispatch = view(settings, "switch_auto_dispatch");
        autoDispatch.performClick();
        settle(300);
        autoDispatch.performClick();
        settle(300);
        ((android.widget.Spinner) view(settings, "spinner_order_prep_time")).setSelection(4);
        settle(300);
        save(settings);

        assertTrue(current(settings) instanceof DispatchSettingsFragment);
        assertEquals(25, stubSettings().getAsJsonObject("autoDispatch").get("prepTimeInMinutes").getAsInt());
        assertEquals(3, stubSettings().getAsJsonObject("autoDispatch").get("allowedMaxOrder").getAsInt());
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

    @Test
    public void prepAndLeadTimesAreSavedAndReadBack() {
        openSettingsFromDrawer();
        SettingsActivity settings = openScreen("ll_dispatch_settings");
        settle(1000);
        android.widget.Spinner prep = view(settings, "spinner_order_prep_time");
        assertEquals(2, prep.getSelectedItemPosition());
        assertEquals("0.50", ((EditText) view(settings, "et_dispatch_time_window")).getText().toString());
        prep.setSelection(4);
        settle(300);
        type(settings, "et_dispatch_time_window", "1.5");
        save(settings);

        assertEquals(25, stubSettings().getAsJsonObject("autoDispatch").get("prepTimeInMinutes").getAsInt());
        assertEquals(5400, stubSettings().get("scheduleOrderLeadTimeInSeconds").getAsInt());

        leave(settings);
        settings = openScreen("ll_dispatch_settings");
        settle(1000);
        assertEquals(4, ((android.widget.Spinner) view(settings, "spinner_order_prep_time")).getSelectedItemPosition());
        assertEquals("1.50", ((EditText) view(settings, "et_dispatch_time_window")).getText().toString());
    }

    @Test
    public void routingAndProofOfDeliveryModeAreSavedAndReadBack() {
        SettingsStubState.setPaidFeature(server, "routing", true);
        SettingsStubState.setPaidFeature(server, "pod", true);
        openSettingsFromDrawer();
        SettingsActivity settings = openScreen("ll_driver_settings");
        CompoundButton routing = view(settings, "switch_route_re_optimize");
        assertEquals(android.view.View.VISIBLE, routing.getVisibility());
        assertEquals(false, routing.isChecked());
        routing.setChecked(true);
        ((CompoundButton) view(settings, "switch_proof_of_delivery")).setChecked(true);
        settle(300);
        view(settings, "ll_signature_or_picture_pod").performClick();
        save(settings);

        assertTrue(stubSettings().get("showRouteOptimization").getAsBoolean());
        assertTrue(stubSettings().get("podOrSignatureEnabled").getAsBoolean());
        assertEquals(false, stubSettings().get("podEnabled").getAsBoolean());

        leave(settings);
        settings = openScreen("ll_driver_settings");
        assertTrue(((CompoundButton) view(settings, "switch_route_re_optimize")).isChecked());
        assertTrue(((CompoundButton) view(settings, "switch_proof_of_delivery")).isChecked());
        assertTrue(view(settings, "ll_signature_or_picture_pod").isSelected());
        assertEquals(false, view(settings, "ll_picture_pod").isSelected());
    }
}
