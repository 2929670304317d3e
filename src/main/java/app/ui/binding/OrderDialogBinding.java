/*
 * Binds either of two option dialogs to one set of seven text fields. Each inflate method inflates
 * its layout with no parent, looks up seven required text views in a fixed order and passes them
 * by position to the constructor, throwing with the resource name of the first missing ID. The
 * sort getters return option2 to option7, so what each getter yields depends on the order
 * inflateSort looks its views up in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velsalor.dispatch.R;

import androidx.viewbinding.ViewBindings;

/**
 * Shared by two dialogs, the order detail menu and the sort dialog. The fields hold the options of
 * either dialog in order, option1 to option7.
 */
public final class OrderDialogBinding {
    /**
     * Layout root, cast to ConstraintLayout by each inflate method before any lookup; getRoot
     * returns it.
     */
    public final ConstraintLayout rootView;

    /**
     * tv_complete_order in the menu and the sort layout's textView ID; no named getter returns it.
     */
    public final TextView option1;

    public final TextView option2;

    public final TextView option3;

    public final TextView option4;

    public final TextView option5;

    public final TextView option6;

    /**
     * tv_tracking in the menu, tv_pickup_time_dsc in the sort dialog.
     */
    public final TextView option7;

    // The int argument only tells the layout variants apart; it is not stored.
    public OrderDialogBinding(ConstraintLayout rootView,
            TextView option1, TextView option2, TextView option3,
            TextView option4, TextView option5, TextView option6,
            TextView option7, int variant) {
        this.rootView = rootView;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
    }

    public ConstraintLayout getRoot() { return rootView; }

    /** The sort dialog's labels under the orders screen's names (see inflateSort). */
    public TextView getLlDateCreated() { return option2; }
    /**
     * Each getter returns the option inflateSort filled at the same position, so reordering
     * inflateSort's lookups changes what these return.
     */
    public TextView getLlDateCreatedDsc() { return option3; }
    public TextView getLlDeliveryTime() { return option4; }
    public TextView getLlDeliveryTimeDsc() { return option5; }
    /**
     * After inflateOrderMenu these still return fields, but option6 and option7 then hold the
     * refund and tracking views, not sort labels.
     */
    public TextView getLlPickupTime() { return option6; }
    public TextView getLlPickupTimeDsc() { return option7; }

    public static OrderDialogBinding inflateOrderMenu(LayoutInflater inflater) {
        // Null parent and attachToRoot false: the view comes back detached.
        View rootView = inflater.inflate(R.layout.dialog_order_detaile_menu, null, false);
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // ahead of the missing-view check.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        // Example: with tv_edit_order absent, the first three lookups succeed, the fourth breaks
        // out with id set to tv_edit_order, and the message names it.
        missingId: {
            id = R.id.tv_complete_order;
            TextView option1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option1 == null) {
                break missingId;
            }
            id = R.id.tv_copy_tracking;
            TextView option2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }
            id = R.id.tv_delete_order;
            TextView option3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option3 == null) {
                break missingId;
            }
            id = R.id.tv_edit_order;
            TextView option4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option4 == null) {
                break missingId;
            }
            id = R.id.tv_print_receipt;
            TextView option5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option5 == null) {
                break missingId;
            }
            id = R.id.tv_request_refund;
            TextView option6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option6 == null) {
                break missingId;
            }
            id = R.id.tv_tracking;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            // Options map by position: complete order goes to option1, copy tracking to option2,
            // delete to option3, edit to option4, print to option5, refund to option6 and
            // tracking to option7.
            return new OrderDialogBinding(root, option1, option2, option3, option4, option5, option6, textView2, 0);
        }
        // Only reached through a break; the message carries the package-qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static OrderDialogBinding inflateSort(LayoutInflater inflater) {
        // Same flow as inflateOrderMenu over the sort layout; only the layout, the IDs and the
        // variant passed differ.
        View rootView = inflater.inflate(R.layout.dialogue_sort, null, false);
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        missingId: {
            // The textView ID is looked up first and becomes option1, shifting each sort label one
            // slot so tv_date_created lands in option2.
            id = R.id.textView;
            TextView option1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option1 == null) {
                break missingId;
            }
            id = R.id.tv_date_created;
            TextView option2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }
            id = R.id.tv_date_created_dsc;
            TextView option3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option3 == null) {
                break missingId;
            }
            id = R.id.tv_delivery_time;
            TextView option4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option4 == null) {
                break missingId;
            }
            id = R.id.tv_delivery_time_dsc;
            TextView option5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option5 == null) {
                break missingId;
            }
            id = R.id.tv_pickup_time;
            TextView option6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option6 == null) {
                break missingId;
            }
            id = R.id.tv_pickup_time_dsc;
            TextView option7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option7 == null) {
                break missingId;
            }
            // Variant 1 here, 0 in inflateOrderMenu; the constructor discards it, so the binding
            // cannot tell afterwards which dialog it holds.
            return new OrderDialogBinding(root, option1, option2, option3, option4, option5, option6, option7, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
