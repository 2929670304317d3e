/*
 * Runnable that either re-sorts a FailedOrdersFragment's order history or updates its views,
 * depending on mode. Mode 0 reads AppState's sort key and drops Dsc. It then sorts the history in
 * place with the comparator whose string resource matches, and schedules mode 1 through
 * runOnUiThread. Every other mode switches between the list and the empty view and notifies the
 * adapter. The view step asserts that the binding and adapter are non-null, and any exception
 * there ends the step quietly.
 */
package app.orderhistory;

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
import com.velsalor.dispatch.orderhistory.FailedOrdersFragment;

public final class FailedOrdersTask implements Runnable {
    /**
     * 0 means sort then hand off; any other value means update views.
     */
    public final int mode;
    public final FailedOrdersFragment fragment;

    public FailedOrdersTask(FailedOrdersFragment failedOrdersFragment, int i) {
        this.mode = i;
        this.fragment = failedOrdersFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean areEqual;
        int i = this.mode;
        FailedOrdersFragment failedOrdersFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = FailedOrdersFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(failedOrdersFragment, "");
                // Stripping Dsc lets both directions of a key choose the same comparator:
                // deliveryTimeDsc is compared as deliveryTime.
                String sortKey = AppState.dateCreatedSortKey.replace("Dsc", "");
                areEqual = Intrinsics.areEqual(sortKey, failedOrdersFragment.getString(R.string.datecreated));
                OrderHistoryResponse orderHistoryResponse = failedOrdersFragment.orderHistory;
                // A key matching none of the three resources leaves the history unsorted; the view
                // step is scheduled anyway.
                if (areEqual) {
                    // sortWith sorts orderHistory itself in place, so the view step and adapter
                    // see the new order.
                    CollectionsKt.sortWith(orderHistoryResponse, new SelectorComparator(new FailedOrdersComparator(failedOrdersFragment, 0), 7));
                } else if (Intrinsics.areEqual(sortKey, failedOrdersFragment.getString(R.string.pickuptime))) {
                    CollectionsKt.sortWith(orderHistoryResponse, new SelectorComparator(new FailedOrdersComparator(failedOrdersFragment, 1), 8));
                } else if (Intrinsics.areEqual(sortKey, failedOrdersFragment.getString(R.string.deliverytime))) {
                    CollectionsKt.sortWith(orderHistoryResponse, new SelectorComparator(new FailedOrdersComparator(failedOrdersFragment, 2), 9));
                }
                // runOnUiThread runs the view step at once if already on the main thread,
                // otherwise queues it there; requireActivity throws if no activity is attached.
                failedOrdersFragment.requireActivity().runOnUiThread(new FailedOrdersTask(failedOrdersFragment, 1));
                return;
            default:
                int i3 = FailedOrdersFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(failedOrdersFragment, "");
                // checkNotNull throws when the binding or adapter is null. The catch then returns,
                // leaving any visibility already changed as it is.
                try {
                    // With entries, the empty view is set to 8 (View.GONE) and the list to 0
                    // (View.VISIBLE), then every row is redrawn.
                    if (!failedOrdersFragment.orderHistory.isEmpty()) {
                        DriverOrderBinding driverOrderBinding = failedOrdersFragment.binding;
                        Intrinsics.checkNotNull(driverOrderBinding);
                        ((ConstraintLayout) driverOrderBinding.emptyLayout).setVisibility(8);
                        DriverOrderBinding driverOrderBinding2 = failedOrdersFragment.binding;
                        Intrinsics.checkNotNull(driverOrderBinding2);
                        ((SwipeRefreshLayout) driverOrderBinding2.listLayout).setVisibility(0);
                        RecyclerView.Adapter adapter = failedOrdersFragment.adapter;
                        Intrinsics.checkNotNull(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // With an empty history, the list is hidden and the empty view shown; the
                    // adapter is not notified.
                    DriverOrderBinding driverOrderBinding3 = failedOrdersFragment.binding;
                    Intrinsics.checkNotNull(driverOrderBinding3);
                    ((SwipeRefreshLayout) driverOrderBinding3.listLayout).setVisibility(8);
                    DriverOrderBinding driverOrderBinding4 = failedOrdersFragment.binding;
                    Intrinsics.checkNotNull(driverOrderBinding4);
                    ((ConstraintLayout) driverOrderBinding4.emptyLayout).setVisibility(0);
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
