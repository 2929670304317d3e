/*
 * Click listener for one entry of a sort popup on a FailedOrdersFragment. The mode given at
 * construction fixes which sort key a click sends to the fragment's applySortOrder, always with
 * true. The popup is closed afterwards. Modes 0 to 2 send dateCreated, pickupTime and
 * deliveryTime. Modes 3 and 4 send the Dsc forms of the first two. Any other value sends
 * deliveryTimeDsc.
 */
package app.orderhistory;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

import com.velsalor.dispatch.orderhistory.FailedOrdersFragment;

public final class FailedOrdersSortListener implements View.OnClickListener {
    /**
     * Read on each click; values outside 0 to 4 all fall to the deliveryTimeDsc branch.
     */
    public final int mode;
    /**
     * Popup closed at the end of every branch.
     */
    public final PopupWindow dialog;
    public final FailedOrdersFragment fragment;

    public FailedOrdersSortListener(FailedOrdersFragment failedOrdersFragment, PopupWindow popupWindow, int i) {
        this.mode = i;
        this.fragment = failedOrdersFragment;
        this.dialog = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PopupWindow dialog = this.dialog;
        FailedOrdersFragment fragment = this.fragment;
        // Every branch checks the fragment and popup first, so a null either way throws
        // NullPointerException before the sort or dismissal happens.
        switch (mode) {
            case 0:
                int i = FailedOrdersFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // applySortOrder runs before dismiss, so an exception from it leaves the popup
                // showing.
                fragment.applySortOrder("dateCreated", true);
                dialog.dismiss();
                return;
            case 1:
                int i2 = FailedOrdersFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                fragment.applySortOrder("pickupTime", true);
                dialog.dismiss();
                return;
            case 2:
                int i3 = FailedOrdersFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                fragment.applySortOrder("deliveryTime", true);
                dialog.dismiss();
                return;
            case 3:
                int i4 = FailedOrdersFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                fragment.applySortOrder("dateCreatedDsc", true);
                dialog.dismiss();
                return;
            case 4:
                int i5 = FailedOrdersFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                fragment.applySortOrder("pickupTimeDsc", true);
                dialog.dismiss();
                return;
            // Covers 5 as well as any negative or larger mode.
            default:
                int i6 = FailedOrdersFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                fragment.applySortOrder("deliveryTimeDsc", true);
                dialog.dismiss();
                return;
        }
    }
}
