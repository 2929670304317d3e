package com.velsalor.dispatch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.fragments.OrderDetailFragment;
import com.velsalor.dispatch.fragments.OrderDetailFragmentTest;

import stubs.server.StubState;

/** Edit from an order's menu: the form loads the order, and its changes go through internal/order/edit/{id}. */
@org.robolectric.annotation.Config(qualifiers = "h1000dp") // tall enough that every order of the list is a row
public class OrderEditActivityTest extends AppTestBase {
    private static String text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    @Test
    public void editsOrder() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        // HSK-5004 is scheduled: the default (current orders) filter hides it, so pick all orders.
        view(main, "mb_filter").performClick();
        ((com.velsalor.dispatch.fragments.OrdersFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment()).orderFilterBinding.tvAllOrder.performClick();
        OrderDetailFragment detail = OrderDetailFragmentTest.open(main, "HSK-5004");
        detail.requireView().findViewById(R.id.tv_menu).performClick();
        idle();
        detail.getSheetBinding().option4.performClick();
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        OrderEditActivity screen = launch(OrderEditActivity.class, edit);
        assertEquals("# HSK-5004", text(screen, "tv_order_hash"));
        assertEquals("Grace Kim", text(screen, "et_name"));
        assertEquals("5035557004", text(screen, "et_phone_number"));
        assertEquals("10.00", text(screen, "et_items_tips_value"));
        assertEquals("$49.00", text(screen, "tv_items_total_value"));

        type(screen, "et_name", "Grace Kim-Lee");
        type(screen, "et_items_tips_value", "12.00");
        view(screen, "tv_delivery_date").performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 0, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        view(screen, "tv_delivery_time").performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(19, 15);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Jan 20, 2027 07:15 PM", text(screen, "tv_delivery_date") + " " + text(screen, "tv_delivery_time"));
        view(screen, "tv_address").performClick();
        Intent place = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("US", place.getStringExtra("places.country"));
        shadowOf(screen).receiveResult(place, Activity.RESULT_OK,
                new Intent().putExtra("places.name", "Pearl Tower").putExtra("places.address", "900 NW Lovejoy St, Portland, OR"));
        view(screen, "tv_save").performClick();
        assertTrue(waitFor(screen::isFinishing));

        JsonObject order = StubState.order(server, 5004);
        assertEquals("Grace Kim-Lee", order.getAsJsonObject("customer").get("name").getAsString());
        assertEquals("Pearl Tower, 900 NW Lovejoy St, Portland, OR", order.getAsJsonObject("customer").get("address").getAsString());
        assertEquals(12.0, order.getAsJsonObject("costInfo").get("tip").getAsDouble(), 0);
        assertEquals("2027-01-20", order.getAsJsonObject("activityLog").get("expectedDeliveryDate").getAsString());
        assertEquals("19:15", order.getAsJsonObject("activityLog").get("expectedDeliveryTime").getAsString());

        // The saved edit reloads the details.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> "Pearl Tower, 900 NW Lovejoy St, Portland, OR".equals(
                ((TextView) detail.requireView().findViewById(R.id.tv_destination_address)).getText().toString())));
        assertEquals("Grace Kim-Lee", ((TextView) detail.requireView().findViewById(R.id.tv_destination_name)).getText().toString());
    }

    /** On a device two hours ahead of UTC, a picked local time is saved in UTC, and the date with it. */
    @Test
    public void savesPickedTimeInUtc() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        try {
            String pickup = StubState.order(server, 5004).getAsJsonObject("activityLog").get("expectedPickupTime").getAsString();
            MainActivity main = signIn(OWNER, OWNER_PASSWORD);
            view(main, "mb_filter").performClick();
            ((com.velsalor.dispatch.fragments.OrdersFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment()).orderFilterBinding.tvAllOrder.performClick();
            OrderDetailFragment detail = OrderDetailFragmentTest.open(main, "HSK-5004");
            detail.requireView().findViewById(R.id.tv_menu).performClick();
            idle();
            detail.getSheetBinding().option4.performClick();
            OrderEditActivity screen = launch(OrderEditActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
            view(screen, "tv_delivery_date").performClick();
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(2027, 0, 20);
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            view(screen, "tv_delivery_time").performClick();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(1, 15);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            view(screen, "tv_save").performClick();
            assertTrue(waitFor(screen::isFinishing));
            // The user leaves the details (their attached flag is shared by the tests of this class).
            main.onBackPressed();
            settle(500);

            JsonObject log = StubState.order(server, 5004).getAsJsonObject("activityLog");
            assertEquals("2027-01-19", log.get("expectedDeliveryDate").getAsString());
            assertEquals("23:15", log.get("expectedDeliveryTime").getAsString());
            assertEquals(pickup, log.get("expectedPickupTime").getAsString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
