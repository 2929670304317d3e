package com.velsalor.dispatch.activities.assignorderactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.fragments.DriversFragment;
import com.velsalor.dispatch.fragments.OrderDetailFragment;
import com.velsalor.dispatch.fragments.OrderDetailFragmentTest;
import com.velsalor.dispatch.fragments.OrdersFragment;

import app.dispatch.network.AppState;
import app.orders.CarrierViewHolder;
import app.ui2.ThirdPartyFragment;
import stubs.server.StubState;

/** The assign screen an unassigned order's detail opens: its third-party page, its drivers page (assign, pre-assign). */
public class AssignOrderActivityTest extends AppTestBase {
    private static String status(long id) {
        return StubState.order(server, id).get("orderStatus").getAsString();
    }

    /**
     * Taps the detail's assign entry and runs the assign screen it starts over the main screen, which pauses meanwhile
     * (and backToMain resumes it with the screen's result, as on a device).
     */
    static AssignOrderActivity openAssign(MainActivity main, OrderDetailFragment detail) {
        detail.trackingHelper.getViewBinding().driverImage.performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AssignOrderActivity.class.getName(), started.intent.getComponent().getClassName());
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        return launch(AssignOrderActivity.class, started.intent);
    }

    static void backToMain(MainActivity main, AssignOrderActivity assign) {
        assertTrue(waitFor(assign::isFinishing));
        shadowOf(main).receiveResult(assign.getIntent(), shadowOf(assign).getResultCode(), shadowOf(assign).getResultIntent());
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        settle(1500);
    }

    static DriversFragment driversPage(AssignOrderActivity assign) {
        DriversFragment page = (DriversFragment) assign.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> page.presenter != null && page.presenter.filteredDrivers.size() > 0));
        settle(300);
        return page;
    }

    static void pick(AssignOrderActivity assign, long carrierId) {
        ((RecyclerView) driversPage(assign).binding.rvDrivers).findViewHolderForItemId(carrierId).itemView.performClick();
    }

    @Test
    public void thirdPartyThenCancelThenInHouse() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        OrderDetailFragment detail = OrderDetailFragmentTest.open(main, "HSK-5001");

        // The third-party tab lists the partners' estimates; DoorDash's row, then its request button.
        AssignOrderActivity assign = openAssign(main, detail);
        assign.binding.tabThirdParty.performClick();
        assertTrue(waitFor(() -> assign.getSupportFragmentManager().getFragments().size() > 1));
        ThirdPartyFragment tp = (ThirdPartyFragment) assign.getSupportFragmentManager().getFragments().get(1);
        RecyclerView rows = (RecyclerView) tp.binding.unassignLayout;
        // The services stored in the settings show first; the estimates replace them.
        assertTrue(waitFor(() -> tp.services.size() == 2 && tp.services.get(0).has("error") && rows.getChildCount() == 2));
        settle(300);
        ((CarrierViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.driverLayout.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_request_a_driver).performClick();
        assertTrue(waitFor(() -> "BROADCASTED".equals(status(5001))));
        assertEquals("DoorDash", StubState.order(server, 5001).getAsJsonObject("thirdPartyInfo").get("name").getAsString());
        backToMain(main, assign);

        // The refreshed row opens the order as a third-party one; its partner's name offers to cancel it.
        OrderDetailFragment sent = OrderDetailFragmentTest.open(main, "HSK-5001");
        assertEquals("DoorDash ", sent.trackingHelper.getViewBinding().driverNameText.getText().toString());
        sent.trackingHelper.getViewBinding().driverNameText.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(waitFor(() -> "NOT_ASSIGNED".equals(status(5001))));
        assertTrue(StubState.order(server, 5001).get("assignedCarrier").isJsonNull());

        // Then to Marco from the drivers page.
        OrderDetailFragment again = OrderDetailFragmentTest.open(main, "HSK-5001");
        AssignOrderActivity inHouse = openAssign(main, again);
        pick(inHouse, 201);
        assertTrue(waitFor(() -> "NOT_ACCEPTED".equals(status(5001))));
        backToMain(main, inHouse);
        OrderDetailFragment assigned = OrderDetailFragmentTest.open(main, "HSK-5001");
        assertEquals("Marco R.", assigned.trackingHelper.getViewBinding().driverNameText.getText().toString());
    }

    /** HSK-5004 is scheduled: its detail pre-assigns; the pre-assigned driver's name then cancels the pre-assignment. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void preassignThenCancel() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        view(main, "mb_filter").performClick();
        ((OrdersFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment()).orderFilterBinding.tvAllOrder.performClick();
        OrderDetailFragment detail = OrderDetailFragmentTest.open(main, "HSK-5004");
        assertEquals(main.getString(R.string.Pre_assign), detail.trackingHelper.getViewBinding().driverImage.getText().toString());
        AssignOrderActivity assign = openAssign(main, detail);
        pick(assign, 202);
        assertTrue(waitFor(() -> "PRE_ASSIGNED".equals(status(5004))));
        backToMain(main, assign);

        OrderDetailFragment pre = OrderDetailFragmentTest.open(main, "HSK-5004");
        assertEquals("Aisha K.", pre.trackingHelper.getViewBinding().driverNameText.getText().toString());
        pre.trackingHelper.getViewBinding().driverNameText.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_unassign_driver).performClick();
        assertTrue(waitFor(() -> "NOT_ASSIGNED".equals(status(5004))));
        assertTrue(StubState.order(server, 5004).get("assignedCarrier").isJsonNull());
        assertTrue(waitFor(() -> main.getString(R.string.Pre_assign).contentEquals(pre.trackingHelper.getViewBinding().driverImage.getText())));
    }

    /** The orders tab's filter is a static key: leave it at the app's default, current orders. */
    @After
    public void defaultOrdersFilter() {
        AppState.currentOrdersKey = "currentOrders";
    }
}
