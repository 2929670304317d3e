/*
 * Handles a click by building a popup and showing it anchored to a label in the fragment's list
 * binding. With action 0 it inflates the filter dialog layout, finds each required child view,
 * stores a new binding on the fragment, refreshes the filter so that ResourceCache holds the
 * counts, fills in those counts and attaches a listener to each row. Any other action shows the
 * date-sort popup instead. Every row listener receives the fragment, the popup and a numeric code,
 * so the follow-up click handler gets the popup that was just shown.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialogs.ResourceCache;
import app.dispatch.network.AppState;
import app.prefs.ViewUtils;
import app.ui.binding.DateSortBinding;
import app.ui.binding.OrderListBinding;
import app.ui.binding.OtherMessageRowBinding;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.fragments.OrdersFragment;
import app.utils.AppUtils;

/**
 * actionId picks which popup onClick builds: 0 builds the filter popup, and every other value,
 * negative ones included, builds the date-sort popup.
 */
public final class OrderFilterClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and read at each click. Only 0 is tested, and each popup's rows
     * get their own codes, 0 to 15, passed to the second listener.
     */
    public final int actionId;
    public final OrdersFragment fragment;

    /**
     * Takes the fragment whose bindings are read and replaced, then the action code that onClick
     * switches on.
     */
    public OrderFilterClickListener(OrdersFragment ordersFragment, int i) {
        this.actionId = i;
        this.fragment = ordersFragment;
    }

    /**
     * Both branches first check getContext(), so a click on a fragment with no context does
     * nothing, and the requireContext() call that follows cannot throw. Each branch replaces a
     * popup binding field on the fragment at every click, so only the latest popup's binding is
     * kept.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Used only by the sort branch, which anchors to addressLabel; the filter branch anchors
        // to companyNameLabel.
        TextView anchorView;
        int i = this.actionId;
        OrdersFragment ordersFragment = this.fragment;
        switch (i) {
            case 0:
                if (ordersFragment.getContext() != null) {
                    Context filterContext = ordersFragment.requireContext();
                    // Inflated with a null parent and attachToRoot false, so inflate returns the
                    // layout's own root, cast here to ConstraintLayout.
                    ConstraintLayout constraintLayout = (ConstraintLayout) ordersFragment.getLayoutInflater().inflate(R.layout.dialogue_filter, null, false);
                    // missingId always holds the ID of the view about to be looked up. When a
                    // lookup returns null, the nested ifs fall through to the throw below, which
                    // reports that ID. For example, if tv_all_order_count is absent, missingId was
                    // set to it just before the failed lookup, so the exception names that view.
                    int missingId = R.id.textView2;
                    // Each lookup searches only inside constraintLayout, and all fifteen child
                    // views must be found before anything is shown.
                    TextView labelView = (TextView) AppUtils.findChildViewById(R.id.textView2, constraintLayout);
                    if (labelView != null) {
                        missingId = R.id.tv_all_order;
                        TextView allOrderView = (TextView) AppUtils.findChildViewById(R.id.tv_all_order, constraintLayout);
                        if (allOrderView != null) {
                            missingId = R.id.tv_all_order_count;
                            TextView allOrderCountView = (TextView) AppUtils.findChildViewById(R.id.tv_all_order_count, constraintLayout);
                            if (allOrderCountView != null) {
                                missingId = R.id.tv_current_order;
                                TextView currentOrderView = (TextView) AppUtils.findChildViewById(R.id.tv_current_order, constraintLayout);
                                if (currentOrderView != null) {
                                    missingId = R.id.tv_current_order_count;
                                    TextView currentOrderCountView = (TextView) AppUtils.findChildViewById(R.id.tv_current_order_count, constraintLayout);
                                    if (currentOrderCountView != null) {
                                        missingId = R.id.tv_on_the_way_order_count;
                                        TextView onTheWayOrderCountView = (TextView) AppUtils.findChildViewById(R.id.tv_on_the_way_order_count, constraintLayout);
                                        if (onTheWayOrderCountView != null) {
                                            missingId = R.id.tv_on_the_way_orders;
                                            TextView onTheWayOrdersView = (TextView) AppUtils.findChildViewById(R.id.tv_on_the_way_orders, constraintLayout);
                                            if (onTheWayOrdersView != null) {
                                                missingId = R.id.tv_pick_up_order_count;
                                                TextView pickUpOrderCountView = (TextView) AppUtils.findChildViewById(R.id.tv_pick_up_order_count, constraintLayout);
                                                if (pickUpOrderCountView != null) {
                                                    missingId = R.id.tv_pick_up_orders;
                                                    TextView pickUpOrdersView = (TextView) AppUtils.findChildViewById(R.id.tv_pick_up_orders, constraintLayout);
                                                    if (pickUpOrdersView != null) {
                                                        missingId = R.id.tv_schedule_order_count;
                                                        TextView scheduleOrderCountView = (TextView) AppUtils.findChildViewById(R.id.tv_schedule_order_count, constraintLayout);
                                                        if (scheduleOrderCountView != null) {
                                                            missingId = R.id.tv_scheduled_order;
                                                            TextView scheduledOrderView = (TextView) AppUtils.findChildViewById(R.id.tv_scheduled_order, constraintLayout);
                                                            if (scheduledOrderView != null) {
                                                                missingId = R.id.tv_started_order_count;
                                                                TextView startedOrderCountView = (TextView) AppUtils.findChildViewById(R.id.tv_started_order_count, constraintLayout);
                                                                if (startedOrderCountView != null) {
                                                                    missingId = R.id.tv_started_orders;
                                                                    TextView startedOrdersView = (TextView) AppUtils.findChildViewById(R.id.tv_started_orders, constraintLayout);
                                                                    if (startedOrdersView != null) {
                                                                        missingId = R.id.tv_unassigned_order_count;
                                                                        TextView unassignedOrderCountView = (TextView) AppUtils.findChildViewById(R.id.tv_unassigned_order_count, constraintLayout);
                                                                        if (unassignedOrderCountView != null) {
                                                                            missingId = R.id.tv_unassigned_orders;
                                                                            TextView unassignedOrdersView = (TextView) AppUtils.findChildViewById(R.id.tv_unassigned_orders, constraintLayout);
                                                                            if (unassignedOrdersView != null) {
                                                                                // Stores the binding on the fragment, overwriting
                                                                                // the one from any earlier click; the root layout
                                                                                // fills both of the binding's first two slots.
                                                                                ordersFragment.orderFilterBinding = new OtherMessageRowBinding(constraintLayout, constraintLayout, labelView, allOrderView, allOrderCountView, currentOrderView, currentOrderCountView, onTheWayOrderCountView, onTheWayOrdersView, pickUpOrderCountView, pickUpOrdersView, scheduleOrderCountView, scheduledOrderView, startedOrderCountView, startedOrdersView, unassignedOrderCountView, unassignedOrdersView);
                                                                                OrderListBinding orderListBinding = ordersFragment.binding;
                                                                                // The anchor is companyNameLabel, or null when the
                                                                                // fragment has no list binding; showTextPopup
                                                                                // decides what a null anchor means.
                                                                                PopupWindow filterPopup = ViewUtils.showTextPopup(filterContext, constraintLayout, orderListBinding != null ? orderListBinding.companyNameLabel : null);
                                                                                // The counts below are read from ResourceCache after
                                                                                // this call.
                                                                                ordersFragment.applyOrderFilter(AppState.currentOrdersKey, false);
                                                                                // Each count is wrapped in parentheses, so a total
                                                                                // of 12 shows as "(12)".
                                                                                allOrderCountView.setText("(" + ResourceCache.total + ")");
                                                                                // Each count comes from a static ResourceCache
                                                                                // field, so the text shows whatever applyOrderFilter
                                                                                // left there; the current-orders count uses the
                                                                                // unscheduled field.
                                                                                currentOrderCountView.setText("(" + ResourceCache.unscheduled + ")");
                                                                                onTheWayOrderCountView.setText("(" + ResourceCache.readyToDeliver + ")");
                                                                                unassignedOrderCountView.setText("(" + ResourceCache.notAssigned + ")");
                                                                                pickUpOrderCountView.setText("(" + ResourceCache.pickedUp + ")");
                                                                                scheduleOrderCountView.setText("(" + ResourceCache.scheduled + ")");
                                                                                startedOrderCountView.setText("(" + ResourceCache.started + ")");
                                                                                // The seven order rows get codes 0 to 6 and share
                                                                                // this popup. The count views get no listener.
                                                                                allOrderView.setOnClickListener(new OrderFilterClickListener2(ordersFragment, filterPopup, 0));
                                                                                currentOrderView.setOnClickListener(new OrderFilterClickListener2(ordersFragment, filterPopup, 1));
                                                                                scheduledOrderView.setOnClickListener(new OrderFilterClickListener2(ordersFragment, filterPopup, 2));
                                                                                unassignedOrdersView.setOnClickListener(new OrderFilterClickListener2(ordersFragment, filterPopup, 3));
                                                                                startedOrdersView.setOnClickListener(new OrderFilterClickListener2(ordersFragment, filterPopup, 4));
                                                                                pickUpOrdersView.setOnClickListener(new OrderFilterClickListener2(ordersFragment, filterPopup, 5));
                                                                                onTheWayOrdersView.setOnClickListener(new OrderFilterClickListener2(ordersFragment, filterPopup, 6));
                                                                                // Returning here skips the throw after the nested
                                                                                // ifs, which is reached only when a lookup returned
                                                                                // null.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // getResourceName gives the full package:type/entry name of the missing ID for
                    // the message.
                    String resourceName = constraintLayout.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // Reached when the fragment has no context: no popup is built and nothing changes.
                return;
            // Covers every actionId except 0, so unknown codes also open the sort popup.
            default:
                if (ordersFragment.getContext() != null) {
                    Context sortContext = ordersFragment.requireContext();
                    // DateSortBinding.inflate builds the sort layout with the fragment's inflater,
                    // and the result replaces any earlier dateSortBinding on the fragment.
                    DateSortBinding sortBinding = DateSortBinding.inflate(ordersFragment.getLayoutInflater());
                    ordersFragment.dateSortBinding = sortBinding;
                    ConstraintLayout sortRoot = sortBinding.root;
                    OrderListBinding listBinding = ordersFragment.binding;
                    if (listBinding != null) {
                        anchorView = listBinding.addressLabel;
                    } else {
                        anchorView = null;
                    }
                    // The anchor is addressLabel, or null when the fragment has no list binding.
                    PopupWindow sortPopup = ViewUtils.showTextPopup(sortContext, sortRoot, anchorView);
                    // Applies the sort keyed by AppState.dateCreatedKey as the popup opens, before
                    // any option listener is attached.
                    ordersFragment.applyDateSort(AppState.dateCreatedKey, false);
                    View option2 = sortBinding.option2;
                    // Sort options use codes from 7 upward, which never overlap the filter rows' 0
                    // to 6, and each of their listeners gets sortPopup rather than the filter
                    // popup.
                    option2.setOnClickListener(new OrderFilterClickListener2(ordersFragment, sortPopup, 7));
                    View option6 = sortBinding.option6;
                    option6.setOnClickListener(new OrderFilterClickListener2(ordersFragment, sortPopup, 8));
                    View option4 = sortBinding.option4;
                    option4.setOnClickListener(new OrderFilterClickListener2(ordersFragment, sortPopup, 9));
                    option2.setOnClickListener(new OrderFilterClickListener2(ordersFragment, sortPopup, 10));
                    option6.setOnClickListener(new OrderFilterClickListener2(ordersFragment, sortPopup, 11));
                    option4.setOnClickListener(new OrderFilterClickListener2(ordersFragment, sortPopup, 12));
                    // option3, option7 and option5 get codes 13, 14 and 15, again paired with
                    // sortPopup.
                    sortBinding.option3.setOnClickListener(new OrderFilterClickListener2(ordersFragment, sortPopup, 13));
                    sortBinding.option7.setOnClickListener(new OrderFilterClickListener2(ordersFragment, sortPopup, 14));
                    sortBinding.option5.setOnClickListener(new OrderFilterClickListener2(ordersFragment, sortPopup, 15));
                    return;
                }
                // Reached when the fragment has no context, so the sort popup is not built.
                return;
        }
    }
}
