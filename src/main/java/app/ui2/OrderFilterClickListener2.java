/*
 * Handles taps on the filter and sort popup for the orders list, with optionIndex choosing one
 * action. Options 0 to 6 apply a named filter, dismiss the popup and set the fragment's filter
 * title. Option 7 and above, like any other value, apply a named sort and dismiss the popup
 * without touching the title. The filter and sort key strings are the same ones
 * OrdersFilterSuspendLambda compares against.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.fragments.OrdersFragment;

public final class OrderFilterClickListener2 implements View.OnClickListener {
    /**
     * 0 to 6 are filters; 7 to 15 are sorts; any other value, negatives included, sorts by
     * deliveryTimeDsc.
     */
    public final int optionIndex;
    public final OrdersFragment fragment;
    public final PopupWindow dialog;


    public OrderFilterClickListener2(OrdersFragment fragment, PopupWindow dialog, int optionIndex) {
        this.optionIndex = optionIndex;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        OrdersFragment fragment = this.fragment;
        PopupWindow dialog = this.dialog;
        switch (this.optionIndex) {
            case 0: {
                // These filter keys must match the strings OrdersFilterSuspendLambda compares
                // AppState.currentOrdersKey against, or the filter yields an empty list.
                fragment.applyFilter("allOrders", true);
                dialog.dismiss();
                // The title text comes from the string resource that matches the chosen filter,
                // read through the fragment.
                String title = fragment.getString(R.string.All_Orders);
                fragment.setFilterTitle(title);
                return;
            }
            case 1: {
                fragment.applyFilter("currentOrders", true);
                dialog.dismiss();
                String title = fragment.getString(R.string.Current_Orders);
                fragment.setFilterTitle(title);
                return;
            }
            case 2: {
                fragment.applyFilter("scheduledOrders", true);
                dialog.dismiss();
                String title = fragment.getString(R.string.Scheduled_Orders);
                fragment.setFilterTitle(title);
                return;
            }
            case 3: {
                fragment.applyFilter("unassignedOrders", true);
                dialog.dismiss();
                String title = fragment.getString(R.string.Unassigned_Orders);
                fragment.setFilterTitle(title);
                return;
            }
            case 4: {
                // This key is "started", without the Orders suffix the other keys carry, and the
                // filter side compares this exact string.
                fragment.applyFilter("started", true);
                dialog.dismiss();
                String title = fragment.getString(R.string.Started_Orders);
                fragment.setFilterTitle(title);
                return;
            }
            case 5: {
                fragment.applyFilter("pickedUpOrders", true);
                dialog.dismiss();
                String title = fragment.getString(R.string.Picked_Up_Orders);
                fragment.setFilterTitle(title);
                return;
            }
            case 6: {
                // On the filter side this key keeps orders whose status is READY_TO_DELIVER.
                fragment.applyFilter("onTheWayOrders", true);
                dialog.dismiss();
                String title = fragment.getString(R.string.On_The_Way_Orders);
                fragment.setFilterTitle(title);
                return;
            }
            // Sort options only dismiss the popup; the filter title keeps its previous text.
            case 7: fragment.applySort("dateCreated", true); dialog.dismiss(); return;
            case 8: fragment.applySort("pickupTime", true); dialog.dismiss(); return;
            case 9: fragment.applySort("deliveryTime", true); dialog.dismiss(); return;
            // Options 10 to 12 send the same keys as 7 to 9, so each of those pairs behaves
            // identically here.
            case 10: fragment.applySort("dateCreated", true); dialog.dismiss(); return;
            case 11: fragment.applySort("pickupTime", true); dialog.dismiss(); return;
            case 12: fragment.applySort("deliveryTime", true); dialog.dismiss(); return;
            // The Dsc keys share a case with their ascending keys in the filter lambda's sort
            // switch.
            case 13: fragment.applySort("dateCreatedDsc", true); dialog.dismiss(); return;
            case 14: fragment.applySort("pickupTimeDsc", true); dialog.dismiss(); return;
            default: fragment.applySort("deliveryTimeDsc", true); dialog.dismiss(); return;
        }
    }
}
