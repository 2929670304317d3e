package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.R;

/**
 * The driver settings screen (fragment_driver_settings). Several views are also kept under the
 * second name the view model, listeners and callbacks read: the flag switches by the order the
 * view model posts them in, the proof-of-delivery rows by the mode they select.
 */
public final class DriverSettingsBinding {
    public final ConstraintLayout root;

    public final EditText etDriverResponseTime;

    public final SwitchButton switchAutoAccept;

    public final TextView tvUpgradeAccountPlan;

    public final SwitchButton switchRequireIdScanning;

    public final SwitchButton switchShowOrderItemPrice;

    public final SwitchButton switchOnlineDrivers;

    public final SwitchButton switchShowCustomerInfo;

    public final SwitchButton switchShowEarningInfo;

    public final TextView tvUpgradeEnforcedPickup;

    public final SwitchButton switchItemCheck;

    public final TextView tvUpgradeRouting;

    public final SwitchButton switchRouteReOptimize;

    public final TextView tvUpgradePod;

    public final LinearLayout llSignaturePod;

    public final ImageView ivSignaturePod;

    public final LinearLayout llPicturePod;

    public final ImageView ivPicturePod;

    public final LinearLayout llSignaturePicturePod;

    public final ImageView ivSignaturePicturePod;

    public final ImageView ivSignaturePicturePod1;

    public final LinearLayout llSignatureOrPicturePod;

    public final ImageView ivSignatureOrPicturePod;

    public final ImageView ivSignatureOrPicturePod1;

    public final TextView tvCurrencyLabel;

    public final SwitchButton switchPerDelivery;

    public final LinearLayout llPerDeliveryInputContainer;

    public final EditText etPerDelivery;

    public final TextView tvPerCurrencyLabel;

    public final SwitchButton switchPerDistance;

    public final LinearLayout llPerDistanceInputContainer;

    public final EditText etPerDistance;

    public final TextView tvPerCurrencyAltLabel;

    public final EditText etBaseDistance;

    public final TextView tvDistanceUnitLabel;

    public final EditText etPaymentBaseDistance;

    public final SwitchButton switchDeliveryFee;

    public final LinearLayout llPerDeliveryFeeInputContainer;

    public final EditText etDeliveryFee;

    public final SwitchButton switchTips;

    public final LinearLayout llPerTipsInputContainer;

    public final EditText etTips;

    public final TextView tvTotalPay;

    public final EditText minutesText;

    public final TextView driverSettingMinDriverTimeOutTextWarning;

    public final TextView responseTimeContainer;

    public final ConstraintLayout appModeLayout;

    public final RadioGroup appModeGroup;

    public final SwitchButton accountPlanFeatureView;

    public final SwitchButton enforcedPickupFeatureView;

    public final SwitchButton routingFeatureView;

    public final SwitchButton primarySwitch;

    public final SwitchButton enableRadio;

    public final SwitchButton disableRadio;

    public final SwitchButton secondarySwitch;

    public final SwitchButton allowRadio;

    public final SwitchButton denyRadio;

    public final SwitchButton optionalSwitch;

    public final SwitchButton extraSwitch;

    public final SwitchButton swPod;

    public final SwitchButton switchProofOfDelivery;

    public final LinearLayout llPodOptionsContainer;

    public final LinearLayout podOptionsLayout;

    public final LinearLayout defaultOptionButton;

    public final LinearLayout customOptionButton;

    public final LinearLayout disabledOptionButton;

    public final LinearLayout allOptionButton;

    public final LinearLayout perDeliveryFeeContainer;

    public final EditText perDeliveryFeeInput;

    public final SwitchButton swPerDelivery;

    public final LinearLayout perDistanceFeeContainer;

    public final EditText perDistanceFeeInput;

    public final SwitchButton swPerDistance;

    public final EditText etBaseDistancePay;

    public final LinearLayout percentageFeeContainer;

    public final EditText etPercentageFee;

    public final EditText percentageFeeInput;

    public final SwitchButton swPercentageFee;

    public final LinearLayout percentageTipsContainer;

    public final EditText etPercentageTips;

    public final EditText percentageTipsInput;

    public final SwitchButton swPercentageTips;

