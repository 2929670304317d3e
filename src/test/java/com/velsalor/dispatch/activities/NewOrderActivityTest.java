package com.velsalor.dispatch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.fragments.OrderDetailFragmentTest;

import stubs.server.StubState;

/** The add-order icon's form: phone search, address, then items and costs; saving inserts the order, which then shows in the orders tab. */
public class NewOrderActivityTest extends AppTestBase {
    private TimeZone zone;

    /** The form's default times (now + 20 and now + 60 minutes) share one order date, so the local clock is set to read midday. */
    @Before
    public void middayClock() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour())));
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void createsOrder() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        view(main, "iv_add_order").performClick();
        NewOrderActivity screen = launch(NewOrderActivity.class, shadowOf(main).getNextStartedActivity());

        view(screen, "tv_detail").performClick();
        assertEquals(screen.getString(R.string.Please_enter_order_number),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        type(screen, "et_order_number", "HSK-7001");
        type(screen, "et_phone_number", "7001");
        view(screen, "iv_search").performClick();
        RecyclerView found = view(screen, "rv_search_phone");
        assertTrue(waitFor(() -> found.getVisibility() == View.VISIBLE && found.getChildCount() == 1));
        found.getChildAt(0).findViewById(R.id.ll_search).performClick();
        assertEquals("Jenna Cole", ((TextView) view(screen, "et_name")).getText().toString());
        assertEquals("5035557001", ((TextView) view(screen, "et_phone_number")).getText().toString());

        type(screen, "et_pick_up_name", "Harbor Street Kitchen");
        type(screen, "et_phone_number_pick_up", "5035550100");
        view(screen, "tv_address_pick_up").performClick();
        Intent place = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(place, Activity.RESULT_OK,
                new Intent().putExtra("places.name", "Harbor Street Kitchen").putExtra("places.address", "Harbor Street Kitchen, 410 NW Harbor St"));
        type(screen, "et_order_total", "25.00");
        view(screen, "tv_detail").performClick();
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;

        NewOrderDetailActivity detail = launch(NewOrderDetailActivity.class, next);
        RecyclerView items = view(detail, "rv_items");
        ((EditText) items.getChildAt(0).findViewById(R.id.et_item_name)).setText("Fish tacos");
        items.getChildAt(0).findViewById(R.id.tv_plus).performClick();
        type(detail, "et_delivery_fee", "3.50");
        type(detail, "et_tips", "2.00");
        view(detail, "et_payment_method").performClick();
        detail.popupWindow.getContentView().findViewById(R.id.tv_cash).performClick();
        view(detail, "tv_confirm_order").performClick();
        assertTrue(waitFor(detail::isFinishing));

        JsonObject order = StubState.orders(server).stream().filter(o -> "HSK-7001".equals(o.get("orderNumber").getAsString())).findFirst().orElseThrow();
        assertEquals("+15035557001", order.getAsJsonObject("customer").get("phoneNumber").getAsString());
        assertEquals("Harbor Street Kitchen, 410 NW Harbor St", order.getAsJsonObject("restaurant").get("address").getAsString());
        assertEquals("[{\"name\":\"Fish tacos\",\"quantity\":2,\"unitPrice\":0.0}]", order.get("orderItems").toString());
        assertEquals(25.0, order.getAsJsonObject("costInfo").get("totalCost").getAsDouble(), 0);
        assertEquals(3.5, order.getAsJsonObject("costInfo").get("deliveryFee").getAsDouble(), 0);
        assertEquals("CASH", order.getAsJsonObject("paymentInfo").get("paymentMethod").getAsString());

        // The details screen answers 300, which closes the form too.
        shadowOf(screen).receiveResult(next, 300, null);
        assertTrue(screen.isFinishing());
        // The orders tab reloads the current orders every 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        RecyclerView rows = view(main, "rv_orders");
        assertTrue(waitFor(() -> OrderDetailFragmentTest.row(rows, "HSK-7001") != null));
    }
}
