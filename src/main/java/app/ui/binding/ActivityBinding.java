package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The new order screen: customer and pickup fields with search buttons, delivery and pickup times.
 */
public final class ActivityBinding {
    public final ConstraintLayout clBackgroundForOreo;

    public final ConstraintLayout clPickUpFrom;

    public final ConstraintLayout clProgress;

    public final EditText etDeliveryInstruction;

    public final EditText etName;

    public final EditText etOrderNumber;

    public final EditText etOrderTotal;

    public final EditText etPhoneNumber;

    public final EditText etPhoneNumberPickUp;

    public final EditText etPickUpName;

    public final ImageView ivSearch;

    public final ImageView ivSearchByName;

    public final ImageView ivSearchPickupByName;

    public final ImageView ivSearchPickupByNumber;

    public final RecyclerView rvSearchPhone;

    public final Toolbar toolbar;

    public final TextView tvAddress;

    public final TextView tvAddressPickUp;

    public final TextView tvConfirmOrder;

    public final TextView tvCountryPhoneCode;

    public final TextView tvCountryPhoneCodePickUp;

    public final TextView tvDeliveryTime;

    public final TextView tvDetail;

    public final TextView tvPickUpDateTime;

    public final TextView tvPickUpTime;

    public final ConstraintLayout progressLayout;

    public final ConstraintLayout loadingView;

    public final ConstraintLayout progressBar;

    public final RecyclerView searchPhoneList;

    public ActivityBinding(ConstraintLayout root, ConstraintLayout clBackgroundForOreo, ConstraintLayout clPickUpFrom, ConstraintLayout clProgress, EditText etDeliveryInstruction, EditText etName, EditText etOrderNumber, EditText etOrderTotal, EditText etPhoneNumber, EditText etPhoneNumberPickUp, EditText etPickUpName, ImageView ivSearch, ImageView ivSearchByName, ImageView ivSearchPickupByName, ImageView ivSearchPickupByNumber, RecyclerView rvSearchPhone, Toolbar toolbar, TextView tvAddress, TextView tvAddressPickUp, TextView tvConfirmOrder, TextView tvCountryPhoneCode, TextView tvCountryPhoneCodePickUp, TextView tvDeliveryTime, TextView tvDetail, TextView tvPickUpTime) {
        this.clBackgroundForOreo = clBackgroundForOreo;
        this.clPickUpFrom = clPickUpFrom;
        this.clProgress = clProgress;
        this.etDeliveryInstruction = etDeliveryInstruction;
        this.etName = etName;
        this.etOrderNumber = etOrderNumber;
        this.etOrderTotal = etOrderTotal;
        this.etPhoneNumber = etPhoneNumber;
        this.etPhoneNumberPickUp = etPhoneNumberPickUp;
        this.etPickUpName = etPickUpName;
        this.ivSearch = ivSearch;
        this.ivSearchByName = ivSearchByName;
        this.ivSearchPickupByName = ivSearchPickupByName;
        this.ivSearchPickupByNumber = ivSearchPickupByNumber;
        this.rvSearchPhone = rvSearchPhone;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvAddressPickUp = tvAddressPickUp;
        this.tvConfirmOrder = tvConfirmOrder;
        this.tvCountryPhoneCode = tvCountryPhoneCode;
        this.tvCountryPhoneCodePickUp = tvCountryPhoneCodePickUp;
        this.tvDeliveryTime = tvDeliveryTime;
        this.tvDetail = tvDetail;
        this.tvPickUpTime = tvPickUpTime;
        this.tvPickUpDateTime = tvPickUpTime;
        this.progressLayout = clProgress;
        this.loadingView = clProgress;
        this.progressBar = clProgress;
        this.searchPhoneList = rvSearchPhone;
    }

}
