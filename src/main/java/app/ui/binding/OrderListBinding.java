/*
 * Holds one set of fields for three different layouts, filled by three constructors that take
 * different view types under the same parameter names. bind casts the given root to
 * RelativeLayout, looks up each child without a null check and passes the results to the third
 * constructor, so any ID absent from the layout leaves its fields null. Each constructor also
 * copies its arguments into alias fields, so several fields point to one view. rvOrders and
 * srlOrders are set only by the second constructor; the other two leave them null.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsalor.dispatch.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBindings;

/**
 * OrderListBinding Binding class that holds references to views in the view tree to access them directly.
 * Shared by the orders screen (second constructor), the review sort dialog (first) and the driver
 * orders sheet (bind); the readers' names for the same fields are kept as second fields.
 */
public final class OrderListBinding {
    /**
     * An ImageView from the first constructor, the bound RelativeLayout from bind and a
     * ConstraintLayout from the second, hence the View type.
     */
    public final View rootView;

    public final View rootContainer;

    public final ConstraintLayout clEmptyMarkerView;

    public final ConstraintLayout clNoOrderActive;

    /**
     * ViewGroup so it can hold either the LinearLayout or the ConstraintLayout the constructors
     * pass.
     */
    public final ViewGroup topLayout;

    public final ImageView ivPhone;

    /**
     * A LinearLayout, a loading indicator or a RecyclerView depending on the constructor; cast
     * only once it is known which one built the binding.
     */
    public final View rvOrder;

    public final TextView tvAddress;

    public final TextView tvCompanyName;

    public final TextView tvDriverName;

    public final View view;

    public final View view1;

    public final View viewTop;

    public final ConstraintLayout rootLayout;

    public final ImageView phoneIcon;

    public final View statusIcon;

    public final View orderListView;

    public final View divider;

    public final View topDivider;

    /**
     * Alias of clNoOrderActive in every constructor; emptyView is a third name for the same view.
     */
    public final ConstraintLayout clNoOrders;

    /**
     * Always the same view as view, statusIcon and loadingLayout.
     */
    public final View clProgress;

    public final View divider1;

    public final TextView companyNameLabel;

    public final TextView addressLabel;

    public final View newestOption;

    public final View oldestOption;

    public final View highestOption;

    public final View lowestOption;

    /**
     * Non-null only after the second constructor, where it is the same RecyclerView as view1.
     */
    public final RecyclerView rvOrders;

    /**
     * Set only by the second constructor, to the same view as viewTop; null after bind.
     */
    public final SwipeRefreshLayout srlOrders;

    public final View ordersList;

    public final ConstraintLayout emptyView;

    public final View refreshLayout;

    public final View loadingLayout;

    /**
     * Fills slots with ImageViews and LinearLayouts that the other constructors fill with roots
     * and lists: rootView is an ImageView here, and topLayout, rvOrder, view1 and viewTop are
     * LinearLayouts.
     */
    public OrderListBinding(ConstraintLayout clEmptyMarkerView, ConstraintLayout clNoOrderActive,
            ImageView ivPhone, ImageView view, ImageView rootView, ImageView rootContainer,
            LinearLayout topLayout, LinearLayout rvOrder, LinearLayout view1, LinearLayout viewTop,
            TextView tvAddress, TextView tvCompanyName, TextView tvDriverName) {
        this.clEmptyMarkerView = clEmptyMarkerView;
        this.clNoOrderActive = clNoOrderActive;
        this.ivPhone = ivPhone;
        this.view = view;
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.topLayout = topLayout;
        this.rvOrder = rvOrder;
        this.view1 = view1;
        this.viewTop = viewTop;
        this.tvAddress = tvAddress;
        this.tvCompanyName = tvCompanyName;
        this.tvDriverName = tvDriverName;
        // From here the alias block matches the other two constructors except for rvOrders and
        // srlOrders, so a new alias has to be added to all three.
        this.rootLayout = clEmptyMarkerView;
        this.phoneIcon = ivPhone;
        this.statusIcon = view;
        this.orderListView = rvOrder;
        this.divider = view1;
        this.topDivider = viewTop;
        this.clNoOrders = clNoOrderActive;
        this.clProgress = view;
        this.divider1 = rootContainer;
        this.companyNameLabel = tvCompanyName;
        this.addressLabel = tvAddress;
        // newestOption, divider and ordersList all refer to view1; oldestOption, topDivider and
        // refreshLayout refer to viewTop.
        this.newestOption = view1;
        this.oldestOption = viewTop;
        this.highestOption = topLayout;
        this.lowestOption = rvOrder;
        this.rvOrders = null;
        this.srlOrders = null;
        this.ordersList = view1;
        this.emptyView = clNoOrderActive;
        this.refreshLayout = viewTop;
        this.loadingLayout = view;
    }

    /** The orders screen's date and filter buttons (tvAddress and tvCompanyName in its constructor). */
    public TextView getMbDate() { return tvAddress; }
    public TextView getMbFilter() { return tvCompanyName; }

