package com.velsalor.dispatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velsalor.dispatch.R;

public final class FragmentRequestRefundDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public final ConstraintLayout clProgressbar;

    public final EditText editTextRemark;

    public final ImageView ivClose;

    public final Spinner spinnerReason;

    public final TextView tvCustomerName;

    public final TextView tvOrderCost;

    public final TextView tvOrderNumber;

    public final TextView tvPlacementTime;

    public final TextView tvSubmit;

    public final RelativeLayout cardView;

    public final Spinner progressLayout;

    public final ConstraintLayout placeholderLayout;

    private FragmentRequestRefundDialogBinding(ConstraintLayout rootView, ConstraintLayout clProgressbar, EditText editTextRemark, ImageView ivClose, Spinner spinnerReason, TextView tvCustomerName, TextView tvOrderCost, TextView tvOrderNumber, TextView tvPlacementTime, TextView tvSubmit, RelativeLayout rlReason) {
        this.rootView = rootView;
        this.clProgressbar = clProgressbar;
        this.editTextRemark = editTextRemark;
        this.ivClose = ivClose;
        this.spinnerReason = spinnerReason;
        // The refund listeners read the reason row, spinner and progress overlay under these names.
        this.cardView = rlReason;
        this.progressLayout = spinnerReason;
        this.placeholderLayout = clProgressbar;
        this.tvCustomerName = tvCustomerName;
        this.tvOrderCost = tvOrderCost;
        this.tvOrderNumber = tvOrderNumber;
        this.tvPlacementTime = tvPlacementTime;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentRequestRefundDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cl_progressbar;
            ConstraintLayout clProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (clProgressbar == null) {
                break missingId;
            }
            id = R.id.edit_text_remark;
            EditText editTextRemark = ViewBindings.findChildViewById(rootView, id);
            if (editTextRemark == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.spinner_reason;
            Spinner spinnerReason = ViewBindings.findChildViewById(rootView, id);
            if (spinnerReason == null) {
                break missingId;
            }
            id = R.id.tv_customer_name;
            TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerName == null) {
                break missingId;
            }
            id = R.id.tv_order_cost;
            TextView tvOrderCost = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCost == null) {
                break missingId;
            }
            id = R.id.tv_order_number;
            TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumber == null) {
                break missingId;
            }
            id = R.id.tv_placement_time;
            TextView tvPlacementTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPlacementTime == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }
            id = R.id.rl_reason;
            RelativeLayout rlReason = ViewBindings.findChildViewById(rootView, id);
            if (rlReason == null) {
                break missingId;
            }
            return new FragmentRequestRefundDialogBinding((ConstraintLayout) rootView, clProgressbar, editTextRemark, ivClose, spinnerReason, tvCustomerName, tvOrderCost, tvOrderNumber, tvPlacementTime, tvSubmit, rlReason);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
