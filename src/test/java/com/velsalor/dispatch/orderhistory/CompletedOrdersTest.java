package com.velsalor.dispatch.orderhistory;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.junit.Test;

import java.util.List;

public class CompletedOrdersTest extends OrderHistoryTestBase {

    @Test
    public void completedOrdersListSortsSearchesAndShowsEmptyState() throws Exception {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        // The driver delivers the picked-up order.
        assertEquals(200, stub("PUT", "internal/orders/5003/completed/forced"));

        CompletedOrdersFragment completed = openCompletedOrders(main);
        // Newest placement first, with the count of completed orders the stub holds.
        assertEquals(List.of("HSK-5003", "HSK-4990", "HSK-4980", "HSK-4975"), rows(completed.binding.recyclerView));
        assertEquals(4, completed.adapter.getItemCount());
        View row = row(completed.binding.recyclerView, "HSK-4980");
        assertEquals("Mia Ross", text(row, R.id.tv_destination));
        assertEquals(main.getString(R.string.status_completed), text(row, R.id.tv_status));

        // Date sort: oldest placement first.
        completed.binding.mbDate.performClick();
        completed.getDialogBinding().option3.performClick();
        waitFor(() -> rows(completed.binding.recyclerView).get(0).equals("HSK-4975"));
        assertEquals(List.of("HSK-4975", "HSK-4980", "HSK-4990", "HSK-5003"), rows(completed.binding.recyclerView));

        // Search by customer, restaurant or order number.
        SearchView search = completed.getView().findViewById(R.id.sv_search);
        search.setQuery("owen", false);
        settle(300);
        assertEquals(List.of("HSK-4975"), rows(completed.binding.recyclerView));
        search.setQuery("harbor street", false);
        settle(300);
        assertEquals(4, completed.adapter.getItemCount());
        search.setQuery("", false);

        // With no completed orders left, the screen shows its empty state.
        for (String id : new String[]{"5003", "4990", "4980", "4975"}) assertEquals(200, stub("DELETE", "internal/orders/" + id));
        CompletedOrdersFragment empty = openCompletedOrders(main);
        assertEquals(0, empty.adapter.getItemCount());
        assertEquals(View.VISIBLE, empty.binding.emptyLayout.getVisibility());
        assertEquals(View.GONE, empty.binding.listLayout.getVisibility());
    }
}
