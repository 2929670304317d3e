package com.velsalor.dispatch.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.orders.OrderViewHolder;
import app.prefs.PrefsHelper;
import stubs.server.StubState;

/** The current orders tab: the stub's active and scheduled orders, filter, sort, search, refresh, detail. */
public class OrdersFragmentTest extends AppTestBase {

    @Test
    public void listFilterSortSearchRefreshAndDetail() throws Exception {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        OrdersFragment tab = (OrdersFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = view(main, "rv_orders");

        // The default filter shows the current (unscheduled) orders of activeOrScheduled, one row each.
        assertEquals(List.of("HSK-5001", "HSK-5002", "HSK-5003"), numbers(tab));
        settle(300);
        assertEquals("HSK-5001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_number)).getText().toString());

        // Filter: scheduled orders, then all of them.
        filter(main, tab, 2);
        assertEquals(List.of("HSK-5004"), numbers(tab));
        filter(main, tab, 0);
        assertEquals(4, numbers(tab).size());

        // Sort: newest first is oldest first reversed.
        view(main, "mb_date").performClick();
        tab.dateSortBinding.option2.performClick();
        settle(1000);
        List<String> oldestFirst = numbers(tab);
        view(main, "mb_date").performClick();
        tab.dateSortBinding.option3.performClick();
        settle(1000);
        List<String> newestFirst = new ArrayList<>(numbers(tab));
        Collections.reverse(newestFirst);
        assertEquals(oldestFirst, newestFirst);

        // Search by customer name.
        ((SearchView) view(main, "sv_search")).setQuery("grace", false);
        settle(300);
        assertEquals(1, list.getAdapter().getItemCount());
        ((SearchView) view(main, "sv_search")).setQuery("", false);
        settle(300);

        // Pull to refresh after another dispatcher completed HSK-5002 on the server.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(System.getProperty("dispatch.server") + "internal/orders/5002/completed/forced"))
                .header("Authorization", "Bearer " + PrefsHelper.getStringPref(app(), "user_token"))
                .PUT(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
        SwipeRefreshLayout refresh = view(main, "srl_orders");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(waitFor(() -> numbers(tab).size() == 3));
        assertTrue(!numbers(tab).contains("HSK-5002"));

        // Back to the default filter and sort, then a row opens the order's detail.
        filter(main, tab, 1);
        view(main, "mb_date").performClick();
        tab.dateSortBinding.option2.performClick();
        settle(1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(1000);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment_3).getChildFragmentManager()
                .getPrimaryNavigationFragment() instanceof OrderDetailFragment);
    }

    /** A row that showed a partner's order opens the in-house order bound to it next as in-house. */
    @Test
    public void rowTakesThePartnerFlagOfTheOrderItShows() {
        // The current orders are with DoorDash (carrier 11); the scheduled HSK-5004 is in-house.
        JsonObject doorDash = new JsonObject();
        doorDash.addProperty("id", 11);
        doorDash.addProperty("name", "DoorDash");
        for (long id : new long[]{5001, 5002, 5003}) StubState.order(server, id).add("assignedCarrier", doorDash);
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        OrdersFragment tab = (OrdersFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = view(main, "rv_orders");
        filter(main, tab, 1);
        assertTrue(((OrderViewHolder) list.findViewHolderForAdapterPosition(0)).isAssigned);
        filter(main, tab, 2);
        assertEquals(List.of("HSK-5004"), numbers(tab));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(1000);
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment_3).getChildFragmentManager()
                .getPrimaryNavigationFragment().requireArguments().getBoolean("is_third_party"));
        filter(main, tab, 1);
    }

    /** Opens the filter popup and picks a row: 0 all, 1 current, 2 scheduled. */
    private static void filter(MainActivity main, OrdersFragment tab, int row) {
        view(main, "mb_filter").performClick();
        TextView[] rows = {tab.orderFilterBinding.tvAllOrder, tab.orderFilterBinding.tvCurrentOrder, tab.orderFilterBinding.tvScheduledOrder};
        rows[row].performClick();
        settle(1000);
    }

    private static List<String> numbers(OrdersFragment tab) {
        List<String> out = new ArrayList<>();
        for (CurrentOrderResponseItem o : tab.orders) out.add(o.getOrderNumber());
        return out;
    }
}
