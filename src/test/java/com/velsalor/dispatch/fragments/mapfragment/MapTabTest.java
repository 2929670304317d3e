package com.velsalor.dispatch.fragments.mapfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import mapsupport.MarkerData;
import stubs.server.DriverSeed;

/** The map tab: drivers and orders as markers, a driver marker's orders in the bottom sheet, the map menu's filters. */
public class MapTabTest extends AppTestBase {
    static boolean hasMarker(MapFragment map, String kind, String text) {
        for (MarkerData d : map.markerDataList) if (d.getTitle().equals(kind) && d.key.contains(text)) return true;
        return false;
    }

    static boolean shows(MapFragment map, String number) {
        for (CurrentOrderResponseItem o : map.filteredOrders) if (number.equals(o.getOrderNumber())) return true;
        return false;
    }

    @Test
    public void placesMarkersSelectsAndFilters() {
        DriverSeed seed = new DriverSeed(server);
        long mia = seed.driver("Mia Map", true, 45.52, -122.66);
        seed.order("MAP-1", "Ulla Map", 45.50, -122.64, mia);
        seed.order("MAP-2", "Vera Map", 45.49, -122.63, 0);

        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        main.bottomNavigation.setSelectedItemId(R.id.nav_map);
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        assertTrue(waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof MapFragment
                && ((MapFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).driverMarkers.containsKey(mia)));
        MapFragment map = (MapFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(hasMarker(map, "Driver", "Mia Map"));
        assertTrue(hasMarker(map, "Delivery", "MAP-1"));
        assertTrue(hasMarker(map, "Delivery", "MAP-2"));
        assertTrue(hasMarker(map, "Pickup", "Own Kitchen"));

        // A tap on Mia's marker lists her order in the bottom sheet.
        View mapView = map.getMapInfoWindowFragment().getChildFragmentManager().findFragmentById(R.id.mapFragment).getView();
        Point at = map.googleMap.getProjection().toScreenLocation(map.driverMarkers.get(mia).marker.getPosition());
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y - 5, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y - 5, 0));
        RecyclerView rows = map.getBottomSheetBinding().rvOrders;
        assertTrue(waitFor(() -> rows.getChildCount() == 1));
        assertEquals("MAP-1", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_order_number)).getText().toString());

        // The map menu's "unassigned" filter hides the unassigned order.
        map.binding.clMapMenu.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cl_unassigned).performClick();
        assertTrue(waitFor(() -> !shows(map, "MAP-2") && !hasMarker(map, "Delivery", "MAP-2")));
        assertTrue(shows(map, "MAP-1"));
        assertFalse(map.getMapViewModel().showUnassigned.getValue());
    }
}
