package com.velsalor.dispatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velsalor.dispatch.R;

public final class LayoutMapBottomSheetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    public final Button btnDriverAction;

    public final RelativeLayout rlBottomSheet;

    public final ConstraintLayout clMerchantInfo;

    public final ConstraintLayout clNoOrders;

    public final RecyclerView rvOrders;

    public final TextView tvCompanyName;

    public final TextView tvDriverName;

    public final TextView tvPickupAddress;

    private LayoutMapBottomSheetBinding(RelativeLayout rootView, Button btnDriverAction, ConstraintLayout clMerchantInfo, ConstraintLayout clNoOrders, RecyclerView rvOrders, RelativeLayout rlBottomSheet, TextView tvCompanyName, TextView tvDriverName, TextView tvPickupAddress) {
        this.rootView = rootView;
        this.btnDriverAction = btnDriverAction;
        this.clMerchantInfo = clMerchantInfo;
        this.clNoOrders = clNoOrders;
        this.rvOrders = rvOrders;
        this.rlBottomSheet = rlBottomSheet;
        this.tvCompanyName = tvCompanyName;
        this.tvDriverName = tvDriverName;
        this.tvPickupAddress = tvPickupAddress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutMapBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_driver_action;
            Button btnDriverAction = ViewBindings.findChildViewById(rootView, id);
            if (btnDriverAction == null) {
                break missingId;
            }
            id = R.id.cl_merchant_info;
            ConstraintLayout clMerchantInfo = ViewBindings.findChildViewById(rootView, id);
            if (clMerchantInfo == null) {
                break missingId;
            }
            id = R.id.cl_no_orders;
            ConstraintLayout clNoOrders = ViewBindings.findChildViewById(rootView, id);
            if (clNoOrders == null) {
                break missingId;
            }
            id = R.id.rv_orders;
            RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
            if (rvOrders == null) {
                break missingId;
            }
            id = R.id.tv_company_name;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }
            id = R.id.tv_driver_name;
            TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverName == null) {
                break missingId;
            }
            id = R.id.tv_pickup_address;
            TextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvPickupAddress == null) {
                break missingId;
            }
            RelativeLayout rlBottomSheet = (RelativeLayout) rootView;
            return new LayoutMapBottomSheetBinding(rlBottomSheet, btnDriverAction, clMerchantInfo, clNoOrders, rvOrders, rlBottomSheet, tvCompanyName, tvDriverName, tvPickupAddress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
