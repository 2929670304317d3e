package com.velsalor.dispatch.orderhistory;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.prefs.PrefsHelper;

/**
 * Reaches the order history screens the way the user does: the drawer's "Complete orders" entry.
 * A tall screen, so every order of the stub's lists is laid out as a row (a row_order row is ~190dp high;
 * Robolectric's default 470dp screen shows only two).
 */
@Config(qualifiers = "h1000dp")
abstract class OrderHistoryTestBase extends AppTestBase {

    /** The detail pane's (nav_fragment_3) current screen. */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment_3).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static CompletedOrdersFragment openCompletedOrders(MainActivity main) {
        Fragment before = shown(main);
        main.binding.getRoot().openDrawer(GravityCompat.START, false);
        idle();
        view(main, "cl_complete_order").performClick();
        // The drawer slides shut on animation frames, which Robolectric doesn't draw: finish the slide.
        main.binding.getRoot().closeDrawer(GravityCompat.START, false);
        waitFor(() -> shown(main) != before && shown(main) instanceof CompletedOrdersFragment
                && ((CompletedOrdersFragment) shown(main)).binding.loadingLayout.getVisibility() == View.GONE);
        settle(300);
        return (CompletedOrdersFragment) shown(main);
    }

    /** The order numbers of the list's rows, top to bottom. */
    static List<String> rows(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) numbers.add(text(list.getChildAt(i), R.id.tv_order_number));
        return numbers;
    }

    static View row(RecyclerView list, String orderNumber) {
        for (int i = 0; i < list.getChildCount(); i++) if (orderNumber.equals(text(list.getChildAt(i), R.id.tv_order_number))) return list.getChildAt(i);
        throw new AssertionError("no row " + orderNumber + " in " + rows(list));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A call to the stub server with the signed-in user's token, as the app's other screens make it; its HTTP status. */
    static int stub(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + new PrefsHelper().getString(app(), "user_token"));
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }
}
