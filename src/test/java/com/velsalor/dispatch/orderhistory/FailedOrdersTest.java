package com.velsalor.dispatch.orderhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;

import app.orderhistory.MenuViewHolder;
import app.ui2.RedropDialogFragment;
import stubs.server.StubState;

import java.util.List;

// The list test ends by deleting the failed orders: the redrop test runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FailedOrdersTest extends OrderHistoryTestBase {

    static FailedOrdersFragment openFailedOrders(MainActivity main) {
        // The failed tab of the order history screen.
        openCompletedOrders(main).binding.emptyState.emptyAction.performClick();
        waitFor(() -> shown(main) instanceof FailedOrdersFragment && (((FailedOrdersFragment) shown(main)).adapter.getItemCount() > 0
                || ((FailedOrdersFragment) shown(main)).binding.listLayout.getVisibility() == View.GONE));
        settle(300);
        return (FailedOrdersFragment) shown(main);
    }

    @Test
    public void failedOrdersListSortsSearchesAndShowsEmptyState() throws Exception {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        // The dispatcher marks the new, unassigned order as failed.
        assertEquals(200, stub("PUT", "internal/orders/5001/failed/forced"));

        FailedOrdersFragment failed = openFailedOrders(main);
        assertEquals(List.of("HSK-5001", "HSK-4991", "HSK-4992"), rows(failed.binding.recyclerView));
        assertEquals(3, failed.adapter.getItemCount());
        assertEquals(main.getString(R.string.status_incomplete), text(row(failed.binding.recyclerView, "HSK-4992"), R.id.tv_status));

        // Date sort: oldest placement first.
        failed.binding.mbDate.performClick();
        failed.getSortPrefs().option3.performClick();
        waitFor(() -> rows(failed.binding.recyclerView).get(0).equals("HSK-4992"));
        assertEquals(List.of("HSK-4992", "HSK-4991", "HSK-5001"), rows(failed.binding.recyclerView));

        SearchView search = failed.getView().findViewById(R.id.sv_search);
        search.setQuery("ethan", false);
        settle(300);
        assertEquals(List.of("HSK-4991"), rows(failed.binding.recyclerView));
        search.setQuery("", false);

        for (String id : new String[]{"5001", "4991", "4992"}) assertEquals(200, stub("DELETE", "internal/orders/" + id));
        FailedOrdersFragment empty = openFailedOrders(main);
        assertEquals(0, empty.adapter.getItemCount());
        assertEquals(View.VISIBLE, empty.binding.emptyLayout.getVisibility());
        assertTrue(empty.binding.listLayout.getVisibility() != View.VISIBLE);
    }

    @Test
    public void failedOrderIsRedroppedFromItsRowMenu() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        FailedOrdersFragment failed = openFailedOrders(main);
        View row = row(failed.binding.recyclerView, "HSK-4991");
        row.findViewById(R.id.iv_menu).performClick();
        MenuViewHolder holder = (MenuViewHolder) failed.binding.recyclerView.getChildViewHolder(row);
        holder.menuWindow.getContentView().findViewById(R.id.tv_redrop).performClick();
        idle();
        RedropDialogFragment redrop = (RedropDialogFragment) main.getSupportFragmentManager().findFragmentByTag("RedropDialogFragment");
        View sheet = redrop.requireView();
        assertEquals("HSK-4991", text(sheet, R.id.tv_order_number));
        ((EditText) sheet.findViewById(R.id.et_special_instructions)).setText("Call on arrival");
        ((EditText) sheet.findViewById(R.id.et_delivery_fees)).setText("4.50");
        ((EditText) sheet.findViewById(R.id.et_delivery_tips)).setText("2");
        sheet.findViewById(R.id.tv_submit).performClick();

        // The stub holds a new, unassigned order for the failed one; the sheet closes with a toast.
        waitFor(() -> main.getString(R.string.Redropped_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.Redropped_successfully), ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject again = StubState.orders(server).stream().filter(o -> "HSK-4991-R".equals(o.get("orderNumber").getAsString())).findFirst().get();
        assertEquals("NOT_ASSIGNED", again.get("orderStatus").getAsString());
        assertEquals(4991, again.get("parentId").getAsLong());
        assertEquals("Call on arrival", again.get("deliveryInstruction").getAsString());
        assertEquals(4.5, again.getAsJsonObject("costInfo").get("deliveryFee").getAsDouble(), 0);
        assertEquals(2, again.getAsJsonObject("costInfo").get("tip").getAsDouble(), 0);
        assertTrue(redrop.isRemoving() || !redrop.isAdded());
    }
}
