package com.velsalor.dispatch.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.assignorderactivity.AssignOrderActivity;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.models.DriverResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubs.server.DriverSeed;

/** The drivers tab: the stub's carriers with their orders, filter and sort, the driver menu, reassigning. */
public class DriversTabTest extends AppTestBase {
    public static Fragment shown(MainActivity main, int host) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(host)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static List<String> names(DriversFragment f) {
        List<String> names = new ArrayList<>();
        for (DriverResponse d : f.presenter.filteredDrivers) names.add(d.getName());
        return names;
    }

    static View popup(int id) {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void listsFiltersEndsShiftAndReassigns() {
        DriverSeed seed = new DriverSeed(server);
        long nadia = seed.driver("Nadia Own", true, 45.52, -122.66), pia = seed.driver("Pia Own", true, 45.53, -122.67);
        seed.driver("Oscar Own", false, 45.51, -122.65);
        long order = seed.order("OWN-1", "Quinn Own", 45.50, -122.64, nadia);

        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        main.bottomNavigation.setSelectedItemId(R.id.nav_drivers);
        assertTrue(waitFor(() -> shown(main, R.id.nav_fragment) instanceof DriversFragment
                && names((DriversFragment) shown(main, R.id.nav_fragment)).contains("Oscar Own")));
        DriversFragment drivers = (DriversFragment) shown(main, R.id.nav_fragment);
        RecyclerView rows = (RecyclerView) drivers.binding.rvDrivers;
        settle(300);
        View nadiaRow = rows.findViewHolderForItemId(nadia).itemView;
        assertEquals("1 order", ((TextView) nadiaRow.findViewById(R.id.tv_orders)).getText().toString());
        assertEquals(View.GONE, rows.findViewHolderForItemId(seedId(drivers, "Oscar Own")).itemView.findViewById(R.id.tv_orders).getVisibility());

        // Search: a part of a name leaves only the matching drivers; an empty query lists them all again.
        SearchView search = (SearchView) drivers.binding.searchView;
        search.setQuery("own", false);
        settle(300);
        assertEquals(List.of("Nadia Own", "Pia Own", "Oscar Own"), names(drivers));
        search.setQuery("", false);
        settle(300);
        assertTrue(names(drivers).contains("Marco Reyes"));

        // Filter: online drivers only; sort: fewest orders first.
        drivers.binding.tvFilter.performClick();
        popup(R.id.tv_online_drivers).performClick();
        assertFalse(names(drivers).contains("Oscar Own"));
        ((View) drivers.binding.tvSort).performClick();
        popup(R.id.tv_minimum_orders).performClick();
        assertTrue(names(drivers).indexOf("Pia Own") < names(drivers).indexOf("Nadia Own"));
        // All drivers again: the whole list keeps that sort.
        drivers.binding.tvFilter.performClick();
        popup(R.id.tv_all_drivers).performClick();
        assertTrue(names(drivers).contains("Oscar Own"));
        assertTrue(names(drivers).toString(), names(drivers).indexOf("Pia Own") < names(drivers).indexOf("Nadia Own"));
        drivers.binding.tvFilter.performClick();
        popup(R.id.tv_online_drivers).performClick();
        settle(300);

        // The driver's orders open under the row; a row opens the order's details.
        rows.findViewHolderForItemId(nadia).itemView.findViewById(R.id.iv_expand).performClick();
        settle(300);
        RecyclerView orders = rows.findViewHolderForItemId(nadia).itemView.findViewById(R.id.rv_orders_driver);
        assertEquals(View.VISIBLE, orders.getVisibility());
        assertEquals("OWN-1", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_number)).getText().toString());
        orders.getChildAt(0).performClick();
        assertTrue(waitFor(() -> shown(main, R.id.nav_fragment_3) instanceof OrderDetailFragment));

        // Reassign the order to Pia on the assign screen the order's menu opens.
        AssignOrderActivity assign = launch(AssignOrderActivity.class, new Intent(app(), AssignOrderActivity.class).putExtra("orderId", order)
                .putExtra("schedule", false).putExtra("name", "Quinn Own").putExtra("reassign_driver", true));
        DriversFragment page = (DriversFragment) assign.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> names(page).contains("Pia Own")));
        settle(300);
        ((RecyclerView) page.binding.rvDrivers).findViewHolderForItemId(pia).itemView.performClick();
        assertTrue(waitFor(() -> seed.carrierOf(order) == pia));

        // The driver menu ends Nadia's shift.
        rows.findViewHolderForItemId(nadia).itemView.findViewById(R.id.iv_menu).performClick();
        popup(R.id.tv_end_shift).performClick();
        assertTrue(waitFor(() -> !seed.onShift(nadia)));
    }

    static long seedId(DriversFragment f, String name) {
        for (DriverResponse d : f.presenter.filteredDrivers) if (name.equals(d.getName())) return d.getId();
        throw new AssertionError(name + " not listed");
    }
}
