package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;
import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Shared by the location settings and business settings screens; each constructor fills the
 * fields of its layout and leaves the others null. Some views are also kept under the second
 * name other callers read.
 */
public final class LocationSettingsBinding {
    public final ConstraintLayout root;

    public final EditText etCountry;

    public final EditText etDeliveryOnlyMaxTime;

    public final EditText etMaximumTime;

    public final EditText etPhoneNumberPickUp;

    public final EditText etPickUpNumber;

    public final Group groupDeliveryInfo;

    public final LinearLayout llOrderTotal;

    public final ConstraintLayout locationContainer;

    public final TextView pickUpAddressView;

    public final Group pickUpGroup;

    public final EditText pickUpNumberInput;

    public final RadioButton rbDeliveryOnly;

    public final RadioButton rbOnlyDelivery;

    public final RadioButton rbKilometers;

    public final RadioButton rbMiles;

    public final RadioButton rbPickUpAndDelivery;

    public final RadioButton rbPickupDelivery;

    public final RadioGroup rgBusinessType;

    public final RadioGroup rgDistanceUnit;

    public final Spinner spCurrency;

    public final Spinner spinnerCurrency;

    public final SwitchButton switchDeliveryMode;

    public final SwitchButton switchOwnDriverFleet;

    public final TextView tvAddressPickUp;

    public final TextView tvPhoneCode;

    public final TextView tvPickUpAddress;

    public final TextView etCity;

    public final RadioButton fixedPickUpRadio;

    public final RadioButton noPickUpRadio;

    public final EditText businessNameInput;

    public final TextView businessNameError;

    public final TextView cityField;

    public final TextView addressField;

    public final Spinner currencySpinner;

    public LocationSettingsBinding(ConstraintLayout root, CheckBox checkBox, ConstraintLayout clDistanceUnitContainer, ConstraintLayout clLocationContainer, ConstraintLayout clProgress, ConstraintLayout clTimeZoneContainer, EditText etCountry, EditText etTimeZone, LinearLayout llCountry, LinearLayout llTimeZone, AVLoadingIndicatorView loadingView, RadioButton rbKm, RadioButton rbMile, RadioGroup rgDistanceUnit, RelativeLayout rlSpinnerContainer, ScrollView scrollView, Spinner spinnerCurrency, TextView textView7, TextView tvCity, LinearLayout tvCityContainer, TextView tvCurrency, TextView tvLocationTitle, TextView tvTimeZoneTitle, View view13) {
        this.root = root;
        this.locationContainer = clLocationContainer;
        this.etCountry = etCountry;
        this.rbKilometers = rbKm;
        this.rbMiles = rbMile;
        this.rgDistanceUnit = rgDistanceUnit;
        this.spinnerCurrency = spinnerCurrency;
        this.spCurrency = spinnerCurrency;
        this.etDeliveryOnlyMaxTime = null;
        this.etMaximumTime = null;
        this.etPhoneNumberPickUp = null;
        this.etPickUpNumber = null;
        this.groupDeliveryInfo = null;
        this.llOrderTotal = null;
        this.pickUpAddressView = null;
        this.pickUpGroup = null;
        this.pickUpNumberInput = null;
        this.rbDeliveryOnly = null;
        this.rbOnlyDelivery = null;
        this.rbPickUpAndDelivery = null;
        this.rbPickupDelivery = null;
        this.rgBusinessType = null;
        this.switchDeliveryMode = null;
        this.switchOwnDriverFleet = null;
        this.tvAddressPickUp = null;
        this.tvPhoneCode = null;
        this.tvPickUpAddress = null;
        this.etCity = tvCity;
        this.fixedPickUpRadio = null;
        this.noPickUpRadio = null;
        this.businessNameInput = null;
        this.businessNameError = null;
        this.cityField = this.etCity;
        this.addressField = this.tvAddressPickUp;
        this.currencySpinner = this.spinnerCurrency;
    }

    public LocationSettingsBinding(ConstraintLayout root, ConstraintLayout clMaximumTimeContainer, ConstraintLayout clOwnDriverFleet, ConstraintLayout clPhoneNumber, ConstraintLayout clProgress, EditText etMaximumTime, EditText etPhoneNumberPickUp, Group groupDeliveryInfo, Group groupRequired, LinearLayout llOrderTotal, AVLoadingIndicatorView loadingView, RadioButton rbOnlyDelivery, RadioButton rbPickupDelivery, RadioGroup rgBusinessType, SwitchButton switchOwnDriverFleet, TextView tvAddressPickUp, TextView tvBusinessType, TextView tvCountryPhoneCodePickUp, TextView tvOwDriverFleet, TextView tvPhoneLabel, TextView tvRequiredAddress, TextView tvRequiredMaxTime, TextView tvRequiredPhone, View view13) {
        this.root = root;
        this.etMaximumTime = etMaximumTime;
        this.etDeliveryOnlyMaxTime = etMaximumTime;
        this.etPhoneNumberPickUp = etPhoneNumberPickUp;
        this.etPickUpNumber = etPhoneNumberPickUp;
        this.pickUpNumberInput = etPhoneNumberPickUp;
        this.groupDeliveryInfo = groupDeliveryInfo;
        this.llOrderTotal = llOrderTotal;
        this.rbDeliveryOnly = rbOnlyDelivery;
        this.rbOnlyDelivery = rbOnlyDelivery;
        this.rbPickupDelivery = rbPickupDelivery;
        this.rbPickUpAndDelivery = rbPickupDelivery;
        this.rgBusinessType = rgBusinessType;
        this.pickUpGroup = groupRequired;
        this.switchOwnDriverFleet = switchOwnDriverFleet;
        this.switchDeliveryMode = switchOwnDriverFleet;
        this.tvAddressPickUp = tvAddressPickUp;
        this.tvPickUpAddress = tvAddressPickUp;
        this.pickUpAddressView = tvAddressPickUp;
        this.tvPhoneCode = tvCountryPhoneCodePickUp;
        this.etCity = null;
        this.etCountry = null;
        this.locationContainer = null;
        this.rbKilometers = null;
        this.rbMiles = null;
        this.rgDistanceUnit = null;
        this.spCurrency = null;
        this.spinnerCurrency = null;
        // Delivery only is the fixed pick-up address; pick-up and delivery has none.
        this.fixedPickUpRadio = rbOnlyDelivery;
        this.noPickUpRadio = rbPickupDelivery;
        // The business name row is looked up here; the screen's own lookups don't include it.
        this.businessNameInput = ViewBindings.findChildViewById(root, R.id.et_business_name);
        this.businessNameError = ViewBindings.findChildViewById(root, R.id.tv_business_name_error);
        this.cityField = this.etCity;
        this.addressField = this.tvAddressPickUp;
        this.currencySpinner = this.spinnerCurrency;
    }

}
