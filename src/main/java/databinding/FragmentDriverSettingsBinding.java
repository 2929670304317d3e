package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.R;

public final class FragmentDriverSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public final EditText etBaseDistance;

    public final EditText etDeliveryFee;

    public final EditText etDriverResponseTime;

    public final EditText etPaymentBaseDistance;

    public final EditText etPerDelivery;

    public final EditText etPerDistance;

    public final EditText etTips;

    public final ImageView ivPicturePod;

    public final ImageView ivSignatureOrPicturePod;

    public final ImageView ivSignatureOrPicturePod1;

    public final ImageView ivSignaturePicturePod;

    public final ImageView ivSignaturePicturePod1;

    public final ImageView ivSignaturePod;

    public final LinearLayout llPicturePod;

    public final LinearLayout llSignatureOrPicturePod;

    public final LinearLayout llSignaturePicturePod;

    public final LinearLayout llSignaturePod;

    public final SwitchButton switchAutoAccept;

    public final SwitchButton switchDeliveryFee;

    public final SwitchButton switchItemCheck;

    public final SwitchButton switchOnlineDrivers;

    public final SwitchButton switchPerDelivery;

    public final SwitchButton switchPerDistance;

    public final SwitchButton switchProofOfDelivery;

    public final SwitchButton switchRequireIdScanning;

    public final SwitchButton switchRouteReOptimize;

    public final SwitchButton switchShowCustomerInfo;

    public final SwitchButton switchShowEarningInfo;

    public final SwitchButton switchShowOrderItemPrice;

    public final SwitchButton switchTips;

    private FragmentDriverSettingsBinding(ConstraintLayout rootView, EditText etBaseDistance, EditText etDeliveryFee, EditText etDriverResponseTime, EditText etPaymentBaseDistance, EditText etPerDelivery, EditText etPerDistance, EditText etTips, ImageView ivPicturePod, ImageView ivSignatureOrPicturePod, ImageView ivSignatureOrPicturePod1, ImageView ivSignaturePicturePod, ImageView ivSignaturePicturePod1, ImageView ivSignaturePod, LinearLayout llPicturePod, LinearLayout llSignatureOrPicturePod, LinearLayout llSignaturePicturePod, LinearLayout llSignaturePod, SwitchButton switchAutoAccept, SwitchButton switchDeliveryFee, SwitchButton switchItemCheck, SwitchButton switchOnlineDrivers, SwitchButton switchPerDelivery, SwitchButton switchPerDistance, SwitchButton switchProofOfDelivery, SwitchButton switchRequireIdScanning, SwitchButton switchRouteReOptimize, SwitchButton switchShowCustomerInfo, SwitchButton switchShowEarningInfo, SwitchButton switchShowOrderItemPrice, SwitchButton switchTips) {
        this.rootView = rootView;
        this.etBaseDistance = etBaseDistance;
        this.etDeliveryFee = etDeliveryFee;
        this.etDriverResponseTime = etDriverResponseTime;
        this.etPaymentBaseDistance = etPaymentBaseDistance;
        this.etPerDelivery = etPerDelivery;
        this.etPerDistance = etPerDistance;
        this.etTips = etTips;
        this.ivPicturePod = ivPicturePod;
        this.ivSignatureOrPicturePod = ivSignatureOrPicturePod;
        this.ivSignatureOrPicturePod1 = ivSignatureOrPicturePod1;
        this.ivSignaturePicturePod = ivSignaturePicturePod;
        this.ivSignaturePicturePod1 = ivSignaturePicturePod1;
        this.ivSignaturePod = ivSignaturePod;
        this.llPicturePod = llPicturePod;
        this.llSignatureOrPicturePod = llSignatureOrPicturePod;
        this.llSignaturePicturePod = llSignaturePicturePod;
        this.llSignaturePod = llSignaturePod;
        this.switchAutoAccept = switchAutoAccept;
        this.switchDeliveryFee = switchDeliveryFee;
        this.switchItemCheck = switchItemCheck;
        this.switchOnlineDrivers = switchOnlineDrivers;
        this.switchPerDelivery = switchPerDelivery;
        this.switchPerDistance = switchPerDistance;
        this.switchProofOfDelivery = switchProofOfDelivery;
        this.switchRequireIdScanning = switchRequireIdScanning;
        this.switchRouteReOptimize = switchRouteReOptimize;
        this.switchShowCustomerInfo = switchShowCustomerInfo;
        this.switchShowEarningInfo = switchShowEarningInfo;
        this.switchShowOrderItemPrice = switchShowOrderItemPrice;
        this.switchTips = switchTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentDriverSettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.et_base_distance;
            EditText etBaseDistance = ViewBindings.findChildViewById(rootView, id);
            if (etBaseDistance == null) {
                break missingId;
            }
            id = R.id.et_delivery_fee;
            EditText etDeliveryFee = ViewBindings.findChildViewById(rootView, id);
            if (etDeliveryFee == null) {
                break missingId;
            }
            id = R.id.et_driver_response_time;
            EditText etDriverResponseTime = ViewBindings.findChildViewById(rootView, id);
            if (etDriverResponseTime == null) {
                break missingId;
            }
            id = R.id.et_payment_base_distance;
            EditText etPaymentBaseDistance = ViewBindings.findChildViewById(rootView, id);
            if (etPaymentBaseDistance == null) {
                break missingId;
            }
            id = R.id.et_per_delivery;
            EditText etPerDelivery = ViewBindings.findChildViewById(rootView, id);
            if (etPerDelivery == null) {
                break missingId;
            }
            id = R.id.et_per_distance;
            EditText etPerDistance = ViewBindings.findChildViewById(rootView, id);
            if (etPerDistance == null) {
                break missingId;
            }
            id = R.id.et_tips;
            EditText etTips = ViewBindings.findChildViewById(rootView, id);
            if (etTips == null) {
                break missingId;
            }
            id = R.id.iv_picture_pod;
            ImageView ivPicturePod = ViewBindings.findChildViewById(rootView, id);
            if (ivPicturePod == null) {
                break missingId;
            }
            id = R.id.iv_signature_or_picture_pod;
            ImageView ivSignatureOrPicturePod = ViewBindings.findChildViewById(rootView, id);
            if (ivSignatureOrPicturePod == null) {
                break missingId;
            }
            id = R.id.iv_signature_or_picture_pod1;
            ImageView ivSignatureOrPicturePod1 = ViewBindings.findChildViewById(rootView, id);
            if (ivSignatureOrPicturePod1 == null) {
                break missingId;
            }
            id = R.id.iv_signature_picture_pod;
            ImageView ivSignaturePicturePod = ViewBindings.findChildViewById(rootView, id);
            if (ivSignaturePicturePod == null) {
                break missingId;
            }
            id = R.id.iv_signature_picture_pod1;
            ImageView ivSignaturePicturePod1 = ViewBindings.findChildViewById(rootView, id);
            if (ivSignaturePicturePod1 == null) {
                break missingId;
            }
            id = R.id.iv_signature_pod;
            ImageView ivSignaturePod = ViewBindings.findChildViewById(rootView, id);
            if (ivSignaturePod == null) {
                break missingId;
            }
            id = R.id.ll_picture_pod;
            LinearLayout llPicturePod = ViewBindings.findChildViewById(rootView, id);
            if (llPicturePod == null) {
                break missingId;
            }
            id = R.id.ll_signature_or_picture_pod;
            LinearLayout llSignatureOrPicturePod = ViewBindings.findChildViewById(rootView, id);
            if (llSignatureOrPicturePod == null) {
                break missingId;
            }
            id = R.id.ll_signature_picture_pod;
            LinearLayout llSignaturePicturePod = ViewBindings.findChildViewById(rootView, id);
            if (llSignaturePicturePod == null) {
                break missingId;
            }
            id = R.id.ll_signature_pod;
            LinearLayout llSignaturePod = ViewBindings.findChildViewById(rootView, id);
            if (llSignaturePod == null) {
                break missingId;
            }
            id = R.id.switch_auto_accept;
            SwitchButton switchAutoAccept = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoAccept == null) {
                break missingId;
            }
            id = R.id.switch_delivery_fee;
            SwitchButton switchDeliveryFee = ViewBindings.findChildViewById(rootView, id);
            if (switchDeliveryFee == null) {
                break missingId;
            }
            id = R.id.switch_item_check;
            SwitchButton switchItemCheck = ViewBindings.findChildViewById(rootView, id);
            if (switchItemCheck == null) {
                break missingId;
            }
            id = R.id.switch_online_drivers;
            SwitchButton switchOnlineDrivers = ViewBindings.findChildViewById(rootView, id);
            if (switchOnlineDrivers == null) {
                break missingId;
            }
            id = R.id.switch_per_delivery;
            SwitchButton switchPerDelivery = ViewBindings.findChildViewById(rootView, id);
            if (switchPerDelivery == null) {
                break missingId;
            }
            id = R.id.switch_per_distance;
            SwitchButton switchPerDistance = ViewBindings.findChildViewById(rootView, id);
            if (switchPerDistance == null) {
                break missingId;
            }
            id = R.id.switch_proof_of_delivery;
            SwitchButton switchProofOfDelivery = ViewBindings.findChildViewById(rootView, id);
            if (switchProofOfDelivery == null) {
                break missingId;
            }
            id = R.id.switch_require_id_scanning;
            SwitchButton switchRequireIdScanning = ViewBindings.findChildViewById(rootView, id);
            if (switchRequireIdScanning == null) {
                break missingId;
            }
            id = R.id.switch_route_re_optimize;
            SwitchButton switchRouteReOptimize = ViewBindings.findChildViewById(rootView, id);
            if (switchRouteReOptimize == null) {
                break missingId;
            }
            id = R.id.switch_show_customer_info;
            SwitchButton switchShowCustomerInfo = ViewBindings.findChildViewById(rootView, id);
            if (switchShowCustomerInfo == null) {
                break missingId;
            }
            id = R.id.switch_show_earning_info;
            SwitchButton switchShowEarningInfo = ViewBindings.findChildViewById(rootView, id);
            if (switchShowEarningInfo == null) {
                break missingId;
            }
            id = R.id.switch_show_order_item_price;
            SwitchButton switchShowOrderItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (switchShowOrderItemPrice == null) {
                break missingId;
            }
            id = R.id.switch_tips;
            SwitchButton switchTips = ViewBindings.findChildViewById(rootView, id);
            if (switchTips == null) {
                break missingId;
            }
            return new FragmentDriverSettingsBinding((ConstraintLayout) rootView, etBaseDistance, etDeliveryFee, etDriverResponseTime, etPaymentBaseDistance, etPerDelivery, etPerDistance, etTips, ivPicturePod, ivSignatureOrPicturePod, ivSignatureOrPicturePod1, ivSignaturePicturePod, ivSignaturePicturePod1, ivSignaturePod, llPicturePod, llSignatureOrPicturePod, llSignaturePicturePod, llSignaturePod, switchAutoAccept, switchDeliveryFee, switchItemCheck, switchOnlineDrivers, switchPerDelivery, switchPerDistance, switchProofOfDelivery, switchRequireIdScanning, switchRouteReOptimize, switchShowCustomerInfo, switchShowEarningInfo, switchShowOrderItemPrice, switchTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
