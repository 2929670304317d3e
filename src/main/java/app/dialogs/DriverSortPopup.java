/*
 * Builds the driver sort menu from the driver_popup_sort layout. It keeps the state shared with
 * DriverSortClick: the highlighted item, the anchor text view and the PopupWindow. The constructor
 * requires four views, wires the anchor and the three sort items, and relabels one item when there
 * is no session. It then clicks binding.g so the Online Drivers sort applies at once. Each item
 * click runs resetItemStyle and then selectItem, in that order.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SharedFiveViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;
import app.coroutines.InternalUtils;
import app.dispatch.network.AppState;
import app.ui2.DriverAssigner;
import app.utils.AppUtils;
import com.velsalor.dispatch.R;

public final class DriverSortPopup {
    public final Activity activity;
    public final SharedFiveViewBinding binding;
    public TextView anchorView;
    public PopupWindow popupWindow;
    public View selectedView;

    public DriverSortPopup(FragmentActivity activityToken, TextView anchorView, DriverAssigner listener) {
        this.activity = activityToken;
        View view = activityToken.getLayoutInflater().inflate(R.layout.driver_popup_sort, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // missingId always holds the ID about to be looked up, so a null result throws with that
        // view's resource name. Example: if tv_minimum_orders is absent, the message names it and
        // tv_online_driver is never searched.
        int missingId = R.id.textView;
        TextView titleView = (TextView) AppUtils.findChildViewById(R.id.textView, view);
        if (titleView != null) {
            missingId = R.id.tv_back_in_first;
            TextView backInFirstView = (TextView) AppUtils.findChildViewById(R.id.tv_back_in_first, view);
            if (backInFirstView != null) {
                missingId = R.id.tv_minimum_orders;
                TextView minimumOrdersView = (TextView) AppUtils.findChildViewById(R.id.tv_minimum_orders, view);
                if (minimumOrdersView != null) {
                    missingId = R.id.tv_online_driver;
                    TextView onlineDriverView = (TextView) AppUtils.findChildViewById(R.id.tv_online_driver, view);
                    if (onlineDriverView != null) {
                        this.binding = new SharedFiveViewBinding(layout, layout, titleView, backInFirstView, minimumOrdersView, onlineDriverView, 4);
                        this.anchorView = anchorView;

                        anchorView.setOnClickListener(new com.google.android.material.datepicker.OneValueClickListener(this, 4));

                        ((TextView) this.binding.g)
                                .setOnClickListener(new app.dialogs.DriverSortClick(this, listener, 0));
                        ((TextView) this.binding.f)
                                .setOnClickListener(new app.dialogs.DriverSortClick(this, listener, 1));
                        ((TextView) this.binding.e)
                                .setOnClickListener(new app.dialogs.DriverSortClick(this, listener, 2));

                        // Without a session, the binding.e item, which sorts by Back in store
                        // first, is relabelled Available_First. Its sort key stays the same.
                        if (!AppState.hasSession) {
                            ((TextView) this.binding.e).setText(R.string.Available_First);
                        }

                        ((TextView) this.binding.g).performClick();
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Restores an item's unselected look: main_text color and no background. A null view is
     * ignored, which covers the first click, when nothing has been selected yet.
     */
    public final void resetItemStyle(View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            textView.setTextColor(ContextCompat.getColor(this.activity, R.color.main_text));
            textView.setBackground(null);
        }
    }

    public final void selectItem(View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            Activity activity = this.activity;
            textView.setTextColor(ContextCompat.getColor(activity, R.color.theme));
            textView.setBackground(InternalUtils.loadDrawable(activity, R.drawable.bg_dialog_item_selected));
            this.selectedView = view;
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
}
