package app.ui.binding;

import android.support.v4.media.SharedSevenViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.SharedFourViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * The third-party auto-assign screen (fragment_third_party_auto_assign). The screen has six
 * settings sections (assign order when, maximum assigned orders, send to third party, third-party
 * driver selection, fee exceeds, tip adjustment), each with a value, an edit icon, a description,
 * an input container and a save button. Views are also kept under the names the view model,
 * listeners and click handlers read: sections by their position (assignLogic, secondSection ...),
 * their edit icons as tipsOption and option1-6, their save buttons as logicOption.
 */
public final class ThirdPartyAutoAssignBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout clProgress;

    public final LinearLayout llThirdParty;

    public final LinearLayout thirdPartyOption;

    public final LinearLayout decrementButton;

    public final LinearLayout llHybrid;

    public final LinearLayout hybridOption;

    public final LinearLayout incrementButton;

    public final ImageView ivThirdParty;

    public final ImageView ivHybrid;

    public final LinearLayout hybridOptions;

    public final SwitchButton switchThirdPartyDispatch;

    public final SwitchButton autoAssignSwitch;

    public final SwitchButton autoDispatchSwitch;

    public final ConstraintLayout thirdPartyDispatchLayout;

    public final Spinner spinnerWaitingTime;

    public final Spinner waitingTimeSpinner;

    public final TextView tvWaitingTime;

    public final Spinner assignToSpinner;

    public final Spinner autoAssignSpinner;

    public final EditText etMaxAssignedOrder;

    public final EditText editTextMaxOrderAutoDispatch;

    public final EditText driverTipsText;

    public final TextView tvMaxAssignedOrder;

    public final EditText etHybridDispatchTime;

    public final EditText editTextHybridAutoDispatch;

    public final EditText waitingNoteText;

    public final TextView tvHybridDispatchTime;

    public final SharedFourViewBinding deliveryFeeSection;

    public final SharedFourViewBinding autoAssignDeliveryFee;

    public final SharedFourViewBinding logicBinding;

    public final TextView tvDeliveryFeeSummary;

    public final SharedSevenViewBinding cashTipsSection;

    public final SharedSevenViewBinding autoAssignPaymentBonus;

    public final SharedSevenViewBinding menuBinding;

    public final TextView tvDriverTipsSummary;

    public final RecyclerView rvHybridRules;

    public final ImageView ivAssignOrderWhenEdit;

    public final TextView assignLogicSummary;

    public final RelativeLayout assignLogicEditPanel;

    public final TextView assignLogicEditContent;

    public final TextView assignLogicEditActions;

    public final ImageView assignLogicEditIcon;

    public final ImageView tipsOptionOne;

    public final ImageView option1;

    public final TextView logicOptionOne;

    public final ImageView ivMaximumAssignOrdersEdit;

    public final TextView secondSectionSummary;

    public final LinearLayout secondSectionEditPanel;

    public final TextView secondSectionEditContent;

    public final TextView secondSectionEditActions;

    public final ImageView secondSectionEditIcon;

    public final ImageView tipsOptionTwo;

    public final ImageView option2;

    public final TextView logicOptionTwo;

    public final ImageView ivSendToThirdPartyEdit;

    public final TextView thirdSectionSummary;

    public final LinearLayout thirdSectionEditPanel;

    public final TextView thirdSectionEditContent;

    public final TextView thirdSectionEditActions;

    public final ImageView thirdSectionEditIcon;

    public final ImageView tipsOptionThree;

    public final ImageView option3;

    public final TextView logicOptionThree;

    public final ImageView ivThirdPartyDriverSelectionEdit;

    public final TextView fourthSectionSummary;

    public final RelativeLayout fourthSectionEditPanel;

    public final TextView fourthSectionEditContent;

    public final TextView fourthSectionEditActions;

    public final ImageView fourthSectionEditIcon;

    public final ImageView tipsOptionFour;

    public final ImageView option4;

    public final TextView logicOptionFour;

    public final ImageView ivFeeExceedsEdit;

    public final TextView fifthSectionSummary;

    public final ConstraintLayout fifthSectionEditPanel;

    public final TextView fifthSectionEditContent;

    public final TextView fifthSectionEditActions;

    public final ImageView fifthSectionEditIcon;

    public final ImageView tipsOptionFive;

    public final ImageView option5;

    public final TextView logicOptionFive;

    public final ImageView ivTipAdjustmentEdit;

    public final TextView sixthSectionSummary;

    public final ConstraintLayout sixthSectionEditPanel;

    public final TextView sixthSectionEditContent;

    public final TextView sixthSectionEditActions;

    public final ImageView sixthSectionEditIcon;

    public final ImageView tipsOptionSix;

    public final ImageView option6;

    public final TextView logicOptionSix;

    public final TextView logicOptionSeven;

    public ThirdPartyAutoAssignBinding(ConstraintLayout root, ConstraintLayout clFeeExceedsContainer, ConstraintLayout clProgress, ConstraintLayout clThirdPartyDispatchContainer, ConstraintLayout clTipAdjustmentContainer, EditText etMaximumAssignOrders, EditText etSendToThirdParty, LinearLayout groupInHouse, LinearLayout groupThirdParty, SharedFourViewBinding feeExceedsBinding, SharedSevenViewBinding tipAdjustmentBinding, ImageView ivAssignOrderWhenEdit, ImageView ivFeeExceedsEdit, ImageView ivHybrid, ImageView ivMaximumAssignOrdersEdit, ImageView ivSendToThirdPartyEdit, ImageView ivThirdParty, ImageView ivThirdPartyDriverSelectionEdit, ImageView ivTipAdjustmentEdit, LinearLayout llHybrid, LinearLayout llMaximumAssignOrdersContainer, LinearLayout llSendToThirdPartyContainer, LinearLayout llThirdParty, RecyclerView recyclerView, RelativeLayout rlAssignOrderWhenContainer, RelativeLayout rlThirdPartyDriverSelectionContainer, Spinner spinnerAssignOrderWhen, Spinner spinnerThirdPartyDriverSelection, SwitchButton switchThirdPartyDispatch, TextView tvAddNewRuleButton, TextView tvAssignOrderWhenButton, TextView tvAssignOrderWhenDescription, TextView tvAssignOrderWhenValue, TextView tvFeeExceedsButton, TextView tvFeeExceedsDescription, TextView tvFeeExceedsValue, TextView tvMaximumAssignOrdersButton, TextView tvMaximumAssignOrdersDescription, TextView tvMaximumAssignOrdersValue, TextView tvSendToThirdPartyButton, TextView tvSendToThirdPartyDescription, TextView tvSendToThirdPartyValue, TextView tvThirdPartyDriverSelectionButton, TextView tvThirdPartyDriverSelectionDescription, TextView tvThirdPartyDriverSelectionValue, TextView tvTipAdjustmentButton, TextView tvTipAdjustmentDescription, TextView tvTipAdjustmentValue) {
        this.root = root;
        this.clProgress = clProgress;
        this.llThirdParty = llThirdParty;
        this.thirdPartyOption = llThirdParty;
        this.decrementButton = llThirdParty;
        this.llHybrid = llHybrid;
        this.hybridOption = llHybrid;
        this.incrementButton = llHybrid;
        this.ivThirdParty = ivThirdParty;
        this.ivHybrid = ivHybrid;
        this.hybridOptions = groupInHouse;
        this.switchThirdPartyDispatch = switchThirdPartyDispatch;
        this.autoAssignSwitch = switchThirdPartyDispatch;
        this.autoDispatchSwitch = switchThirdPartyDispatch;
        this.thirdPartyDispatchLayout = clThirdPartyDispatchContainer;
        this.spinnerWaitingTime = spinnerAssignOrderWhen;
        this.waitingTimeSpinner = spinnerAssignOrderWhen;
        this.tvWaitingTime = tvAssignOrderWhenValue;
        this.assignToSpinner = spinnerThirdPartyDriverSelection;
        this.autoAssignSpinner = spinnerThirdPartyDriverSelection;
        this.etMaxAssignedOrder = etMaximumAssignOrders;
        this.editTextMaxOrderAutoDispatch = etMaximumAssignOrders;
        this.driverTipsText = etMaximumAssignOrders;
        this.tvMaxAssignedOrder = tvMaximumAssignOrdersValue;
        this.etHybridDispatchTime = etSendToThirdParty;
        this.editTextHybridAutoDispatch = etSendToThirdParty;
        this.waitingNoteText = etSendToThirdParty;
        this.tvHybridDispatchTime = tvSendToThirdPartyValue;
        this.deliveryFeeSection = feeExceedsBinding;
        this.autoAssignDeliveryFee = feeExceedsBinding;
        this.logicBinding = feeExceedsBinding;
        this.tvDeliveryFeeSummary = tvFeeExceedsValue;
        this.cashTipsSection = tipAdjustmentBinding;
        this.autoAssignPaymentBonus = tipAdjustmentBinding;
        this.menuBinding = tipAdjustmentBinding;
        this.tvDriverTipsSummary = tvTipAdjustmentValue;
        this.rvHybridRules = recyclerView;
        this.ivAssignOrderWhenEdit = ivAssignOrderWhenEdit;
        this.assignLogicSummary = tvAssignOrderWhenValue;
        this.assignLogicEditPanel = rlAssignOrderWhenContainer;
        this.assignLogicEditContent = tvAssignOrderWhenDescription;
        this.assignLogicEditActions = tvAssignOrderWhenButton;
        this.assignLogicEditIcon = ivAssignOrderWhenEdit;
        this.tipsOptionOne = ivAssignOrderWhenEdit;
        this.option1 = ivAssignOrderWhenEdit;
        this.logicOptionOne = tvAssignOrderWhenButton;
        this.ivMaximumAssignOrdersEdit = ivMaximumAssignOrdersEdit;
        this.secondSectionSummary = tvMaximumAssignOrdersValue;
        this.secondSectionEditPanel = llMaximumAssignOrdersContainer;
        this.secondSectionEditContent = tvMaximumAssignOrdersDescription;
        this.secondSectionEditActions = tvMaximumAssignOrdersButton;
        this.secondSectionEditIcon = ivMaximumAssignOrdersEdit;
        this.tipsOptionTwo = ivMaximumAssignOrdersEdit;
        this.option2 = ivMaximumAssignOrdersEdit;
        this.logicOptionTwo = tvMaximumAssignOrdersButton;
        this.ivSendToThirdPartyEdit = ivSendToThirdPartyEdit;
        this.thirdSectionSummary = tvSendToThirdPartyValue;
        this.thirdSectionEditPanel = llSendToThirdPartyContainer;
        this.thirdSectionEditContent = tvSendToThirdPartyDescription;
        this.thirdSectionEditActions = tvSendToThirdPartyButton;
        this.thirdSectionEditIcon = ivSendToThirdPartyEdit;
        this.tipsOptionThree = ivSendToThirdPartyEdit;
        this.option3 = ivSendToThirdPartyEdit;
        this.logicOptionThree = tvSendToThirdPartyButton;
        this.ivThirdPartyDriverSelectionEdit = ivThirdPartyDriverSelectionEdit;
        this.fourthSectionSummary = tvThirdPartyDriverSelectionValue;
        this.fourthSectionEditPanel = rlThirdPartyDriverSelectionContainer;
        this.fourthSectionEditContent = tvThirdPartyDriverSelectionDescription;
        this.fourthSectionEditActions = tvThirdPartyDriverSelectionButton;
        this.fourthSectionEditIcon = ivThirdPartyDriverSelectionEdit;
        this.tipsOptionFour = ivThirdPartyDriverSelectionEdit;
        this.option4 = ivThirdPartyDriverSelectionEdit;
        this.logicOptionFour = tvThirdPartyDriverSelectionButton;
        this.ivFeeExceedsEdit = ivFeeExceedsEdit;
        this.fifthSectionSummary = tvFeeExceedsValue;
        this.fifthSectionEditPanel = clFeeExceedsContainer;
        this.fifthSectionEditContent = tvFeeExceedsDescription;
        this.fifthSectionEditActions = tvFeeExceedsButton;
        this.fifthSectionEditIcon = ivFeeExceedsEdit;
        this.tipsOptionFive = ivFeeExceedsEdit;
        this.option5 = ivFeeExceedsEdit;
        this.logicOptionFive = tvFeeExceedsButton;
        this.ivTipAdjustmentEdit = ivTipAdjustmentEdit;
        this.sixthSectionSummary = tvTipAdjustmentValue;
        this.sixthSectionEditPanel = clTipAdjustmentContainer;
        this.sixthSectionEditContent = tvTipAdjustmentDescription;
        this.sixthSectionEditActions = tvTipAdjustmentButton;
        this.sixthSectionEditIcon = ivTipAdjustmentEdit;
        this.tipsOptionSix = ivTipAdjustmentEdit;
        this.option6 = ivTipAdjustmentEdit;
        this.logicOptionSix = tvTipAdjustmentButton;
        this.logicOptionSeven = tvAddNewRuleButton;
    }
}
