package com.velsalor.dispatch.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import app.dispatch.network.AppState;
import stubs.server.StubState;

/** Actions from an order's details change the order on the stub and the screen after it. */
public class OrderActionsTest extends AppTestBase {
    private static String admin(long id) {
        JsonObject o = StubState.order(server, id);
        return o.get("orderStatusAdmin") == null ? null : o.get("orderStatusAdmin").getAsString();
    }

    private static void toggleReady(OrderDetailFragment detail) {
        detail.requireView().findViewById(R.id.iv_menu).performClick();
        idle();
        detail.trackingHelper.menuBinding.f.performClick();
    }

    /** The orders tab's filter is a static key: start (and leave) it at the app's default, current orders. */
    @Before
    @After
    public void defaultOrdersFilter() {
        AppState.currentOrdersKey = "currentOrders";
    }

    @Test
    public void readyToggleThenFailedWithNote() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        OrderDetailFragment detail = OrderDetailFragmentTest.open(main, "HSK-5002");

        toggleReady(detail);
        assertTrue(waitFor(() -> "NOT_READY_TO_PICKUP".equals(admin(5002))));
        // The details reload with the new state before the next toggle.
        assertTrue(waitFor(() -> "NOT_READY_TO_PICKUP".equals(detail.order.getOrderStatusAdmin())));
        assertEquals("Mark Ready to Pick Up", ((TextView) detail.trackingHelper.menuBinding.f).getText().toString());
        toggleReady(detail);
        assertTrue(waitFor(() -> "READY_TO_PICKUP".equals(admin(5002))));
        assertTrue(waitFor(() -> detail.requireView().findViewById(R.id.tv_ready_pickup_status).getVisibility() == View.VISIBLE));
        assertEquals("Mark Not Ready to Pick Up", ((TextView) detail.trackingHelper.menuBinding.f).getText().toString());

        detail.requireView().findViewById(R.id.tv_menu).performClick();
        idle();
        detail.getSheetBinding().option1.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_failed).performClick();
        idle();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_note)).setText("Gate locked");
        note.findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(() -> "FAILED_DELIVERY".equals(StubState.order(server, 5002).get("orderStatus").getAsString())));
        assertEquals("Gate locked", StubState.order(server, 5002).get("deliveryNote").getAsString());
    }

    @Test
    public void completeThenDelete() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        OrderDetailFragment detail = OrderDetailFragmentTest.open(main, "HSK-5001");
        detail.requireView().findViewById(R.id.tv_menu).performClick();
        idle();
        detail.getSheetBinding().option1.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delivered).performClick();
        assertTrue(waitFor(() -> "COMPLETED".equals(StubState.order(server, 5001).get("orderStatus").getAsString())));

        // HSK-5004 is scheduled: the default (current orders) filter hides it, so pick all orders.
        view(main, "mb_filter").performClick();
        OrdersFragment tab = (OrdersFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        tab.orderFilterBinding.tvAllOrder.performClick();
        OrderDetailFragment other = OrderDetailFragmentTest.open(main, "HSK-5004");
        other.requireView().findViewById(R.id.tv_menu).performClick();
        idle();
        other.getSheetBinding().option3.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> StubState.order(server, 5004) == null));
    }

    @Test
    public void unassignDriver() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        OrderDetailFragment detail = OrderDetailFragmentTest.open(main, "HSK-5003");
        detail.trackingHelper.getViewBinding().driverImage.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_unassign_driver).performClick();
        assertTrue(waitFor(() -> "NOT_ASSIGNED".equals(StubState.order(server, 5003).get("orderStatus").getAsString())));
        assertTrue(StubState.order(server, 5003).get("assignedCarrier").isJsonNull());
        assertTrue(waitFor(() -> "Unassigned".equals(OrderDetailFragmentTest.text(detail, R.id.tv_status))));
    }
}