    public DriverSettingsBinding(ConstraintLayout root, EditText etDriverResponseTime, TextView tvResponseTimeWarning, SwitchButton switchAutoAccept, ConstraintLayout clAppMode, RadioGroup rgAppMode, TextView tvUpgradeAccountPlan, SwitchButton switchRequireIdScanning, SwitchButton switchShowOrderItemPrice, SwitchButton switchOnlineDrivers, SwitchButton switchShowCustomerInfo, SwitchButton switchShowEarningInfo, TextView tvUpgradeEnforcedPickup, SwitchButton switchItemCheck, TextView tvUpgradeRouting, SwitchButton switchRouteReOptimize, TextView tvUpgradePod, SwitchButton switchProofOfDelivery, LinearLayout llPodOptionsContainer, LinearLayout llSignaturePod, ImageView ivSignaturePod, LinearLayout llPicturePod, ImageView ivPicturePod, LinearLayout llSignaturePicturePod, ImageView ivSignaturePicturePod, ImageView ivSignaturePicturePod1, LinearLayout llSignatureOrPicturePod, ImageView ivSignatureOrPicturePod, ImageView ivSignatureOrPicturePod1, TextView tvCurrencyLabel, SwitchButton switchPerDelivery, LinearLayout llPerDeliveryInputContainer, EditText etPerDelivery, TextView tvPerCurrencyLabel, SwitchButton switchPerDistance, LinearLayout llPerDistanceInputContainer, EditText etPerDistance, TextView tvPerCurrencyAltLabel, EditText etBaseDistance, TextView tvDistanceUnitLabel, EditText etPaymentBaseDistance, SwitchButton switchDeliveryFee, LinearLayout llPerDeliveryFeeInputContainer, EditText etDeliveryFee, SwitchButton switchTips, LinearLayout llPerTipsInputContainer, EditText etTips, TextView tvTotalPay) {
        this.root = root;
        this.etDriverResponseTime = etDriverResponseTime;
        this.switchAutoAccept = switchAutoAccept;
        this.tvUpgradeAccountPlan = tvUpgradeAccountPlan;
        this.switchRequireIdScanning = switchRequireIdScanning;
        this.switchShowOrderItemPrice = switchShowOrderItemPrice;
        this.switchOnlineDrivers = switchOnlineDrivers;
        this.switchShowCustomerInfo = switchShowCustomerInfo;
        this.switchShowEarningInfo = switchShowEarningInfo;
        this.tvUpgradeEnforcedPickup = tvUpgradeEnforcedPickup;
        this.switchItemCheck = switchItemCheck;
        this.tvUpgradeRouting = tvUpgradeRouting;
        this.switchRouteReOptimize = switchRouteReOptimize;
        this.tvUpgradePod = tvUpgradePod;
        this.llSignaturePod = llSignaturePod;
        this.ivSignaturePod = ivSignaturePod;
        this.llPicturePod = llPicturePod;
        this.ivPicturePod = ivPicturePod;
        this.llSignaturePicturePod = llSignaturePicturePod;
        this.ivSignaturePicturePod = ivSignaturePicturePod;
        this.ivSignaturePicturePod1 = ivSignaturePicturePod1;
        this.llSignatureOrPicturePod = llSignatureOrPicturePod;
        this.ivSignatureOrPicturePod = ivSignatureOrPicturePod;
        this.ivSignatureOrPicturePod1 = ivSignatureOrPicturePod1;
        this.tvCurrencyLabel = tvCurrencyLabel;
        this.switchPerDelivery = switchPerDelivery;
        this.llPerDeliveryInputContainer = llPerDeliveryInputContainer;
        this.etPerDelivery = etPerDelivery;
        this.tvPerCurrencyLabel = tvPerCurrencyLabel;
        this.switchPerDistance = switchPerDistance;
        this.llPerDistanceInputContainer = llPerDistanceInputContainer;
        this.etPerDistance = etPerDistance;
        this.tvPerCurrencyAltLabel = tvPerCurrencyAltLabel;
        this.etBaseDistance = etBaseDistance;
        this.tvDistanceUnitLabel = tvDistanceUnitLabel;
        this.etPaymentBaseDistance = etPaymentBaseDistance;
        this.switchDeliveryFee = switchDeliveryFee;
        this.llPerDeliveryFeeInputContainer = llPerDeliveryFeeInputContainer;
        this.etDeliveryFee = etDeliveryFee;
        this.switchTips = switchTips;
        this.llPerTipsInputContainer = llPerTipsInputContainer;
        this.etTips = etTips;
        this.tvTotalPay = tvTotalPay;
        this.minutesText = etDriverResponseTime;
        this.driverSettingMinDriverTimeOutTextWarning = tvResponseTimeWarning;
        this.responseTimeContainer = tvResponseTimeWarning;
        this.appModeLayout = clAppMode;
        this.appModeGroup = rgAppMode;
        this.accountPlanFeatureView = switchRequireIdScanning;
        this.enforcedPickupFeatureView = switchItemCheck;
        this.routingFeatureView = switchRouteReOptimize;
        this.primarySwitch = switchItemCheck;
        this.enableRadio = switchShowEarningInfo;
        this.disableRadio = switchShowCustomerInfo;
        this.secondarySwitch = switchRequireIdScanning;
        this.allowRadio = switchShowOrderItemPrice;
        this.denyRadio = switchOnlineDrivers;
        this.optionalSwitch = switchRouteReOptimize;
        this.extraSwitch = switchAutoAccept;
        this.swPod = switchProofOfDelivery;
        this.switchProofOfDelivery = switchProofOfDelivery;
        this.llPodOptionsContainer = llPodOptionsContainer;
        this.podOptionsLayout = llPodOptionsContainer;
        this.defaultOptionButton = llSignaturePicturePod;
        this.customOptionButton = llPicturePod;
        this.disabledOptionButton = llSignaturePod;
        this.allOptionButton = llSignatureOrPicturePod;
        this.perDeliveryFeeContainer = llPerDeliveryInputContainer;
        this.perDeliveryFeeInput = etPerDelivery;
        this.swPerDelivery = switchPerDelivery;
        this.perDistanceFeeContainer = llPerDistanceInputContainer;
        this.perDistanceFeeInput = etPerDistance;
        this.swPerDistance = switchPerDistance;
        this.etBaseDistancePay = etPaymentBaseDistance;
        this.percentageFeeContainer = llPerDeliveryFeeInputContainer;
        this.etPercentageFee = etDeliveryFee;
        this.percentageFeeInput = etDeliveryFee;
        this.swPercentageFee = switchDeliveryFee;
        this.percentageTipsContainer = llPerTipsInputContainer;
        this.etPercentageTips = etTips;
        this.percentageTipsInput = etTips;
        this.swPercentageTips = switchTips;
    }

