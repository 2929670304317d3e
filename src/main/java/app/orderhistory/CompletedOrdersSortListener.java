/*
 * Click listener for one entry of a sort popup on a CompletedOrdersFragment. Each instance is
 * built with a mode number that picks a fixed sort key string. A click hands that key to the
 * fragment's applySortOrder with true, then dismisses the popup. Modes 0 to 2 choose dateCreated,
 * pickupTime and deliveryTime. Modes 3 and 4 choose the Dsc forms of the first two keys. Every
 * other value chooses deliveryTimeDsc.
 */
package app.orderhistory;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment;

public final class CompletedOrdersSortListener implements View.OnClickListener {
    /**
     * Picks the sort key in onClick: 0 to 4 map to their own keys, and any other value, negative
     * ones included, acts as the deliveryTimeDsc case.
     */
    public final int mode;
    /**
     * Popup that every branch dismisses after the sort key has been handed to the fragment.
     */
    public final PopupWindow dialog;
    public final CompletedOrdersFragment fragment;

    public CompletedOrdersSortListener(CompletedOrdersFragment completedOrdersFragment, PopupWindow popupWindow, int i) {
        this.mode = i;
        this.fragment = completedOrdersFragment;
        this.dialog = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PopupWindow dialog = this.dialog;
        CompletedOrdersFragment completedOrdersFragment = this.fragment;
        // Each branch first checks the fragment and the popup with checkNotNullParameter, so a
        // null in either throws NullPointerException before any sort is applied or the popup is
        // closed.
        switch (mode) {
            case 0:
                int i = CompletedOrdersFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(completedOrdersFragment, "");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Sorting is requested before dismissing, so the popup is still open if
                // applySortOrder throws.
                completedOrdersFragment.applySortOrder("dateCreated", true);
                dialog.dismiss();
                return;
            case 1:
                int i2 = CompletedOrdersFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(completedOrdersFragment, "");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                completedOrdersFragment.applySortOrder("pickupTime", true);
                dialog.dismiss();
                return;
            case 2:
                int i3 = CompletedOrdersFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(completedOrdersFragment, "");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                completedOrdersFragment.applySortOrder("deliveryTime", true);
                dialog.dismiss();
                return;
            case 3:
                int i4 = CompletedOrdersFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(completedOrdersFragment, "");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                completedOrdersFragment.applySortOrder("dateCreatedDsc", true);
                dialog.dismiss();
                return;
            case 4:
                int i5 = CompletedOrdersFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(completedOrdersFragment, "");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                completedOrdersFragment.applySortOrder("pickupTimeDsc", true);
                dialog.dismiss();
                return;
            // Reached for any mode outside 0 to 4, for example 5 or -1; both select
            // deliveryTimeDsc.
            default:
                int i6 = CompletedOrdersFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(completedOrdersFragment, "");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                completedOrdersFragment.applySortOrder("deliveryTimeDsc", true);
                dialog.dismiss();
                return;
        }
    }
}
