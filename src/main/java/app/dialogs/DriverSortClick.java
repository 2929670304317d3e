/*
 * Click handler for the three items of DriverSortPopup. Mode 0 sorts by Online Drivers and gives
 * the anchor the first style. Mode 1 sorts by Minimum number of orders and any other mode by Back
 * in store first, both with the alternate style. Each click resets the previous item through
 * resetItemStyle and highlights the clicked one through selectItem, which records it and dismisses
 * the popup. It then calls sortDrivers on the adapter held by the listener's fragment.
 */
package app.dialogs;

import android.view.View;
import android.widget.TextView;

import app.crypto2.ApiClient;
import app.orders.DriversAdapter;
import app.ui2.DriverAssigner;

public final class DriverSortClick implements View.OnClickListener {
    public final DriverAssigner listener;
    public final int mode;
    public final DriverSortPopup owner;

    public DriverSortClick(DriverSortPopup owner, DriverAssigner itemSelectedListener, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.listener = itemSelectedListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // DriverSortPopup passes 0 for binding.g, 1 for binding.f and 2 for binding.e, and clicks
        // binding.g once at construction, so mode 0 is the initial sort.
        switch (this.mode) {
            case 0:
                DriverSortPopup popup = this.owner;
                DriverAssigner itemSelectedListener = this.listener;
                // The reset must read selectedView before selectItem overwrites it. Re-clicking
                // the current item then resets and re-highlights the same view.
                popup.resetItemStyle(popup.selectedView);
                popup.selectItem(view);
                TextView textView = popup.anchorView;
                if (textView != null) {
                    ApiClient.applyFirstStyle(textView);
                }
                DriverAssigner driverAssigner = itemSelectedListener;
                // With no adapter yet, the sort request is skipped, but the highlight and the
                // anchor style still change.
                DriversAdapter driversAdapter2 = driverAssigner.fragment.presenter;
                if (driversAdapter2 != null) {
                    driversAdapter2.sortDrivers("Online Drivers");
                    return;
                }
                return;
            case 1:
                DriverSortPopup popup2 = this.owner;
                DriverAssigner itemSelectedListener2 = this.listener;
                popup2.resetItemStyle(popup2.selectedView);
                popup2.selectItem(view);
                TextView textView2 = popup2.anchorView;
                if (textView2 != null) {
                    ApiClient.applyAlternateStyle(textView2);
                }
                DriverAssigner driverAssigner2 = itemSelectedListener2;
                DriversAdapter driversAdapter3 = driverAssigner2.fragment.presenter;
                if (driversAdapter3 != null) {
                    driversAdapter3.sortDrivers("Minimum number of orders");
                    return;
                }
                return;
            default:
                DriverSortPopup popup3 = this.owner;
                DriverAssigner itemSelectedListener3 = this.listener;
                popup3.resetItemStyle(popup3.selectedView);
                popup3.selectItem(view);
                TextView textView3 = popup3.anchorView;
                if (textView3 != null) {
                    ApiClient.applyAlternateStyle(textView3);
                }
                DriverAssigner driverAssigner3 = itemSelectedListener3;
                DriversAdapter driversAdapter4 = driverAssigner3.fragment.presenter;
                if (driversAdapter4 != null) {
                    driversAdapter4.sortDrivers("Back in store first");
                    return;
                }
                return;
        }
    }
}