    public static DriverSettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.et_driver_response_time;
            EditText etDriverResponseTime = ViewBindings.findChildViewById(rootView, id);
            if (etDriverResponseTime == null) {
                break missingId;
            }
            id = R.id.driver_setting_min_driver_time_out_text_warning;
            TextView tvResponseTimeWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvResponseTimeWarning == null) {
                break missingId;
            }
            id = R.id.switch_auto_accept;
            SwitchButton switchAutoAccept = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoAccept == null) {
                break missingId;
            }
            id = R.id.cl_app_mode;
            ConstraintLayout clAppMode = ViewBindings.findChildViewById(rootView, id);
            if (clAppMode == null) {
                break missingId;
            }
            id = R.id.rg_app_mode;
            RadioGroup rgAppMode = ViewBindings.findChildViewById(rootView, id);
            if (rgAppMode == null) {
                break missingId;
            }
            id = R.id.tv_upgrade_account_plan;
            TextView tvUpgradeAccountPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeAccountPlan == null) {
                break missingId;
            }
            id = R.id.switch_require_id_scanning;
            SwitchButton switchRequireIdScanning = ViewBindings.findChildViewById(rootView, id);
            if (switchRequireIdScanning == null) {
                break missingId;
            }
            id = R.id.switch_show_order_item_price;
            SwitchButton switchShowOrderItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (switchShowOrderItemPrice == null) {
                break missingId;
            }
            id = R.id.switch_online_drivers;
            SwitchButton switchOnlineDrivers = ViewBindings.findChildViewById(rootView, id);
            if (switchOnlineDrivers == null) {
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
            id = R.id.tv_upgrade_enforced_pickup;
            TextView tvUpgradeEnforcedPickup = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeEnforcedPickup == null) {
                break missingId;
            }
            id = R.id.switch_item_check;
            SwitchButton switchItemCheck = ViewBindings.findChildViewById(rootView, id);
            if (switchItemCheck == null) {
                break missingId;
            }
            id = R.id.tv_upgrade_routing;
            TextView tvUpgradeRouting = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeRouting == null) {
                break missingId;
            }
            id = R.id.switch_route_re_optimize;
            SwitchButton switchRouteReOptimize = ViewBindings.findChildViewById(rootView, id);
            if (switchRouteReOptimize == null) {
                break missingId;
            }
            id = R.id.tv_upgrade_pod;
            TextView tvUpgradePod = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradePod == null) {
                break missingId;
            }
            id = R.id.switch_proof_of_delivery;
            SwitchButton switchProofOfDelivery = ViewBindings.findChildViewById(rootView, id);
            if (switchProofOfDelivery == null) {
                break missingId;
            }
            id = R.id.ll_pod_options_container;
            LinearLayout llPodOptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPodOptionsContainer == null) {
                break missingId;
            }
            id = R.id.ll_signature_pod;
            LinearLayout llSignaturePod = ViewBindings.findChildViewById(rootView, id);
            if (llSignaturePod == null) {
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
            id = R.id.iv_picture_pod;
            ImageView ivPicturePod = ViewBindings.findChildViewById(rootView, id);
            if (ivPicturePod == null) {
                break missingId;
            }
            id = R.id.ll_signature_picture_pod;
            LinearLayout llSignaturePicturePod = ViewBindings.findChildViewById(rootView, id);
            if (llSignaturePicturePod == null) {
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
            id = R.id.ll_signature_or_picture_pod;
            LinearLayout llSignatureOrPicturePod = ViewBindings.findChildViewById(rootView, id);
            if (llSignatureOrPicturePod == null) {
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
            id = R.id.tv_currency_label;
            TextView tvCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyLabel == null) {
                break missingId;
            }
            id = R.id.switch_per_delivery;
            SwitchButton switchPerDelivery = ViewBindings.findChildViewById(rootView, id);
            if (switchPerDelivery == null) {
                break missingId;
            }
            id = R.id.ll_per_delivery_input_container;
            LinearLayout llPerDeliveryInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPerDeliveryInputContainer == null) {
                break missingId;
            }
            id = R.id.et_per_delivery;
            EditText etPerDelivery = ViewBindings.findChildViewById(rootView, id);
            if (etPerDelivery == null) {
                break missingId;
            }
            id = R.id.tv_per_currency_label;
            TextView tvPerCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPerCurrencyLabel == null) {
                break missingId;
            }
            id = R.id.switch_per_distance;
            SwitchButton switchPerDistance = ViewBindings.findChildViewById(rootView, id);
            if (switchPerDistance == null) {
                break missingId;
            }
            id = R.id.ll_per_distance_input_container;
            LinearLayout llPerDistanceInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPerDistanceInputContainer == null) {
                break missingId;
            }
            id = R.id.et_per_distance;
            EditText etPerDistance = ViewBindings.findChildViewById(rootView, id);
            if (etPerDistance == null) {
                break missingId;
            }
            id = R.id.tv_per_currency_alt_label;
            TextView tvPerCurrencyAltLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPerCurrencyAltLabel == null) {
                break missingId;
            }
            id = R.id.et_base_distance;
            EditText etBaseDistance = ViewBindings.findChildViewById(rootView, id);
            if (etBaseDistance == null) {
                break missingId;
            }
            id = R.id.tv_distance_unit_label;
            TextView tvDistanceUnitLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceUnitLabel == null) {
                break missingId;
            }
            id = R.id.et_payment_base_distance;
            EditText etPaymentBaseDistance = ViewBindings.findChildViewById(rootView, id);
            if (etPaymentBaseDistance == null) {
                break missingId;
            }
            id = R.id.switch_delivery_fee;
            SwitchButton switchDeliveryFee = ViewBindings.findChildViewById(rootView, id);
            if (switchDeliveryFee == null) {
                break missingId;
            }
            id = R.id.ll_per_delivery_fee_input_container;
            LinearLayout llPerDeliveryFeeInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPerDeliveryFeeInputContainer == null) {
                break missingId;
            }
            id = R.id.et_delivery_fee;
            EditText etDeliveryFee = ViewBindings.findChildViewById(rootView, id);
            if (etDeliveryFee == null) {
                break missingId;
            }
            id = R.id.switch_tips;
            SwitchButton switchTips = ViewBindings.findChildViewById(rootView, id);
            if (switchTips == null) {
                break missingId;
            }
            id = R.id.ll_per_tips_input_container;
            LinearLayout llPerTipsInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPerTipsInputContainer == null) {
                break missingId;
            }
            id = R.id.et_tips;
            EditText etTips = ViewBindings.findChildViewById(rootView, id);
            if (etTips == null) {
                break missingId;
            }
            id = R.id.tv_total_pay;
            TextView tvTotalPay = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPay == null) {
                break missingId;
            }
            return new DriverSettingsBinding((ConstraintLayout) rootView, etDriverResponseTime, tvResponseTimeWarning, switchAutoAccept, clAppMode, rgAppMode, tvUpgradeAccountPlan, switchRequireIdScanning, switchShowOrderItemPrice, switchOnlineDrivers, switchShowCustomerInfo, switchShowEarningInfo, tvUpgradeEnforcedPickup, switchItemCheck, tvUpgradeRouting, switchRouteReOptimize, tvUpgradePod, switchProofOfDelivery, llPodOptionsContainer, llSignaturePod, ivSignaturePod, llPicturePod, ivPicturePod, llSignaturePicturePod, ivSignaturePicturePod, ivSignaturePicturePod1, llSignatureOrPicturePod, ivSignatureOrPicturePod, ivSignatureOrPicturePod1, tvCurrencyLabel, switchPerDelivery, llPerDeliveryInputContainer, etPerDelivery, tvPerCurrencyLabel, switchPerDistance, llPerDistanceInputContainer, etPerDistance, tvPerCurrencyAltLabel, etBaseDistance, tvDistanceUnitLabel, etPaymentBaseDistance, switchDeliveryFee, llPerDeliveryFeeInputContainer, etDeliveryFee, switchTips, llPerTipsInputContainer, etTips, tvTotalPay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
