/*
 * Runnable whose mode selects one step of re-sorting a CompletedOrdersFragment's orders and
 * refreshing its views. Mode 0 reads the stored key from AppState, strips Dsc from it, and sorts
 * the orders in place. The comparator is the one whose string resource matches the stripped key.
 * Mode 0 then runs mode 1 through runOnUiThread, and mode 1 posts mode 2 to a Handler on the main
 * looper. Mode 2, which covers any other value, hides the loading view and then shows either the
 * refreshed list or the empty view.
 */
package app.orderhistory;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.compose.platform.SelectorComparator;
import app.dispatch.network.AppState;
import app.ui.binding.DriverOrderBinding;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.orderhistoryresponse.OrderHistoryResponse;
import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment;

public final class CompletedOrdersTask implements Runnable {
    /**
     * 0 sorts, 1 re-posts to the main looper, and any other value updates the views; instances
     * chain 0 to 1 to 2.
     */
    public final int mode;
    public final CompletedOrdersFragment fragment;

    public CompletedOrdersTask(CompletedOrdersFragment completedOrdersFragment, int i) {
        this.mode = i;
        this.fragment = completedOrdersFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean areEqual;
        int i = this.mode;
        CompletedOrdersFragment completedOrdersFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = CompletedOrdersFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(completedOrdersFragment, "");
                // Removing Dsc lets both directions of a key pick the same comparator: a stored
                // pickupTimeDsc is compared as pickupTime.
                String sortKey = AppState.dateCreatedFilterKey.replace("Dsc", "");
                areEqual = Intrinsics.areEqual(sortKey, completedOrdersFragment.getString(R.string.datecreated));
                OrderHistoryResponse orderHistoryResponse = completedOrdersFragment.orders;
                // When the key matches none of the three resources, the list keeps its current
                // order, but the UI step below is still scheduled.
                if (areEqual) {
                    // sortWith reorders the fragment's orders list itself rather than a copy, so
                    // the fields read in mode 2 see the new order.
                    CollectionsKt.sortWith(orderHistoryResponse, new SelectorComparator(new OrderHistoryComparator(completedOrdersFragment, 0), 4));
                } else if (Intrinsics.areEqual(sortKey, completedOrdersFragment.getString(R.string.pickuptime))) {
                    CollectionsKt.sortWith(orderHistoryResponse, new SelectorComparator(new OrderHistoryComparator(completedOrdersFragment, 1), 5));
                } else if (Intrinsics.areEqual(sortKey, completedOrdersFragment.getString(R.string.deliverytime))) {
                    CollectionsKt.sortWith(orderHistoryResponse, new SelectorComparator(new OrderHistoryComparator(completedOrdersFragment, 2), 6));
                }
                // View changes must run on the main thread, hence runOnUiThread. requireActivity
                // throws IllegalStateException if the fragment has no activity at this point.
                completedOrdersFragment.requireActivity().runOnUiThread(new CompletedOrdersTask(completedOrdersFragment, 1));
                return;
            case 1:
                int i3 = CompletedOrdersFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(completedOrdersFragment, "");
                // Any exception from creating the Handler or posting is caught and ignored,
                // leaving the views as they were.
                try {
                    // Posting defers the view update to a later pass of the main message queue
                    // instead of running it inside the current one.
                    new Handler(Looper.getMainLooper()).post(new CompletedOrdersTask(completedOrdersFragment, 2));
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                int i4 = CompletedOrdersFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(completedOrdersFragment, "");
                DriverOrderBinding driverOrderBinding = completedOrdersFragment.binding;
                // Every binding access here is null-guarded, so a null binding skips each
                // visibility change rather than throwing.
                View loadingLayout = driverOrderBinding != null ? (ConstraintLayout) driverOrderBinding.loadingLayout : null;
                if (loadingLayout != null) {
                    // 8 is View.GONE. The loading view is hidden whether or not any orders exist.
                    loadingLayout.setVisibility(8);
                }
                // With orders, the empty view goes to GONE and the list to 0 (View.VISIBLE). The
                // adapter is then told all data changed, since the sort may have moved every row.
                if (!completedOrdersFragment.orders.isEmpty()) {
                    DriverOrderBinding driverOrderBinding2 = completedOrdersFragment.binding;
                    View emptyLayout = driverOrderBinding2 != null ? (ConstraintLayout) driverOrderBinding2.emptyLayout : null;
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(8);
                    }
                    DriverOrderBinding driverOrderBinding3 = completedOrdersFragment.binding;
                    View listLayout = driverOrderBinding3 != null ? (SwipeRefreshLayout) driverOrderBinding3.listLayout : null;
                    if (listLayout != null) {
                        listLayout.setVisibility(0);
                    }
                    RecyclerView.Adapter adapter = completedOrdersFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                // With no orders, the list is hidden and the empty view shown; the adapter is not
                // notified.
                DriverOrderBinding driverOrderBinding4 = completedOrdersFragment.binding;
                View hiddenListLayout = driverOrderBinding4 != null ? (SwipeRefreshLayout) driverOrderBinding4.listLayout : null;
                if (hiddenListLayout != null) {
                    hiddenListLayout.setVisibility(8);
                }
                DriverOrderBinding driverOrderBinding5 = completedOrdersFragment.binding;
                View shownEmptyLayout = driverOrderBinding5 != null ? (ConstraintLayout) driverOrderBinding5.emptyLayout : null;
                if (shownEmptyLayout != null) {
                    shownEmptyLayout.setVisibility(0);
                }
                return;
        }
    }
}
