package com.velsalor.dispatch.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

/** An order row opens its details from internal/orders/{id}; the call icons hand dial intents. */
public class OrderDetailFragmentTest extends AppTestBase {
    /** Taps the orders list row of the order with this number and waits for its loaded details. */
    public static OrderDetailFragment open(MainActivity main, String number) {
        RecyclerView rows = view(main, "rv_orders");
        assertTrue(waitFor(() -> row(rows, number) != null));
        row(rows, number).performClick();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment_3);
        OrderDetailFragment[] detail = new OrderDetailFragment[1];
        assertTrue(waitFor(() -> {
            Fragment f = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return f instanceof OrderDetailFragment && (detail[0] = (OrderDetailFragment) f).order != null;
        }));
        settle(300);
        return detail[0];
    }

    public static View row(RecyclerView rows, String number) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView n = rows.getChildAt(i).findViewById(R.id.tv_order_number);
            if (n != null && number.contentEquals(n.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    static String text(OrderDetailFragment detail, int id) {
        return ((TextView) detail.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsOrderAndDialsCustomer() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        OrderDetailFragment detail = open(main, "HSK-5001");

        assertEquals("HSK-5001", text(detail, R.id.tv_order_id_value));
        assertEquals("Jenna Cole", text(detail, R.id.tv_destination_name));
        assertEquals("1220 SE Ash St, Portland, OR", text(detail, R.id.tv_destination_address));
        assertEquals("Harbor Street Kitchen", text(detail, R.id.tv_pick_up_name));
        assertEquals("Ring twice", text(detail, R.id.tv_delivery_instruction));
        assertEquals("3 Items", text(detail, R.id.tv_order_detail));
        assertEquals("$30.50", text(detail, R.id.tv_items_total_value));
        assertEquals("$4.99", text(detail, R.id.tv_items_delivery_charge_value));
        assertEquals("$38.50", text(detail, R.id.tv_total_value));
        assertEquals("CREDIT CARD", text(detail, R.id.tv_payment_method_value));
        assertEquals("Unassigned", text(detail, R.id.tv_status));

        detail.requireView().findViewById(R.id.iv_call_delivery).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15035557001", dial.getData().toString());
    }
}
