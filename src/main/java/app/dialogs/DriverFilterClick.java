/*
 * Click handler for the two items of DriverFilterPopup. Mode 0 applies the All Drivers filter and
 * the first anchor style; any other mode applies Online Drivers and the alternate style. Each
 * click clears the previous item's highlight and highlights the clicked item through selectItem,
 * which also dismisses the popup. It then restyles the anchor text and asks the drivers adapter,
 * reached through the listener's fragment, to filter.
 */
package app.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.crypto2.ApiClient;
import app.orders.DriversAdapter;
import app.ui2.DriverAssigner;
import com.velsalor.dispatch.R;

public final class DriverFilterClick implements View.OnClickListener {
    public final DriverAssigner listener;
    public final int mode;
    public final DriverFilterPopup popup;

    public DriverFilterClick(DriverFilterPopup popup, DriverAssigner itemSelectedListener, int mode) {
        this.mode = mode;
        this.popup = popup;
        this.listener = itemSelectedListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The mode is fixed at construction: DriverFilterPopup passes 0 for tv_all_drivers and 1
        // for tv_online_drivers.
        switch (this.mode) {
            case 0:
                final DriverFilterPopup popup = this.popup;
                DriverAssigner itemSelectedListener = this.listener;
                // The previous selection must be cleared before selectItem replaces selectedView.
                // In the other order, clicking the already selected item would leave it
                // unhighlighted.
                View view2 = popup.selectedView;
                if (view2 != null) {
                    TextView tv = (TextView) view2;
                    tv.setTextColor(ContextCompat.getColor(popup.activity, R.color.main_text));
                    tv.setBackground(null);
                }
                popup.selectItem(view);
                TextView anchorTextView = popup.anchorView;
                if (anchorTextView != null) {
                    ApiClient.applyFirstStyle(anchorTextView);
                }
                // The adapter may not exist yet. In that case only the highlight and the anchor
                // style change, and no filter is applied.
                DriversAdapter driversAdapter = itemSelectedListener.fragment.presenter;
                if (driversAdapter != null) {
                    driversAdapter.filterDrivers("All Drivers");
                    return;
                }
                return;
            default:
                final DriverFilterPopup popup2 = this.popup;
                DriverAssigner itemSelectedListener2 = this.listener;
                View view3 = popup2.selectedView;
                if (view3 != null) {
                    TextView tv2 = (TextView) view3;
                    tv2.setTextColor(ContextCompat.getColor(popup2.activity, R.color.main_text));
                    tv2.setBackground(null);
                }
                popup2.selectItem(view);
                TextView anchorTextView2 = popup2.anchorView;
                if (anchorTextView2 != null) {
                    ApiClient.applyAlternateStyle(anchorTextView2);
                }
                DriversAdapter driversAdapter2 = itemSelectedListener2.fragment.presenter;
                if (driversAdapter2 != null) {
                    driversAdapter2.filterDrivers("Online Drivers");
                    return;
                }
                return;
        }
    }
}
