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
import com.kyleduo.switchbutton.SwitchButton;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Shared by the location settings and business settings screens; each constructor fills the
 * fields of its layout and leaves the others null.
 */
public final class LocationSettingsBinding {
    public final EditText etCountry;

    public final EditText etMaximumTime;

    public final EditText etPhoneNumberPickUp;

    public final Group groupDeliveryInfo;

    public final LinearLayout llOrderTotal;

    public final RadioButton rbPickupDelivery;

    public final RadioGroup rgBusinessType;

    public final RadioGroup rgDistanceUnit;

    public final Spinner spinnerCurrency;

    public final SwitchButton switchOwnDriverFleet;

    public final TextView tvAddressPickUp;

    public LocationSettingsBinding(ConstraintLayout root, CheckBox checkBox, ConstraintLayout clDistanceUnitContainer, ConstraintLayout clLocationContainer, ConstraintLayout clProgress, ConstraintLayout clTimeZoneContainer, EditText etCountry, EditText etTimeZone, LinearLayout llCountry, LinearLayout llTimeZone, AVLoadingIndicatorView loadingView, RadioButton rbKm, RadioButton rbMile, RadioGroup rgDistanceUnit, RelativeLayout rlSpinnerContainer, ScrollView scrollView, Spinner spinnerCurrency, TextView textView7, TextView tvCity, LinearLayout tvCityContainer, TextView tvCurrency, TextView tvLocationTitle, TextView tvTimeZoneTitle, View view13) {
        this.etCountry = etCountry;
        this.rgDistanceUnit = rgDistanceUnit;
        this.spinnerCurrency = spinnerCurrency;
        this.etMaximumTime = null;
        this.etPhoneNumberPickUp = null;
        this.groupDeliveryInfo = null;
        this.llOrderTotal = null;
        this.rbPickupDelivery = null;
        this.rgBusinessType = null;
        this.switchOwnDriverFleet = null;
        this.tvAddressPickUp = null;
    }

    public LocationSettingsBinding(ConstraintLayout root, ConstraintLayout clMaximumTimeContainer, ConstraintLayout clOwnDriverFleet, ConstraintLayout clPhoneNumber, ConstraintLayout clProgress, EditText etMaximumTime, EditText etPhoneNumberPickUp, Group groupDeliveryInfo, Group groupRequired, LinearLayout llOrderTotal, AVLoadingIndicatorView loadingView, RadioButton rbOnlyDelivery, RadioButton rbPickupDelivery, RadioGroup rgBusinessType, SwitchButton switchOwnDriverFleet, TextView tvAddressPickUp, TextView tvBusinessType, TextView tvCountryPhoneCodePickUp, ConstraintLayout root18, ConstraintLayout root19, ConstraintLayout root20, ConstraintLayout root21, ConstraintLayout root22, ConstraintLayout root23) {
        this.etMaximumTime = etMaximumTime;
        this.etPhoneNumberPickUp = etPhoneNumberPickUp;
        this.groupDeliveryInfo = groupDeliveryInfo;
        this.llOrderTotal = llOrderTotal;
        this.rbPickupDelivery = rbPickupDelivery;
        this.rgBusinessType = rgBusinessType;
        this.switchOwnDriverFleet = switchOwnDriverFleet;
        this.tvAddressPickUp = tvAddressPickUp;
        this.etCountry = null;
        this.rgDistanceUnit = null;
        this.spinnerCurrency = null;
    }

}
