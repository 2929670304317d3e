package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.dispatch.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the call dialog: rows for calling the customer, the driver and the pickup location, plus a
 * cancel row. clCancel, clMain and the iv fields use wider types so both constructors can assign
 * them.
 */
public final class CallDialogBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout clCallCustomer;

    public final ConstraintLayout clCallDriver;

    public final ConstraintLayout clCallPickupLocation;

    public final ViewGroup clCancel;

    public final View clMain;

    public final TextView tvCallCustomer;

    public final TextView tvCallCustomerNumber;

    public final TextView tvCallDriver;

    public final TextView tvCallDriverNumber;

    public final TextView tvPickupNumber;

    public final View ivCall;

    public final View ivCallCustomer;

    public final View ivCallDriver;

    /**
     * Overload taking a LinearLayout cancel row, a RoundedImageView as clMain, and TextViews in
     * the three iv slots.
     */
    public CallDialogBinding(ConstraintLayout rootView,
            ConstraintLayout clCallCustomer, ConstraintLayout clCallDriver,
            ConstraintLayout clCallPickupLocation, LinearLayout clCancel,
            RoundedImageView clMain, TextView tvCallCustomer, TextView tvCallCustomerNumber,
            TextView tvCallDriver, TextView tvCallDriverNumber, TextView tvPickupNumber,
            TextView ivCall, TextView ivCallCustomer, TextView ivCallDriver) {
        this.rootView = rootView;
        this.clCallCustomer = clCallCustomer;
        this.clCallDriver = clCallDriver;
        this.clCallPickupLocation = clCallPickupLocation;
        this.clCancel = clCancel;
        this.clMain = clMain;
        this.tvCallCustomer = tvCallCustomer;
        this.tvCallCustomerNumber = tvCallCustomerNumber;
        this.tvCallDriver = tvCallDriver;
        this.tvCallDriverNumber = tvCallDriverNumber;
        this.tvPickupNumber = tvPickupNumber;
        this.ivCall = ivCall;
        this.ivCallCustomer = ivCallCustomer;
        this.ivCallDriver = ivCallDriver;
    }

    /**
     * Inflates dialogue_call with no parent. All fifteen lookups are required. The first null one
     * leaves the labelled block, and the exception names its ID.
     */
    public static CallDialogBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialogue_call, null, false);
        int id;
        missingId: {
            id = R.id.cl_call_customer;
            ConstraintLayout clCallCustomer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCallCustomer == null) {
                break missingId;
            }
            id = R.id.cl_call_driver;
            ConstraintLayout clCallDriver = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCallDriver == null) {
                break missingId;
            }
            id = R.id.cl_call_pickup_location;
            ConstraintLayout clCallPickupLocation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCallPickupLocation == null) {
                break missingId;
            }
            id = R.id.cl_cancel;
            ConstraintLayout clCancel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCancel == null) {
                break missingId;
            }
            id = R.id.cl_main;
            ConstraintLayout clMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }
            id = R.id.iv_call;
            ImageView ivCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCall == null) {
                break missingId;
            }
            id = R.id.iv_call_customer;
            ImageView ivCallCustomer = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCallCustomer == null) {
                break missingId;
            }
            id = R.id.iv_call_driver;
            ImageView ivCallDriver = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCallDriver == null) {
                break missingId;
            }
            id = R.id.tv_call_customer;
            TextView tvCallCustomer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCallCustomer == null) {
                break missingId;
            }
            id = R.id.tv_call_customer_number;
            TextView tvCallCustomerNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCallCustomerNumber == null) {
                break missingId;
            }
            id = R.id.tv_call_driver;
            TextView tvCallDriver = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCallDriver == null) {
                break missingId;
            }
            id = R.id.tv_call_driver_number;
            TextView tvCallDriverNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCallDriverNumber == null) {
                break missingId;
            }
            // Required in the layout, but not kept in the binding.
            id = R.id.tv_call_pickup_location;
            TextView tvCallPickupLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCallPickupLocation == null) {
                break missingId;
            }
            // Also required, but not stored in the binding.
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_pickup_number;
            TextView tvPickupNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPickupNumber == null) {
                break missingId;
            }
            // clCancel and clMain are ConstraintLayouts and the iv values are ImageViews here, so
            // this call binds to the second constructor. Five TextViews sit in a row, so swapping
            // two still compiles.
            return new CallDialogBinding((ConstraintLayout) rootView, clCallCustomer, clCallDriver, clCallPickupLocation, clCancel, clMain, ivCall, ivCallCustomer, ivCallDriver, tvCallCustomer, tvCallCustomerNumber, tvCallDriver, tvCallDriverNumber, tvPickupNumber);
        }
        // id still holds the ID of the failed lookup, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The constructor inflate uses. It stores each argument without a null check.
     */
    public CallDialogBinding(ConstraintLayout rootView,
            ConstraintLayout clCallCustomer, ConstraintLayout clCallDriver,
            ConstraintLayout clCallPickupLocation, ConstraintLayout clCancel,
            ConstraintLayout clMain, ImageView ivCall, ImageView ivCallCustomer,
            ImageView ivCallDriver, TextView tvCallCustomer, TextView tvCallCustomerNumber,
            TextView tvCallDriver, TextView tvCallDriverNumber, TextView tvPickupNumber) {
        this.rootView = rootView;
        this.clCallCustomer = clCallCustomer;
        this.clCallDriver = clCallDriver;
        this.clCallPickupLocation = clCallPickupLocation;
        this.clCancel = clCancel;
        this.clMain = clMain;
        this.ivCall = ivCall;
        this.ivCallCustomer = ivCallCustomer;
        this.ivCallDriver = ivCallDriver;
        this.tvCallCustomer = tvCallCustomer;
        this.tvCallCustomerNumber = tvCallCustomerNumber;
        this.tvCallDriver = tvCallDriver;
        this.tvCallDriverNumber = tvCallDriverNumber;
        this.tvPickupNumber = tvPickupNumber;
    }
}
