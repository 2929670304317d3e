package app.ui.binding;

import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The order edit screen: customer and pickup fields, delivery time, cost fields and save button.
 */
public final class OrderEditBinding {
    public final EditText etDeliveryInstruction;

    public final EditText etItemsDeliveryChargeValue;

    public final EditText etItemsDiscount;

    public final EditText etItemsTipsValue;

    public final EditText etName;

    public final EditText etPhoneNumber;

    public final EditText etPhoneNumberPickUp;

    public final EditText etPickUpName;

    public final EditText etTotalCost;

    public final ConstraintLayout progress;

    public final ConstraintLayout progressView;

    public final Toolbar toolbar;

    public final TextView tvAddress;

    public final TextView tvAddressPickUp;

    public final TextView tvCountryPhoneCode;

    public final TextView tvCountryPhoneCodePickUp;

    public final TextView tvDeliveryDate;

    public final TextView tvDeliveryTime;

    public final TextView tvItemsTaxValue;

    public final TextView tvItemsTotalValue;

    public final TextView tvOrderHash;

    public final TextView tvPickUpTime;

    public final TextView tvSave;

    public OrderEditBinding(ConstraintLayout root, ConstraintLayout clProgress, EditText etDeliveryInstruction, EditText etItemsDeliveryChargeValue, EditText etItemsDiscount, EditText etItemsTipsValue, EditText etName, EditText etPhoneNumber, EditText etPhoneNumberPickUp, EditText etPickUpName, EditText etTotalCost, Toolbar toolbar, TextView tvAddress, TextView tvAddressPickUp, TextView tvCountryPhoneCode, TextView tvCountryPhoneCodePickUp, TextView tvDeliveryDate, TextView tvDeliveryTime, TextView tvItemsTaxValue, TextView tvItemsTotalValue, TextView tvOrderHash, TextView tvPickUpTime, TextView tvSave) {
        this.progress = clProgress;
        this.etDeliveryInstruction = etDeliveryInstruction;
        this.etItemsDeliveryChargeValue = etItemsDeliveryChargeValue;
        this.etItemsDiscount = etItemsDiscount;
        this.etItemsTipsValue = etItemsTipsValue;
        this.etName = etName;
        this.etPhoneNumber = etPhoneNumber;
        this.etPhoneNumberPickUp = etPhoneNumberPickUp;
        this.etPickUpName = etPickUpName;
        this.etTotalCost = etTotalCost;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvAddressPickUp = tvAddressPickUp;
        this.tvCountryPhoneCode = tvCountryPhoneCode;
        this.tvCountryPhoneCodePickUp = tvCountryPhoneCodePickUp;
        this.tvDeliveryDate = tvDeliveryDate;
        this.tvDeliveryTime = tvDeliveryTime;
        this.tvItemsTaxValue = tvItemsTaxValue;
        this.tvItemsTotalValue = tvItemsTotalValue;
        this.tvOrderHash = tvOrderHash;
        this.tvPickUpTime = tvPickUpTime;
        this.tvSave = tvSave;
        this.progressView = clProgress;
    }

}