    // Child views are looked up without checks; missing ones stay null.
    public static OrderListBinding bind(View rootView) {
        // Cast without a check, so a root that is not a RelativeLayout fails here with
        // ClassCastException.
        RelativeLayout rlRoot = (RelativeLayout) rootView;
        // A null lookup casts without error, so only a view of another class under an ID throws; a
        // missing one just stays null.
        ConstraintLayout clEmptyMarkerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_empty_marker_view);
        ConstraintLayout clNoOrderActive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_no_order_active);
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_top);
        ImageView ivPhone = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_phone);
        RecyclerView rvOrder = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_order);
        TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_address);
        TextView tvCompanyName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_company_name);
        TextView tvDriverName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_driver_name);
        TextView tvNoOrderActive = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_order_active);
        ImageView view = (ImageView) ViewBindings.findChildViewById(rootView, R.id.view);
        View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
        View viewTop = ViewBindings.findChildViewById(rootView, R.id.view_top);
        // rlRoot goes in twice, as rootView and rootContainer, so divider1, the alias of
        // rootContainer, is the root itself.
        return new OrderListBinding(rlRoot, rlRoot, clEmptyMarkerView,
                clNoOrderActive, constraintLayout, ivPhone, rvOrder,
                tvAddress, tvCompanyName, tvDriverName, view, view1,
                viewTop);
    }

    /**
     * Here view and rootView are ConstraintLayouts, rvOrder is a loading indicator, view1 a
     * RecyclerView and viewTop a SwipeRefreshLayout, so orderListView and lowestOption hold the
     * indicator while rvOrders holds the list.
     */
    public OrderListBinding(ConstraintLayout clEmptyMarkerView, ConstraintLayout clNoOrderActive,
            ConstraintLayout view, ConstraintLayout rootView, View rootContainer, ImageView ivPhone,
            ConstraintLayout topLayout, AVLoadingIndicatorView rvOrder, TextView tvAddress, TextView tvCompanyName,
            RecyclerView view1, SwipeRefreshLayout viewTop, TextView tvDriverName) {
        this.clEmptyMarkerView = clEmptyMarkerView;
        this.clNoOrderActive = clNoOrderActive;
        this.view = view;
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.ivPhone = ivPhone;
        this.topLayout = topLayout;
        this.rvOrder = rvOrder;
        this.tvAddress = tvAddress;
        this.tvCompanyName = tvCompanyName;
        this.view1 = view1;
        this.viewTop = viewTop;
        this.tvDriverName = tvDriverName;
        this.rootLayout = clEmptyMarkerView;
        this.phoneIcon = ivPhone;
        this.statusIcon = view;
        this.orderListView = rvOrder;
        this.divider = view1;
        this.topDivider = viewTop;
        this.clNoOrders = clNoOrderActive;
        this.clProgress = view;
        this.divider1 = rootContainer;
        this.companyNameLabel = tvCompanyName;
        this.addressLabel = tvAddress;
        this.newestOption = view1;
        this.oldestOption = viewTop;
        this.highestOption = topLayout;
        this.lowestOption = rvOrder;
        // The only assignments that give rvOrders and srlOrders views; both reuse the arguments
        // already stored as view1 and viewTop.
        this.rvOrders = view1;
        this.srlOrders = viewTop;
        this.ordersList = view1;
        this.emptyView = clNoOrderActive;
        this.refreshLayout = viewTop;
        this.loadingLayout = view;
    }

    /**
     * The constructor bind calls; its parameters run two roots, two constraint layouts, top
     * layout, phone icon, list, three texts and three views, an order unlike the other two
     * constructors, so a call has to follow this list.
     */
    public OrderListBinding(RelativeLayout rootView, RelativeLayout rootContainer,
            ConstraintLayout clEmptyMarkerView, ConstraintLayout clNoOrderActive,
            ConstraintLayout topLayout, ImageView ivPhone,
            RecyclerView rvOrder, TextView tvAddress,
            TextView tvCompanyName, TextView tvDriverName,
            ImageView view, View view1, View viewTop) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.clEmptyMarkerView = clEmptyMarkerView;
        this.clNoOrderActive = clNoOrderActive;
        this.topLayout = topLayout;
        this.ivPhone = ivPhone;
        this.rvOrder = rvOrder;
        this.tvAddress = tvAddress;
        this.tvCompanyName = tvCompanyName;
        this.tvDriverName = tvDriverName;
        this.view = view;
        this.view1 = view1;
        this.viewTop = viewTop;
        this.rootLayout = clEmptyMarkerView;
        this.phoneIcon = ivPhone;
        this.statusIcon = view;
        this.orderListView = rvOrder;
        this.divider = view1;
        this.topDivider = viewTop;
        this.clNoOrders = clNoOrderActive;
        this.clProgress = view;
        this.divider1 = rootContainer;
        this.companyNameLabel = tvCompanyName;
        this.addressLabel = tvAddress;
        this.newestOption = view1;
        this.oldestOption = viewTop;
        this.highestOption = topLayout;
        this.lowestOption = rvOrder;
        // Left null even though rvOrder is a RecyclerView here; on this path the list is reachable
        // through rvOrder or orderListView.
        this.rvOrders = null;
        this.srlOrders = null;
        this.ordersList = view1;
        this.emptyView = clNoOrderActive;
        this.refreshLayout = viewTop;
        this.loadingLayout = view;
    }
}
