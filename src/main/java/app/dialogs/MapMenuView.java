/*
 * Builds the map's popup menu from the map_menu layout and wires its rows. It inflates the layout,
 * checks that every required child view exists, stores them in a MapMenuBinding and attaches click
 * listeners. FilterClickListener toggles the three order filters, and PinSettingsClickListener
 * switches the pin label and traffic. MenuClickListener opens the popup anchored to the clicked
 * view or, on tablets, shows an upgrade message for traffic. Initial filter states come from the
 * MapViewModel flags. The listeners read the shared binding later, so it is set before any
 * listener is attached.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.activities.mainactivity.MapViewModel;

import app.filters.FilterSelectionCallback;
import app.map.MapSettingCallback;
import app.prefs.ViewUtils;
import app.ui.binding.MapMenuBinding;
import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MapMenuView {
    /**
     * Views of the inflated menu; every listener reads its row and icon views from here.
     */
    public final MapMenuBinding binding;
    public final FragmentActivity activity;

    /**
     * Throws NullPointerException naming the missing view if the layout lacks any required id. The
     * three viewModel filter flags must hold non-null values.
     */
    public MapMenuView(
            FragmentActivity activity,
            MapViewModel mapViewModel,
            ConstraintLayout root,
            FilterSelectionCallback onFilterSelectionChanged,
            MapSettingCallback onPinSettingsChanged,
            MapSettingCallback onShowTrafficChanged) {
        Intrinsics.checkNotNullParameter(mapViewModel, "viewModel");
        Intrinsics.checkNotNullParameter(onFilterSelectionChanged, "onFilterSelectionChanged");
        Intrinsics.checkNotNullParameter(onPinSettingsChanged, "onPinSettingsChanged");
        Intrinsics.checkNotNullParameter(onShowTrafficChanged, "onShowTrafficChanged");
        this.activity = activity;
        // The layout is inflated without a parent; showMenuAnimation later shows its root as an
        // anchored popup.
        View view = activity.getLayoutInflater().inflate(R.layout.map_menu, null, false);
        int missingId;
        // Looks up the menu's views; the first one that is missing is reported after the block
        bind:
        {
            ConstraintLayout clAssigned = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_assigned, view);
            if (clAssigned == null) {
                missingId = R.id.cl_assigned;
                break bind;
            }
            ConstraintLayout clOrderId = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_order_id, view);
            if (clOrderId == null) {
                missingId = R.id.cl_order_id;
                break bind;
            }
            ConstraintLayout clSchedule = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_schedule, view);
            if (clSchedule == null) {
                missingId = R.id.cl_schedule;
                break bind;
            }
            ConstraintLayout clTraffic = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_traffic, view);
            if (clTraffic == null) {
                missingId = R.id.cl_traffic;
                break bind;
            }
            ConstraintLayout clUnassigned = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_unassigned, view);
            if (clUnassigned == null) {
                missingId = R.id.cl_unassigned;
                break bind;
            }
            ImageView ivAssigned = (ImageView) AppUtils.findChildViewById(R.id.iv_assigned, view);
            if (ivAssigned == null) {
                missingId = R.id.iv_assigned;
                break bind;
            }
            ImageView ivOrderId = (ImageView) AppUtils.findChildViewById(R.id.iv_order_id, view);
            if (ivOrderId == null) {
                missingId = R.id.iv_order_id;
                break bind;
            }
            ImageView ivSchedule = (ImageView) AppUtils.findChildViewById(R.id.iv_schedule, view);
            if (ivSchedule == null) {
                missingId = R.id.iv_schedule;
                break bind;
            }
            ImageView ivTraffic = (ImageView) AppUtils.findChildViewById(R.id.iv_traffic, view);
            if (ivTraffic == null) {
                missingId = R.id.iv_traffic;
                break bind;
            }
            ImageView ivUnassigned = (ImageView) AppUtils.findChildViewById(R.id.iv_unassinged, view);
            if (ivUnassigned == null) {
                missingId = R.id.iv_unassinged;
                break bind;
            }
            // The text views are only checked for presence; the binding does not keep them.
            if ((TextView) AppUtils.findChildViewById(R.id.textView11, view) == null) {
                missingId = R.id.textView11;
                break bind;
            }
            if ((TextView) AppUtils.findChildViewById(R.id.textView12, view) == null) {
                missingId = R.id.textView12;
                break bind;
            }
            if ((TextView) AppUtils.findChildViewById(R.id.tv_assigned, view) == null) {
                missingId = R.id.tv_assigned;
                break bind;
            }
            if ((TextView) AppUtils.findChildViewById(R.id.tv_order_id, view) == null) {
                missingId = R.id.tv_order_id;
                break bind;
            }
            if ((TextView) AppUtils.findChildViewById(R.id.tv_schedule, view) == null) {
                missingId = R.id.tv_schedule;
                break bind;
            }
            if ((TextView) AppUtils.findChildViewById(R.id.tv_traffic, view) == null) {
                missingId = R.id.tv_traffic;
                break bind;
            }
            if ((TextView) AppUtils.findChildViewById(R.id.tv_unassigned, view) == null) {
                missingId = R.id.tv_unassigned;
                break bind;
            }
            // The layout root is cast to ConstraintLayout, so the root of map_menu must be one.
            this.binding = new MapMenuBinding((ConstraintLayout) view, clAssigned, clOrderId, clSchedule, clTraffic,
                    clUnassigned, ivAssigned, ivOrderId, ivSchedule, ivTraffic, ivUnassigned);

            // Both the passed-in root and the activity's profile image open the popup, anchored to
            // whichever view was clicked.
            root.setOnClickListener(new MenuClickListener(this, 0));
            if (activity instanceof MainActivity) {
                View profileImage = ((MainActivity) activity).getProfileImage();
                // Only a MainActivity that has a profile image gets this second entry point.
                if (profileImage != null) {
                    profileImage.setOnClickListener(new MenuClickListener(this, 1));
                }
            }
            // Modes 0, 1 and 2 tie the assigned, unassigned and schedule rows to their own filter
            // keys.
            clAssigned.setOnClickListener(new FilterClickListener(this, onFilterSelectionChanged, 0));
            clUnassigned.setOnClickListener(new FilterClickListener(this, onFilterSelectionChanged, 1));
            clSchedule.setOnClickListener(new FilterClickListener(this, onFilterSelectionChanged, 2));
            // The three filter flags must already be set; a null value fails at checkNotNull.
            Object obj = mapViewModel.showAssigned.getValue();
            Intrinsics.checkNotNull(obj);
            ivAssigned.setSelected(((Boolean) obj).booleanValue());
            Object obj2 = mapViewModel.showUnassigned.getValue();
            Intrinsics.checkNotNull(obj2);
            ivUnassigned.setSelected(((Boolean) obj2).booleanValue());
            Object obj3 = mapViewModel.showScheduled.getValue();
            Intrinsics.checkNotNull(obj3);
            ivSchedule.setSelected(((Boolean) obj3).booleanValue());
            // The icons are redrawn after setSelected, because updateCheckIcon picks the image
            // from the selected state.
            updateCheckIcon(ivSchedule);
            updateCheckIcon(ivUnassigned);
            updateCheckIcon(ivAssigned);
            // Mode 0 handles the order-id pin row with onPinSettingsChanged; mode 1 handles the
            // traffic row with onShowTrafficChanged.
            clOrderId.setOnClickListener(new PinSettingsClickListener(this, onPinSettingsChanged, 0));
            PinSettingsClickListener pinSettingsClickListener = new PinSettingsClickListener(this, onShowTrafficChanged, 1);
            ConstraintLayout trafficLayout = clTraffic;
            trafficLayout.setOnClickListener(pinSettingsClickListener);
            // The order-id row starts unselected, so its first click selects it and reports
            // order_id_pin.
            clOrderId.setSelected(false);
            updateCheckIcon(ivOrderId);

            // On tablets the traffic row is dimmed and its traffic listener is replaced, so a
            // click shows the free-plan message instead of toggling traffic.
            if (ViewUtils.isTablet(activity)) {
                trafficLayout.setAlpha(0.5f);
                trafficLayout.setOnClickListener(new MenuClickListener(this, 2));
            }
            return;
        }
        // Reached only through a break in the block above; looking up the resource name lets the
        // exception name the missing id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null icon is ignored; a selected icon gets the checked drawable and any other icon the
     * unchecked one.
     */
    public static void updateCheckIcon(ImageView icon) {
        if (icon != null) {
            if (icon.isSelected()) {
                icon.setImageResource(R.drawable.order_checked);
                return;
            }
            icon.setImageResource(R.drawable.order_un_checked);
        }
    }

    /**
     * Exceptions from showing the popup are caught and ignored, so they do not reach the click
     * handler.
     */
    public final void showMenuAnimation(View anchor) {
        try {
            FragmentActivity context = this.activity;
            ConstraintLayout menuRoot = this.binding.root;
            Intrinsics.checkNotNullExpressionValue(menuRoot, "getRoot(...)");
            ViewUtils.showPopupAnchored(context, menuRoot, anchor, 0.25F, 0.8F);
        } catch (Exception e) {
        }
    }
}
