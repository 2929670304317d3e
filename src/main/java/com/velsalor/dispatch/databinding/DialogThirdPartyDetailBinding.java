package com.velsalor.dispatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velsalor.dispatch.R;

public final class DialogThirdPartyDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public final EditText etTipsValue;

    public final ImageView ivLogo;

    public final TextView tvAddress;

    public final TextView tvCancel;

    public final TextView tvDeliveryTimeValue;

    public final TextView tvDistanceValue;

    public final TextView tvFee;

    public final TextView tvName;

    public final TextView tvPickupTimeValue;

    public final TextView tvRequestADriver;

    public final TextView tvServiceFeesValue;

    public final TextView tvTitle;

    public final TextView tvTotalCostValue;

    public final TextView feeText;

    public final EditText tipInput;

    private DialogThirdPartyDetailBinding(ConstraintLayout rootView, EditText etTipsValue, ImageView ivLogo, TextView tvAddress, TextView tvCancel, TextView tvDeliveryTimeValue, TextView tvDistanceValue, TextView tvFee, TextView tvName, TextView tvPickupTimeValue, TextView tvRequestADriver, TextView tvServiceFeesValue, TextView tvTitle, TextView tvTotalCostValue) {
        this.rootView = rootView;
        this.etTipsValue = etTipsValue;
        this.ivLogo = ivLogo;
        this.tvAddress = tvAddress;
        this.tvCancel = tvCancel;
        this.tvDeliveryTimeValue = tvDeliveryTimeValue;
        this.tvDistanceValue = tvDistanceValue;
        this.tvFee = tvFee;
        this.tvName = tvName;
        this.tvPickupTimeValue = tvPickupTimeValue;
        this.tvRequestADriver = tvRequestADriver;
        this.tvServiceFeesValue = tvServiceFeesValue;
        this.tvTitle = tvTitle;
        this.tvTotalCostValue = tvTotalCostValue;
        this.feeText = tvTotalCostValue;
        this.tipInput = etTipsValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogThirdPartyDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_third_party_detail, null, false));
    }

    public static DialogThirdPartyDetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.et_tips_value;
            EditText etTipsValue = ViewBindings.findChildViewById(rootView, id);
            if (etTipsValue == null) {
                break missingId;
            }
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_delivery_time_value;
            TextView tvDeliveryTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryTimeValue == null) {
                break missingId;
            }
            id = R.id.tv_distance_value;
            TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceValue == null) {
                break missingId;
            }
            id = R.id.tv_fee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_pickup_time_value;
            TextView tvPickupTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPickupTimeValue == null) {
                break missingId;
            }
            id = R.id.tv_request_a_driver;
            TextView tvRequestADriver = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestADriver == null) {
                break missingId;
            }
            id = R.id.tv_service_fees_value;
            TextView tvServiceFeesValue = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceFeesValue == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_total_cost_value;
            TextView tvTotalCostValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCostValue == null) {
                break missingId;
            }
            return new DialogThirdPartyDetailBinding((ConstraintLayout) rootView, etTipsValue, ivLogo, tvAddress, tvCancel, tvDeliveryTimeValue, tvDistanceValue, tvFee, tvName, tvPickupTimeValue, tvRequestADriver, tvServiceFeesValue, tvTitle, tvTotalCostValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
