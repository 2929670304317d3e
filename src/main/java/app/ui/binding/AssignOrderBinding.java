package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Shared by the failed-delivery note dialog and the third-party services screen. Each constructor
 * fills the fields of its layout and leaves the others null; the int argument only tells them apart.
 */
public final class AssignOrderBinding {
    private final ConstraintLayout root;

    public final ImageView closeIcon;

    public final EditText noteInput;

    public final TextView orderNumberText;

    public final TextView submitText;

    public final TextView tvLocalDeliveryServices;

    public final TextView tvThirdPartyUpgrade;

    public final LinearLayout thirdPartyServicesLayout;

    public final TextView tvThirdPartyServiceTitle;

    public final ConstraintLayout starterPlanLayout;

    public final ConstraintLayout noServicesLayout;

    public AssignOrderBinding(ConstraintLayout root, EditText etNote, ImageView ivClose, LinearLayout llNote, TextView tvCustomerName, TextView tvNoteTitle, TextView tvOrderCost, TextView tvOrderNumber, TextView tvPlacementTime, TextView tvSubmit, TextView tvTitleOrderInfo, TextView tvTitleProofOfDelivery) {
        this.root = root;
        this.noteInput = etNote;
        this.closeIcon = ivClose;
        this.orderNumberText = tvOrderNumber;
        this.submitText = tvSubmit;
        this.tvLocalDeliveryServices = null;
        this.tvThirdPartyUpgrade = null;
        this.thirdPartyServicesLayout = null;
        this.tvThirdPartyServiceTitle = null;
        this.starterPlanLayout = null;
        this.noServicesLayout = null;
    }

    public AssignOrderBinding(ConstraintLayout root, ConstraintLayout clLocalDeliveryServicesContainer, ConstraintLayout clThirdPartyUpgradeContainer, LinearLayout llThirdPartyListContainer, ScrollView scrollview, TextView tvLocalDeliveryServices, TextView tvLocalDeliveryServicesDescription, TextView tvLocalDeliveryServicesTitle, TextView tvThirdPartyServiceTitle, TextView tvThirdPartyUpgrade, TextView tvThirdPartyUpgradeDescription, TextView tvThirdPartyUpgradeTitle, int variant) {
        this.root = root;
        this.tvLocalDeliveryServices = tvLocalDeliveryServices;
        this.tvThirdPartyUpgrade = tvThirdPartyUpgrade;
        this.closeIcon = null;
        this.noteInput = null;
        this.orderNumberText = null;
        this.submitText = null;
        this.thirdPartyServicesLayout = llThirdPartyListContainer;
        this.tvThirdPartyServiceTitle = tvThirdPartyServiceTitle;
        this.starterPlanLayout = clThirdPartyUpgradeContainer;
        this.noServicesLayout = clLocalDeliveryServicesContainer;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

}
