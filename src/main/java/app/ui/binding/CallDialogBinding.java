/*
 * Turns the call dialog layout into typed view fields, and lets a carrier row fill the same fields
 * through a second constructor. inflate inflates the layout with no parent, looks up each required
 * child by ID in a fixed order and, at the first miss, breaks out of a labelled block to a shared
 * tail that turns the last tried ID into its resource name and throws. When every lookup succeeds
 * it passes the views by position to the second constructor. Each constructor assigns every final
 * field once, so the two paths differ only in which view sits behind each field.
 */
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
 * cancel row. The third-party carrier row reuses the class (first constructor); its readers name the
 * row's views after the dialog's. pickupIcon, driverCallIcon and the layouts use wider types so both
 * constructors can assign them.
 */
public final class CallDialogBinding {
    /**
     * The layout's own root in inflate's path, cast to ConstraintLayout without a check, so a
     * layout with another root type fails with ClassCastException.
     */
    public final ConstraintLayout root;

    public final ConstraintLayout customerLayout;

    public final ConstraintLayout driverLayout;

    public final ConstraintLayout pickupLayout;

    /**
     * The cancel row after inflate and the time text in the carrier path, so code reading it must
     * know which constructor built the binding before casting.
     */
    public final View pickupIcon;

    /**
     * The cl_main container after inflate; in the carrier path it is the same object as
     * customerLayout, since both receive clMain.
     */
    public final View mainLayout;

    public final TextView customerLabel;

    public final TextView customerNumber;

    public final TextView driverLabel;

    public final TextView driverNumber;

    public final TextView pickupNumber;

    /**
     * iv_call after inflate, the carrier logo otherwise; the logo view fits here because it is an
     * ImageView subclass.
     */
    public final ImageView callIcon;

    /**
     * Null after inflate; only the carrier constructor gives it a view (tvThirdParty), so code
     * shared by both paths has to check it before use.
     */
    public final TextView customerCallIcon;

    /**
     * iv_call_driver after inflate, the status TextView in the carrier path.
     */
    public final View driverCallIcon;

    /**
     * The third-party carrier row: the container opens the carrier's details, the logo and its
     * initials stand in the call icon slots, the pickup time in pickupIcon and the status in
     * driverCallIcon.
     */
    public CallDialogBinding(ConstraintLayout rootView,
            ConstraintLayout clMain, ConstraintLayout clThirdPartyContainer,
            ConstraintLayout clTitle, LinearLayout llTime,
            RoundedImageView rivLogo, TextView tvDuration, TextView tvFee,
            TextView tvNoService, TextView tvPickUpTimeTitle, TextView tvThirdParty,
            TextView tvThirdPartyName, TextView tvThirdPartyStatus, TextView tvTime) {
        // Arguments map by slot, not by name: tvFee becomes customerNumber and tvThirdPartyName
        // becomes pickupNumber, so a new argument has to be matched to its field by hand.
        this.root = rootView;
        this.customerLayout = clMain;
        this.driverLayout = clThirdPartyContainer;
        this.pickupLayout = clTitle;
        this.pickupIcon = tvTime;
        // clMain fills both customerLayout and mainLayout, so both names reach one view in this
        // path.
        this.mainLayout = clMain;
        this.customerLabel = tvDuration;
        this.customerNumber = tvFee;
        this.driverLabel = tvNoService;
        this.driverNumber = tvPickUpTimeTitle;
        this.pickupNumber = tvThirdPartyName;
        this.callIcon = rivLogo;
        this.customerCallIcon = tvThirdParty;
        this.driverCallIcon = tvThirdPartyStatus;
    }

    public static CallDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the tree detached; adding or showing it is
        // left to the caller.
        View rootView = inflater.inflate(R.layout.dialogue_call, null, false);
        // Holds the ID being looked up, so after a break it still names the view that was missing.
        int id;
        // The first null lookup breaks out of this block, skipping the return and every later
        // lookup. Example: with cl_call_driver absent, cl_call_customer is found, id equals
        // R.id.cl_call_driver at the break, and the exception names that ID.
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
            // Required for inflate to succeed even though the constructor leaves customerCallIcon
            // null instead of storing it.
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
            // Order must match the second constructor's parameters exactly; clCancel goes fifth
            // and ends up in pickupIcon.
            return new CallDialogBinding((ConstraintLayout) rootView, clCallCustomer, clCallDriver, clCallPickupLocation, clCancel, clMain, ivCall, ivCallCustomer, ivCallDriver, tvCallCustomer, tvCallCustomerNumber, tvCallDriver, tvCallDriverNumber, tvPickupNumber);
        }
        // getResourceName yields the package-qualified name, so the message shows the layout ID
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here keeps a layout that lacks any required ID from producing a half-filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The constructor inflate uses. It stores each argument without a null check, except
     * ivCallCustomer: customerCallIcon is the carrier row's initials text.
     */
    public CallDialogBinding(ConstraintLayout rootView,
            ConstraintLayout clCallCustomer, ConstraintLayout clCallDriver,
            ConstraintLayout clCallPickupLocation, ConstraintLayout clCancel,
            ConstraintLayout clMain, ImageView ivCall, ImageView ivCallCustomer,
            ImageView ivCallDriver, TextView tvCallCustomer, TextView tvCallCustomerNumber,
            TextView tvCallDriver, TextView tvCallDriverNumber, TextView tvPickupNumber) {
        this.root = rootView;
        this.customerLayout = clCallCustomer;
        this.driverLayout = clCallDriver;
        this.pickupLayout = clCallPickupLocation;
        this.pickupIcon = clCancel;
        this.mainLayout = clMain;
        this.callIcon = ivCall;
        // ivCallCustomer cannot go here because an ImageView is not a TextView, so this path
        // leaves the field null.
        this.customerCallIcon = null;
        this.driverCallIcon = ivCallDriver;
        this.customerLabel = tvCallCustomer;
        this.customerNumber = tvCallCustomerNumber;
        this.driverLabel = tvCallDriver;
        this.driverNumber = tvCallDriverNumber;
        this.pickupNumber = tvPickupNumber;
    }
}
