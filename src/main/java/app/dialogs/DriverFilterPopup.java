/*
 * Builds the driver filter menu from the driver_popup_filter layout. It keeps the selection state
 * that DriverFilterClick reads and changes: the selected item view, the anchor text view and the
 * PopupWindow to dismiss. The constructor binds the three required views, wires the anchor and
 * both items, then clicks All Drivers so a filter and a highlight apply from the start. selectItem
 * highlights an item and records it as selectedView.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;
import app.coroutines.InternalUtils;
import app.ui.binding.TextItemBinding;
import app.ui2.DriverAssigner;
import app.utils.AppUtils;
import com.velsalor.dispatch.R;

public final class DriverFilterPopup {
    public PopupWindow popupWindow;
    public View selectedView;
    public final Activity activity;
    public final TextItemBinding binding;
    public TextView anchorView;

    public DriverFilterPopup(FragmentActivity activityToken, TextView anchorView, DriverAssigner listener) {
        this.activity = activityToken;
        View root = activityToken.getLayoutInflater().inflate(R.layout.driver_popup_filter, null, false);
        ConstraintLayout layout = (ConstraintLayout) root;
        // missingId is advanced just before each lookup, so when a lookup returns null the thrown
        // message names that view's resource ID. Example: textView2 is found but tv_all_drivers is
        // missing, so the message names tv_all_drivers.
        int missingId = R.id.textView2;
        TextView titleView = (TextView) AppUtils.findChildViewById(R.id.textView2, root);
        if (titleView != null) {
            missingId = R.id.tv_all_drivers;
            TextView allDriversView = (TextView) AppUtils.findChildViewById(R.id.tv_all_drivers, root);
            if (allDriversView != null) {
                missingId = R.id.tv_online_drivers;
                TextView onlineDriversView = (TextView) AppUtils.findChildViewById(R.id.tv_online_drivers, root);
                if (onlineDriversView != null) {
                    this.binding = new TextItemBinding(layout, titleView, allDriversView, onlineDriversView, 2);
                    this.anchorView = anchorView;
                    anchorView.setOnClickListener(new com.google.android.material.datepicker.OneValueClickListener(this, 3));
                    allDriversView.setOnClickListener(new app.dialogs.DriverFilterClick(this, listener, 0));
                    onlineDriversView.setOnClickListener(new app.dialogs.DriverFilterClick(this, listener, 1));
                    // selectedView is still null here, so the click resets nothing. It highlights
                    // All Drivers, styles the anchor and requests the All Drivers filter.
                    allDriversView.performClick();
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void selectItem(View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            Activity activity = this.activity;
            textView.setTextColor(ContextCompat.getColor(activity, R.color.theme));
            textView.setBackground(InternalUtils.loadDrawable(activity, R.drawable.bg_dialog_item_selected));
            this.selectedView = view;
            // When popupWindow is null, the highlight is still applied and recorded; only the
            // dismiss is skipped.
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
}
