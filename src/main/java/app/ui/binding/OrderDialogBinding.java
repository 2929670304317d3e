package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velsalor.dispatch.R;

import app.utils.AppUtils;

/**
 * Shared by two dialogs, the order detail menu and the sort dialog. Field names follow the sort
 * layout. For the menu, the same fields hold the menu options in order instead.
 */
public final class OrderDialogBinding {
    public final ConstraintLayout rootView;

    public final TextView textView;

    public final TextView dateCreatedLabel;

    public final TextView dateCreatedDscLabel;

    public final TextView deliveryTimeLabel;

    public final TextView deliveryTimeDscLabel;

    public final TextView pickupTimeLabel;

    public final TextView pickupTimeDscLabel;

    // The int argument only tells the layout variants apart; it is not stored.
    public OrderDialogBinding(ConstraintLayout rootView,
            TextView textView, TextView dateCreatedLabel, TextView dateCreatedDscLabel,
            TextView deliveryTimeLabel, TextView deliveryTimeDscLabel, TextView pickupTimeLabel,
            TextView pickupTimeDscLabel, int variant) {
        this.rootView = rootView;
        this.textView = textView;
        this.dateCreatedLabel = dateCreatedLabel;
        this.dateCreatedDscLabel = dateCreatedDscLabel;
        this.deliveryTimeLabel = deliveryTimeLabel;
        this.deliveryTimeDscLabel = deliveryTimeDscLabel;
        this.pickupTimeLabel = pickupTimeLabel;
        this.pickupTimeDscLabel = pickupTimeDscLabel;
    }

    /**
     * Inflates dialog_order_detaile_menu with no parent. All seven option views are required. The
     * first missing one makes the method throw with its resource name.
     */
    public static OrderDialogBinding inflateOrderMenu(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_order_detaile_menu, null, false);
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = R.id.tv_complete_order;
            TextView option1 = (TextView) AppUtils.findChildViewById(id, rootView);
            if (option1 == null) {
                break missingId;
            }
            id = R.id.tv_copy_tracking;
            TextView option2 = (TextView) AppUtils.findChildViewById(id, rootView);
            if (option2 == null) {
                break missingId;
            }
            id = R.id.tv_delete_order;
            TextView option3 = (TextView) AppUtils.findChildViewById(id, rootView);
            if (option3 == null) {
                break missingId;
            }
            id = R.id.tv_edit_order;
            TextView option4 = (TextView) AppUtils.findChildViewById(id, rootView);
            if (option4 == null) {
                break missingId;
            }
            id = R.id.tv_print_receipt;
            TextView option5 = (TextView) AppUtils.findChildViewById(id, rootView);
            if (option5 == null) {
                break missingId;
            }
            id = R.id.tv_request_refund;
            TextView option6 = (TextView) AppUtils.findChildViewById(id, rootView);
            if (option6 == null) {
                break missingId;
            }
            id = R.id.tv_tracking;
            TextView textView2 = (TextView) AppUtils.findChildViewById(id, rootView);
            if (textView2 == null) {
                break missingId;
            }
            // Options map by position: complete order goes to textView, copy tracking to
            // dateCreatedLabel, delete to dateCreatedDscLabel, edit to deliveryTimeLabel, print to
            // deliveryTimeDscLabel, refund to pickupTimeLabel and tracking to pickupTimeDscLabel.
            // So deliveryTimeLabel here means the edit option.
            return new OrderDialogBinding(root, option1, option2, option3, option4, option5, option6, textView2, 0);
        }
        // id still holds the ID whose lookup returned null, so the exception names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates dialogue_sort with no parent. All seven labels are required and checked in order,
     * and the first missing one is named in the exception.
     */
    public static OrderDialogBinding inflateSort(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialogue_sort, null, false);
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = R.id.textView;
            TextView textView = (TextView) AppUtils.findChildViewById(id, rootView);
            if (textView == null) {
                break missingId;
            }
            id = R.id.tv_date_created;
            TextView dateCreatedLabel = (TextView) AppUtils.findChildViewById(id, rootView);
            if (dateCreatedLabel == null) {
                break missingId;
            }
            id = R.id.tv_date_created_dsc;
            TextView dateCreatedDscLabel = (TextView) AppUtils.findChildViewById(id, rootView);
            if (dateCreatedDscLabel == null) {
                break missingId;
            }
            id = R.id.tv_delivery_time;
            TextView deliveryTimeLabel = (TextView) AppUtils.findChildViewById(id, rootView);
            if (deliveryTimeLabel == null) {
                break missingId;
            }
            id = R.id.tv_delivery_time_dsc;
            TextView deliveryTimeDscLabel = (TextView) AppUtils.findChildViewById(id, rootView);
            if (deliveryTimeDscLabel == null) {
                break missingId;
            }
            id = R.id.tv_pickup_time;
            TextView pickupTimeLabel = (TextView) AppUtils.findChildViewById(id, rootView);
            if (pickupTimeLabel == null) {
                break missingId;
            }
            id = R.id.tv_pickup_time_dsc;
            TextView pickupTimeDscLabel = (TextView) AppUtils.findChildViewById(id, rootView);
            if (pickupTimeDscLabel == null) {
                break missingId;
            }
            // Arguments follow the field order one to one. The trailing 1 marks the sort variant
            // and is not stored.
            return new OrderDialogBinding(root, textView, dateCreatedLabel, dateCreatedDscLabel, deliveryTimeLabel, deliveryTimeDscLabel, pickupTimeLabel, pickupTimeDscLabel, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
