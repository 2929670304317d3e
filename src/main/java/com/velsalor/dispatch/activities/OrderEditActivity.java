/*
 * Shows an existing order in an editable form and collects the user's changes as JSON properties
 * in updatedFields. onCreate must run first. It binds every required view by ID and throws with
 * the missing view's resource name if one is absent. It then parses the order from the intent's
 * "data" extra with Gson, seeds updatedFields with orderId and fills names, phones, addresses,
 * costs, an item total and UTC times shown in the device zone. Only after that does it attach
 * click listeners and text watchers. Address picks return through onActivityResult from the Places
 * screen that startPlaceSearch opens, and picked times go through onDateTimeSelected; both write
 * into updatedFields.
 */
package com.velsalor.dispatch.activities;

import app.text.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BaseLocalizedActivity;
import app.callbacks.OrderEditClickListener;
import app.callbacks.OrderEditCountryClickListener;
import app.callbacks.OrderEditTextWatcher;
import app.prefs.PrefsHelper;
import app.prefs.ViewUtils;
import app.ui.binding.OrderEditBinding;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.currentorderdetailsresponse.ActivityLog;
import com.velsalor.dispatch.models.currentorderdetailsresponse.CostInfo;
import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse;
import com.velsalor.dispatch.models.currentorderdetailsresponse.Customer;
import com.velsalor.dispatch.models.currentorderdetailsresponse.Restaurant;
import com.velsalor.dispatch.models.historyorderdetailresponse.OrderItem;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Collections;

import app.utils.AppUtils;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds the state that the listeners and callbacks work on: binding for view access, orderDetails
 * as parsed at start, a lazily cached currency text and updatedFields as the growing change set.
 * Every method here that reads views goes through binding with a null check. A call made before
 * onCreate has built the binding therefore yields the text null or does nothing, rather than
 * throwing.
 */
public final class OrderEditActivity extends BaseLocalizedActivity {

    /**
     * Created once in onCreate, and only after every required view has been found, so it stays
     * null before then; this is why each reader below checks it. Its fields are the views kept by
     * that lookup; other views in the layout are only checked for presence and are not reachable
     * through it.
     */
    public OrderEditBinding binding;
    public static final int initialValue = 0;
    /**
     * Parsed from the "data" intent extra in onCreate. Gson returns null for a null JSON string,
     * so this stays null when the extra is absent. In that case orderId falls back to -1, the form
     * is left as inflated, and only the toolbar listener is attached.
     */
    public CurrentOrderDetailsResponse orderDetails;
    /**
     * Cache filled on the first getCurrency call from the "currency" preference. Read it only
     * through getCurrency so that the preference lookup happens once per activity instance.
     */
    public String currencyCode;

    public final PrefsHelper prefs = new PrefsHelper();
    /**
     * Change set built up during the screen's life. Keys written in this class are orderId,
     * customerAddress, restaurantAddress, expectedPickupTime, expectedDeliveryTime and
     * expectedDeliveryDate. addProperty on an existing key replaces its value, so picking an
     * address twice keeps only the latest label. orderId is stored as a number and the other keys
     * written here as strings.
     */
    public final JsonObject updatedFields = new JsonObject();

    /**
     * Turns amount text into a double, giving 0.0 for empty or unparsable text. For example,
     * "12.50" yields 12.5, while "12,50" or "abc" yield 0.0. str must be non-null, because
     * length() is called on it outside the try, so a null throws NullPointerException instead of
     * falling back to 0.0.
     */
    public static final double parseAmount(OrderEditActivity activity, String str) {
        double amount = 0.0d;
        // Empty text skips parsing, which would throw and also end at 0.0. Whitespace-only text
        // still reaches parseDouble, which trims it, so " 7 " yields 7.0 and "   " yields 0.0.
        if (str.length() != 0) {
            try {
                // Double.parseDouble also accepts forms such as "1e3" (1000.0), "NaN" and
                // "Infinity", so those pass through as doubles rather than falling back to 0.0.
                amount = Double.parseDouble(str);
            } catch (NumberFormatException unused) {
            }
        }
        return amount;
    }

    /**
     * Reads text in the "MMM dd, yyyy hh:mm a" shape that the date and time views hold once
     * joined, using English month names, AM/PM markers and the device time zone. Any failure,
     * including null input or text in another shape, returns a Calendar for the current moment
     * rather than null. Callers therefore cannot tell a parse failure from a value that equals
     * now.
     */
    public static Calendar parseDateTime(String str) {
        Date parse;
        try {
            // Locale.US fixes month abbreviations and AM/PM markers, so parsing does not depend on
            // the device language. parse(String) stops at the end of the pattern, so extra
            // trailing characters are ignored, while missing or misspelled leading parts throw and
            // land in the catch.
            parse = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.US).parse(str);
        } catch (Exception unused) {
            // A null here selects the fallback below, in which the calendar keeps the current
            // time.
            parse = null;
        }
        // getInstance starts at the current time in the default zone and locale; only a successful
        // parse overwrites it.
        Calendar instance = Calendar.getInstance();
        if (parse != null) {
            instance.setTime(parse);
        }
        return instance;
    }

    /**
     * Builds the label stored for an address picked in the autocomplete screen. For a place named
     * N with address A the result is "N, A". When A already contains N, A alone is used, so a name
     * that already appears in the address is not shown twice. A null intent, or any exception
     * while reading the place, yields an empty string, which onActivityResult then writes to the
     * view and to the change set.
     */
    public static String getPlaceLabel(Intent intent) {
        if (intent == null) {
            return "";
        }
        try {
            Place placeFromIntent = Autocomplete.getPlaceFromIntent(intent);
            String name = placeFromIntent.getName();
            // A null name becomes an empty prefix, giving ", A". A null address is concatenated as
            // the text null, giving "N, null", and the branch below cannot replace it because that
            // branch requires a non-null address.
            String string = (name == null ? "" : name) + ", " + placeFromIntent.getAddress();
            String placeName = placeFromIntent.getName();
            // The containment check runs only for a non-empty name, so a place without a name
            // keeps the form built above.
            if (placeName != null && placeName.length() > 0) {
                String address = placeFromIntent.getAddress();
                // The address alone is enough when it already contains the name
                if (address != null && StringUtils.contains(address, placeName, false)) {
                    // With name N and address "N, A", the label becomes "N, A" instead of "N, N,
                    // A".
                    string = address;
                }
            }
            // Reached on success with either the combined label or the plain address.
            return string;
        } catch (Exception unused) {
            // Any exception from Autocomplete.getPlaceFromIntent or the place getters ends here,
            // so callers never see an exception from this method.
            return "";
        }
    }

    /**
     * Returns the currency text used as a prefix for tax and item totals. The first call reads the
     * "currency" preference. String.valueOf turns a null result into the text "null", so after
     * that call the cache is non-null and the preference is not read again.
     */
    public final String getCurrency() {
        if (this.currencyCode == null) {
            // The lazy check means a change to the preference while this screen is open is not
            // picked up.
            this.currencyCode = String.valueOf(PrefsHelper.getStringPref(this, "currency"));
        }
        String str = this.currencyCode;
        // Empty text is returned only while the cache is null; after String.valueOf has run, the
        // stored text is returned as is.
        return str == null ? "" : str;
    }

    /**
     * Joins the delivery date view's text and the delivery time view's text with one space. A date
     * in "MMM dd, yyyy" form and "07:15 PM" become one string in the "MMM dd, yyyy hh:mm a" shape
     * that onDateTimeSelected converts. When the binding or a view is missing, the missing part is
     * written as the text null.
     */
    public final String getDeliveryDateTimeText() {
        TextView textView;
        TextView textView2;
        OrderEditBinding orderEditBinding = this.binding;
        CharSequence charSequence = null;
        // The date text comes from tvDeliveryDate and stays null when there is no binding.
        CharSequence text = (orderEditBinding == null || (textView2 = orderEditBinding.tvDeliveryDate) == null) ? null : textView2.getText();
        OrderEditBinding orderEditBinding2 = this.binding;
        if (orderEditBinding2 != null && (textView = orderEditBinding2.tvDeliveryTime) != null) {
            charSequence = textView.getText();
        }
        // The (Object) cast makes the null-safe string concatenation explicit: with no binding,
        // the result is "null null".
        return text + " " + ((Object) charSequence);
    }

    /**
     * Combines the activity log's expected delivery date and time into one UTC instant. The two
     * strings are joined as "date time" and parsed with "yyyy-MM-dd HH:mm" in UTC, so a time of
     * "18:30" becomes the instant 18:30 UTC on that day. Null is returned when the details, the
     * log or either string is missing, and also when parsing fails.
     */
    public final Date getExpectedDeliveryDate() {
        ActivityLog activityLog;
        ActivityLog activityLog2;
        CurrentOrderDetailsResponse details = this.orderDetails;
        String expectedDeliveryDate = (details == null || (activityLog2 = details.getActivityLog()) == null) ? null : activityLog2.getExpectedDeliveryDate();
        // A missing date returns before the time is read, so a time without a date is ignored.
        if (expectedDeliveryDate == null) {
            return null;
        }
        CurrentOrderDetailsResponse details2 = this.orderDetails;
        String expectedDeliveryTime = (details2 == null || (activityLog = details2.getActivityLog()) == null) ? null : activityLog.getExpectedDeliveryTime();
        if (expectedDeliveryTime == null) {
            return null;
        }
        // The single space between the parts matches the space in the pattern below.
        String dateTime = expectedDeliveryDate + " " + expectedDeliveryTime;
        Date date = null;
        try {
            if (dateTime.length() != 0) {
                // The pattern expects an ISO-style date and a 24-hour time. parse(String) ignores
                // trailing characters, so a stored time with seconds, such as "18:30:00", still
                // parses to 18:30 with the seconds dropped.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                // Parsing in UTC makes the result an absolute instant. onCreate later formats it
                // in the device zone to show local clock time.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = simpleDateFormat.parse(dateTime);
            }
        } catch (Exception unused) {
        }
        // Stays null when the parse threw, so callers treat an unreadable time the same as a
        // missing one.
        return date;
    }

    /**
     * Works like getDeliveryDateTimeText but uses the pick-up time. The date part also comes from
     * tvDeliveryDate, because the form has a single date view shared by pick-up and delivery.
     * Changing that date therefore moves both the pick-up and delivery values written by
     * onDateTimeSelected.
     */
    public final String getPickupDateTimeText() {
        TextView textView;
        TextView textView2;
        OrderEditBinding orderEditBinding = this.binding;
        CharSequence charSequence = null;
        // There is no separate pick-up date view, so tvDeliveryDate supplies the day.
        CharSequence text = (orderEditBinding == null || (textView2 = orderEditBinding.tvDeliveryDate) == null) ? null : textView2.getText();
        OrderEditBinding orderEditBinding2 = this.binding;
        if (orderEditBinding2 != null && (textView = orderEditBinding2.tvPickUpTime) != null) {
            charSequence = textView.getText();
        }
        return text + " " + ((Object) charSequence);
    }

    /**
     * Receives the autocomplete result started by startPlaceSearch. -1 is Activity.RESULT_OK, so a
     * cancelled or failed search returns early and leaves both the view and updatedFields
     * untouched. The label comes from getPlaceLabel, so an OK result whose place cannot be read
     * sets the text and the JSON value to an empty string.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The super call runs first so that the base class still sees every result, including the
        // ones ignored here.
        if (resultCode != -1) {
            return;
        }
        // The shared change set is fetched once and written by whichever branch runs.
        JsonObject jsonObject = this.updatedFields;
        // Request code 100 is the customer address, anything else the pick-up address
        if (requestCode != 100) {
            // Any request code other than 100, not only one specific code, lands here and updates
            // the pick-up address and the restaurantAddress key.
            String placeLabel = getPlaceLabel(intent);
            OrderEditBinding orderEditBinding = this.binding;
            TextView textView = orderEditBinding != null ? orderEditBinding.tvAddressPickUp : null;
            if (textView != null) {
                textView.setText(placeLabel);
            }
            // The property is written whether or not the view exists, so the change set can hold a
            // value the screen is not showing.
            jsonObject.addProperty("restaurantAddress", placeLabel);
            return;
        }
        // Request code 100 fills the customer address view and the customerAddress key.
        String placeLabel2 = getPlaceLabel(intent);
        OrderEditBinding orderEditBinding2 = this.binding;
        TextView textView2 = orderEditBinding2 != null ? orderEditBinding2.tvAddress : null;
        if (textView2 != null) {
            textView2.setText(placeLabel2);
        }
        jsonObject.addProperty("customerAddress", placeLabel2);
    }

    /**
     * Builds the screen in a fixed order: look up views, create the binding, set the content,
     * parse the order, seed updatedFields, initialize Places, fill the form, and only then attach
     * listeners. Filling the fields before the text watchers are added keeps the initial setText
     * calls from reaching them. If any required view is absent, the method throws instead of
     * returning.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; setContentView attaches the tree once the lookups have
        // passed.
        View inflate = getLayoutInflater().inflate(R.layout.activity_order_edit, null, false);
        // id always holds the ID of the most recent lookup, and each check sets id before looking
        // the view up. When a lookup returns null, the exception at the end of the method
        // therefore names exactly that view.
        int id = R.id.cl_background_for_oreo;
        // Views that the code never uses are still required. Their lookup result is only compared
        // with null and then dropped, so removing such a view from the layout makes onCreate
        // throw.
        if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_background_for_oreo, inflate)) != null) {
            id = R.id.cl_deliver_instruction;
            if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_deliver_instruction, inflate)) != null) {
                id = R.id.cl_delivery_to;
                if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_delivery_to, inflate)) != null) {
                    id = R.id.cl_order;
                    if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_order, inflate)) != null) {
                        id = R.id.cl_order_detail;
                        if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_order_detail, inflate)) != null) {
                            id = R.id.cl_order_total;
                            if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_order_total, inflate)) != null) {
                                id = R.id.cl_pick_up_from;
                                if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_pick_up_from, inflate)) != null) {
                                    id = R.id.cl_pick_up_from_container;
                                    if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_pick_up_from_container, inflate)) != null) {
                                        id = R.id.cl_progress;
                                        // The progress container is one of the kept views. Kept
                                        // views are held in locals and passed to the
                                        // OrderEditBinding constructor once every check has
                                        // passed.
                                        ConstraintLayout clProgress = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_progress, inflate);
                                        if (clProgress != null) {
                                            id = R.id.cl_total;
                                            if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_total, inflate)) != null) {
                                                id = R.id.constraintLayout2;
                                                if (((ConstraintLayout) AppUtils.findChildViewById(R.id.constraintLayout2, inflate)) != null) {
                                                    id = R.id.et_delivery_instruction;
                                                    // The EditText casts depend on the layout's view
                                                    // types. A view of another type under this ID would
                                                    // raise ClassCastException rather than the
                                                    // missing-view exception.
                                                    EditText etDeliveryInstruction = (EditText) AppUtils.findChildViewById(R.id.et_delivery_instruction, inflate);
                                                    if (etDeliveryInstruction != null) {
                                                        id = R.id.et_items_delivery_charge_value;
                                                        EditText etItemsDeliveryChargeValue = (EditText) AppUtils.findChildViewById(R.id.et_items_delivery_charge_value, inflate);
                                                        if (etItemsDeliveryChargeValue != null) {
                                                            id = R.id.et_items_delivery_charge_value_container;
                                                            // The cost inputs' LinearLayout containers must
                                                            // exist, but only the inner EditTexts are kept.
                                                            if (((LinearLayout) AppUtils.findChildViewById(R.id.et_items_delivery_charge_value_container, inflate)) != null) {
                                                                id = R.id.et_items_discount;
                                                                EditText etItemsDiscount = (EditText) AppUtils.findChildViewById(R.id.et_items_discount, inflate);
                                                                if (etItemsDiscount != null) {
                                                                    id = R.id.et_items_discount_container;
                                                                    if (((LinearLayout) AppUtils.findChildViewById(R.id.et_items_discount_container, inflate)) != null) {
                                                                        id = R.id.et_items_tips_value;
                                                                        EditText etItemsTipsValue = (EditText) AppUtils.findChildViewById(R.id.et_items_tips_value, inflate);
                                                                        if (etItemsTipsValue != null) {
                                                                            id = R.id.et_items_tips_value_container;
                                                                            if (((LinearLayout) AppUtils.findChildViewById(R.id.et_items_tips_value_container, inflate)) != null) {
                                                                                id = R.id.et_name;
                                                                                // Customer name and phone inputs; they are filled
                                                                                // from orderDetails.getCustomer later in this method
                                                                                // and get text watchers at the end.
                                                                                EditText etName = (EditText) AppUtils.findChildViewById(R.id.et_name, inflate);
                                                                                if (etName != null) {
                                                                                    id = R.id.et_phone_number;
                                                                                    EditText etPhoneNumber = (EditText) AppUtils.findChildViewById(R.id.et_phone_number, inflate);
                                                                                    if (etPhoneNumber != null) {
                                                                                        id = R.id.et_phone_number_pick_up;
                                                                                        // Pick-up phone and name inputs; they receive the
                                                                                        // restaurant's contact details.
                                                                                        EditText etPhoneNumberPickUp = (EditText) AppUtils.findChildViewById(R.id.et_phone_number_pick_up, inflate);
                                                                                        if (etPhoneNumberPickUp != null) {
                                                                                            id = R.id.et_pick_up_name;
                                                                                            EditText etPickUpName = (EditText) AppUtils.findChildViewById(R.id.et_pick_up_name, inflate);
                                                                                            if (etPickUpName != null) {
                                                                                                id = R.id.et_total_cost;
                                                                                                // Total cost input. It holds costInfo's stored
                                                                                                // total, not the item sum shown in
                                                                                                // tvItemsTotalValue.
                                                                                                EditText etTotalCost = (EditText) AppUtils.findChildViewById(R.id.et_total_cost, inflate);
                                                                                                if (etTotalCost != null) {
                                                                                                    id = R.id.et_total_cost_container;
                                                                                                    if (((LinearLayout) AppUtils.findChildViewById(R.id.et_total_cost_container, inflate)) != null) {
                                                                                                        id = R.id.ll_delivery_instruction;
                                                                                                        if (((LinearLayout) AppUtils.findChildViewById(R.id.ll_delivery_instruction, inflate)) != null) {
                                                                                                            id = R.id.loadingView;
                                                                                                            // The loading indicator from the com.wang.avi
                                                                                                            // library is only checked for presence here.
                                                                                                            if (((AVLoadingIndicatorView) AppUtils.findChildViewById(R.id.loadingView, inflate)) != null) {
                                                                                                                id = R.id.rv_search_phone;
                                                                                                                if (((RecyclerView) AppUtils.findChildViewById(R.id.rv_search_phone, inflate)) != null) {
                                                                                                                    id = R.id.toolbar;
                                                                                                                    // This toolbar local is kept for the binding and
                                                                                                                    // later reused to hold the binding's toolbar when
                                                                                                                    // the navigation listener is attached.
                                                                                                                    Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(R.id.toolbar, inflate);
                                                                                                                    if (toolbar != null) {
                                                                                                                        id = R.id.toolbar_title;
                                                                                                                        if (((MaterialTextView) AppUtils.findChildViewById(R.id.toolbar_title, inflate)) != null) {
                                                                                                                            id = R.id.tv_address;
                                                                                                                            // Customer address view. Its text is replaced by
                                                                                                                            // onActivityResult after an autocomplete pick with
                                                                                                                            // request code 100.
                                                                                                                            TextView tvAddress = (TextView) AppUtils.findChildViewById(R.id.tv_address, inflate);
                                                                                                                            if (tvAddress != null) {
                                                                                                                                id = R.id.tv_address_pick_up;
                                                                                                                                // Pick-up address view, which onActivityResult
                                                                                                                                // updates for any request code other than 100.
                                                                                                                                TextView tvAddressPickUp = (TextView) AppUtils.findChildViewById(R.id.tv_address_pick_up, inflate);
                                                                                                                                if (tvAddressPickUp != null) {
                                                                                                                                    id = R.id.tv_arrow;
                                                                                                                                    // The arrow and divider views are looked up without
                                                                                                                                    // a cast, so any view type passes these checks.
                                                                                                                                    if (AppUtils.findChildViewById(R.id.tv_arrow, inflate) != null) {
                                                                                                                                        id = R.id.tv_arrow_pick_up;
                                                                                                                                        if (AppUtils.findChildViewById(R.id.tv_arrow_pick_up, inflate) != null) {
                                                                                                                                            id = R.id.tv_country_phone_code;
                                                                                                                                            // The country phone code views show the stored
                                                                                                                                            // countryCode beside each phone input.
                                                                                                                                            TextView tvCountryPhoneCode = (TextView) AppUtils.findChildViewById(R.id.tv_country_phone_code, inflate);
                                                                                                                                            if (tvCountryPhoneCode != null) {
                                                                                                                                                id = R.id.tv_country_phone_code_pick_up;
                                                                                                                                                TextView tvCountryPhoneCodePickUp = (TextView) AppUtils.findChildViewById(R.id.tv_country_phone_code_pick_up, inflate);
                                                                                                                                                if (tvCountryPhoneCodePickUp != null) {
                                                                                                                                                    id = R.id.tv_delivery_date;
                                                                                                                                                    // This date view feeds both getDeliveryDateTimeText
                                                                                                                                                    // and getPickupDateTimeText.
                                                                                                                                                    TextView tvDeliveryDate = (TextView) AppUtils.findChildViewById(R.id.tv_delivery_date, inflate);
                                                                                                                                                    if (tvDeliveryDate != null) {
                                                                                                                                                        id = R.id.tv_delivery_date_title;
                                                                                                                                                        if (((TextView) AppUtils.findChildViewById(R.id.tv_delivery_date_title, inflate)) != null) {
                                                                                                                                                            id = R.id.tv_delivery_instruction;
                                                                                                                                                            if (((TextView) AppUtils.findChildViewById(R.id.tv_delivery_instruction, inflate)) != null) {
                                                                                                                                                                id = R.id.tv_delivery_time;
                                                                                                                                                                // The delivery time view is filled from the UTC
                                                                                                                                                                // delivery instant and rewritten by
                                                                                                                                                                // onDateTimeSelected.
                                                                                                                                                                TextView tvDeliveryTime = (TextView) AppUtils.findChildViewById(R.id.tv_delivery_time, inflate);
                                                                                                                                                                if (tvDeliveryTime != null) {
                                                                                                                                                                    id = R.id.tv_delivery_time_title;
                                                                                                                                                                    if (((TextView) AppUtils.findChildViewById(R.id.tv_delivery_time_title, inflate)) != null) {
                                                                                                                                                                        id = R.id.tv_delivery_to;
                                                                                                                                                                        if (((TextView) AppUtils.findChildViewById(R.id.tv_delivery_to, inflate)) != null) {
                                                                                                                                                                            id = R.id.tv_items_delivery_charge;
                                                                                                                                                                            if (((TextView) AppUtils.findChildViewById(R.id.tv_items_delivery_charge, inflate)) != null) {
                                                                                                                                                                                id = R.id.tv_items_discount;
                                                                                                                                                                                if (((TextView) AppUtils.findChildViewById(R.id.tv_items_discount, inflate)) != null) {
                                                                                                                                                                                    id = R.id.tv_items_tax;
                                                                                                                                                                                    if (((TextView) AppUtils.findChildViewById(R.id.tv_items_tax, inflate)) != null) {
                                                                                                                                                                                        id = R.id.tv_items_tax_value;
                                                                                                                                                                                        // Tax is shown read-only, with the currency prefix.
                                                                                                                                                                                        TextView tvItemsTaxValue = (TextView) AppUtils.findChildViewById(R.id.tv_items_tax_value, inflate);
                                                                                                                                                                                        if (tvItemsTaxValue != null) {
                                                                                                                                                                                            id = R.id.tv_items_tips;
                                                                                                                                                                                            if (((TextView) AppUtils.findChildViewById(R.id.tv_items_tips, inflate)) != null) {
                                                                                                                                                                                                id = R.id.tv_items_total;
                                                                                                                                                                                                if (((TextView) AppUtils.findChildViewById(R.id.tv_items_total, inflate)) != null) {
                                                                                                                                                                                                    id = R.id.tv_items_total_value;
                                                                                                                                                                                                    // The item total view receives the
                                                                                                                                                                                                    // quantity-times-price sum computed later in this
                                                                                                                                                                                                    // method.
                                                                                                                                                                                                    TextView tvItemsTotalValue = (TextView) AppUtils.findChildViewById(R.id.tv_items_total_value, inflate);
                                                                                                                                                                                                    if (tvItemsTotalValue != null) {
                                                                                                                                                                                                        id = R.id.tv_order_hash;
                                                                                                                                                                                                        // The order number view gets "# " followed by the
                                                                                                                                                                                                        // order number.
                                                                                                                                                                                                        TextView tvOrderHash = (TextView) AppUtils.findChildViewById(R.id.tv_order_hash, inflate);
                                                                                                                                                                                                        if (tvOrderHash != null) {
                                                                                                                                                                                                            id = R.id.tv_pick_up_from;
                                                                                                                                                                                                            if (((TextView) AppUtils.findChildViewById(R.id.tv_pick_up_from, inflate)) != null) {
                                                                                                                                                                                                                id = R.id.tv_pick_up_time;
                                                                                                                                                                                                                // The pick-up time view is filled from the UTC
                                                                                                                                                                                                                // pick-up instant and rewritten by
                                                                                                                                                                                                                // onDateTimeSelected.
                                                                                                                                                                                                                TextView tvPickUpTime = (TextView) AppUtils.findChildViewById(R.id.tv_pick_up_time, inflate);
                                                                                                                                                                                                                if (tvPickUpTime != null) {
                                                                                                                                                                                                                    id = R.id.tv_pick_up_time_title;
                                                                                                                                                                                                                    if (((TextView) AppUtils.findChildViewById(R.id.tv_pick_up_time_title, inflate)) != null) {
                                                                                                                                                                                                                        id = R.id.tv_save;
                                                                                                                                                                                                                        // The save view becomes clickable only once the
                                                                                                                                                                                                                        // order has parsed, in the listener setup near the
                                                                                                                                                                                                                        // end of the method.
                                                                                                                                                                                                                        TextView tvSave = (TextView) AppUtils.findChildViewById(R.id.tv_save, inflate);
                                                                                                                                                                                                                        if (tvSave != null) {
                                                                                                                                                                                                                            id = R.id.tv_total;
                                                                                                                                                                                                                            if (((TextView) AppUtils.findChildViewById(R.id.tv_total, inflate)) != null) {
                                                                                                                                                                                                                                id = R.id.view2;
                                                                                                                                                                                                                                // The view2, view23, view3 and view4 lookups, and
                                                                                                                                                                                                                                // the view_* lookups after them, are plain presence
                                                                                                                                                                                                                                // checks with no kept reference.
                                                                                                                                                                                                                                if (AppUtils.findChildViewById(R.id.view2, inflate) != null) {
                                                                                                                                                                                                                                    id = R.id.view23;
                                                                                                                                                                                                                                    if (AppUtils.findChildViewById(R.id.view23, inflate) != null) {
                                                                                                                                                                                                                                        id = R.id.view3;
                                                                                                                                                                                                                                        if (AppUtils.findChildViewById(R.id.view3, inflate) != null) {
                                                                                                                                                                                                                                            id = R.id.view4;
                                                                                                                                                                                                                                            if (AppUtils.findChildViewById(R.id.view4, inflate) != null) {
                                                                                                                                                                                                                                                id = R.id.view_name;
                                                                                                                                                                                                                                                if (AppUtils.findChildViewById(R.id.view_name, inflate) != null) {
                                                                                                                                                                                                                                                    id = R.id.view_name_pickup;
                                                                                                                                                                                                                                                    if (AppUtils.findChildViewById(R.id.view_name_pickup, inflate) != null) {
                                                                                                                                                                                                                                                        id = R.id.view_order_total;
                                                                                                                                                                                                                                                        if (AppUtils.findChildViewById(R.id.view_order_total, inflate) != null) {
                                                                                                                                                                                                                                                            id = R.id.view_phone_number;
                                                                                                                                                                                                                                                            if (AppUtils.findChildViewById(R.id.view_phone_number, inflate) != null) {
                                                                                                                                                                                                                                                                id = R.id.view_phone_number_pick_up;
                                                                                                                                                                                                                                                                if (AppUtils.findChildViewById(R.id.view_phone_number_pick_up, inflate) != null) {
                                                                                                                                                                                                                                                                    id = R.id.view_total;
                                                                                                                                                                                                                                                                    if (AppUtils.findChildViewById(R.id.view_total, inflate) != null) {
                                                                                                                                                                                                                                                                        // Reached only when every lookup above succeeded.
                                                                                                                                                                                                                                                                        // The root is cast to ConstraintLayout, so the
                                                                                                                                                                                                                                                                        // layout's root element must be one. The argument
                                                                                                                                                                                                                                                                        // order must match the OrderEditBinding constructor;
                                                                                                                                                                                                                                                                        // many arguments share the EditText and TextView
                                                                                                                                                                                                                                                                        // types, so a swap would still compile.
                                                                                                                                                                                                                                                                        this.binding = new OrderEditBinding((ConstraintLayout) inflate, clProgress, etDeliveryInstruction, etItemsDeliveryChargeValue, etItemsDiscount, etItemsTipsValue, etName, etPhoneNumber, etPhoneNumberPickUp, etPickUpName, etTotalCost, toolbar, tvAddress, tvAddressPickUp, tvCountryPhoneCode, tvCountryPhoneCodePickUp, tvDeliveryDate, tvDeliveryTime, tvItemsTaxValue, tvItemsTotalValue, tvOrderHash, tvPickUpTime, tvSave);
                                                                                                                                                                                                                                                                        // The binding and the content view come from the
                                                                                                                                                                                                                                                                        // same inflated tree, so the binding's views are the
                                                                                                                                                                                                                                                                        // ones on screen.
                                                                                                                                                                                                                                                                        setContentView(inflate);
                                                                                                                                                                                                                                                                        OrderEditBinding orderEditBinding = this.binding;
                                                                                                                                                                                                                                                                        // The navigation listener is attached before the
                                                                                                                                                                                                                                                                        // order is parsed, so it works even when the order
                                                                                                                                                                                                                                                                        // data is missing.
                                                                                                                                                                                                                                                                        if (orderEditBinding != null && (toolbar = orderEditBinding.toolbar) != null) {
                                                                                                                                                                                                                                                                            toolbar.setNavigationOnClickListener(new OrderEditClickListener(this, 4));
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                        // Gson maps the JSON in the "data" extra onto
                                                                                                                                                                                                                                                                        // CurrentOrderDetailsResponse. A missing extra gives
                                                                                                                                                                                                                                                                        // null, and malformed JSON throws a
                                                                                                                                                                                                                                                                        // JsonSyntaxException out of onCreate.
                                                                                                                                                                                                                                                                        this.orderDetails = new Gson().fromJson(getIntent().getStringExtra("data"), CurrentOrderDetailsResponse.class);
                                                                                                                                                                                                                                                                        // Called here to fill the currency cache before the
                                                                                                                                                                                                                                                                        // cost fields need it; the return value is not used.
                                                                                                                                                                                                                                                                        getCurrency();
                                                                                                                                                                                                                                                                        CurrentOrderDetailsResponse details = this.orderDetails;
                                                                                                                                                                                                                                                                        Long orderId;
                                                                                                                                                                                                                                                                        // orderId falls back to -1 when the details or their
                                                                                                                                                                                                                                                                        // orderId are missing; a present Long is unboxed, so
                                                                                                                                                                                                                                                                        // 4512 stays 4512.
                                                                                                                                                                                                                                                                        long orderIdValue = (details == null || (orderId = details.getOrderId()) == null) ? -1L : orderId;
                                                                                                                                                                                                                                                                        // orderId is the first property written, so every
                                                                                                                                                                                                                                                                        // later change set carries it.
                                                                                                                                                                                                                                                                        this.updatedFields.addProperty("orderId", Long.valueOf(orderIdValue));
                                                                                                                                                                                                                                                                        // Places is initialized once per process; the guard
                                                                                                                                                                                                                                                                        // skips repeat initialization when this screen is
                                                                                                                                                                                                                                                                        // opened again.
                                                                                                                                                                                                                                                                        String string = getString(R.string.google_maps_key);
                                                                                                                                                                                                                                                                        if (!Places.isInitialized()) {
                                                                                                                                                                                                                                                                            Places.initialize(getApplicationContext(), string);
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                        CurrentOrderDetailsResponse currentDetails = this.orderDetails;
                                                                                                                                                                                                                                                                        // Everything from here to the end of the method,
                                                                                                                                                                                                                                                                        // including every click listener and text watcher,
                                                                                                                                                                                                                                                                        // runs only when the order has parsed. With null
                                                                                                                                                                                                                                                                        // details the screen keeps its inflated content, and
                                                                                                                                                                                                                                                                        // only toolbar navigation responds.
                                                                                                                                                                                                                                                                        if (currentDetails != null) {
                                                                                                                                                                                                                                                                            OrderEditBinding orderEditBinding2 = this.binding;
                                                                                                                                                                                                                                                                            if (orderEditBinding2 != null) {
                                                                                                                                                                                                                                                                                // The order number follows "# "; a null number shows
                                                                                                                                                                                                                                                                                // as "# null".
                                                                                                                                                                                                                                                                                orderEditBinding2.tvOrderHash.setText("# " + currentDetails.getOrderNumber());
                                                                                                                                                                                                                                                                                // Both phone prefix views show the stored
                                                                                                                                                                                                                                                                                // "countryCode" preference through String.valueOf.
                                                                                                                                                                                                                                                                                // If the preference lookup returns null, the text
                                                                                                                                                                                                                                                                                // null is shown.
                                                                                                                                                                                                                                                                                orderEditBinding2.tvCountryPhoneCode.setText(String.valueOf(PrefsHelper.getStringPref(this, "countryCode")));
                                                                                                                                                                                                                                                                                orderEditBinding2.tvCountryPhoneCodePickUp.setText(String.valueOf(PrefsHelper.getStringPref(this, "countryCode")));
                                                                                                                                                                                                                                                                                CurrentOrderDetailsResponse customerDetails = this.orderDetails;
                                                                                                                                                                                                                                                                                if (customerDetails != null) {
                                                                                                                                                                                                                                                                                    Customer customer = customerDetails.getCustomer();
                                                                                                                                                                                                                                                                                    if (customer != null) {
                                                                                                                                                                                                                                                                                        String phoneNumber = customer.getPhoneNumber();
                                                                                                                                                                                                                                                                                        // A missing customer phone is shown as "0".
                                                                                                                                                                                                                                                                                        String phone = phoneNumber == null ? "0" : phoneNumber;
                                                                                                                                                                                                                                                                                        // Show the number without the country code prefix
                                                                                                                                                                                                                                                                                        String localPhone = StringUtils.trim(StringUtils.replace(phone, String.valueOf(PrefsHelper.getStringPref(this, "countryCode")), "")).toString();
                                                                                                                                                                                                                                                                                        // With a stored country code "+1" and a phone "+1
                                                                                                                                                                                                                                                                                        // 5550100", removing "+1" leaves " 5550100", and
                                                                                                                                                                                                                                                                                        // trim gives "5550100".
                                                                                                                                                                                                                                                                                        orderEditBinding2.etPhoneNumber.setText(localPhone);
                                                                                                                                                                                                                                                                                        String name = customer.getName();
                                                                                                                                                                                                                                                                                        // A null name or address becomes empty text, so
                                                                                                                                                                                                                                                                                        // these fields never show the word null.
                                                                                                                                                                                                                                                                                        orderEditBinding2.etName.setText(name == null ? "" : name);
                                                                                                                                                                                                                                                                                        String address = customer.getAddress();
                                                                                                                                                                                                                                                                                        orderEditBinding2.tvAddress.setText(address == null ? "" : address);
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                CurrentOrderDetailsResponse restaurantDetails = this.orderDetails;
                                                                                                                                                                                                                                                                                if (restaurantDetails != null) {
                                                                                                                                                                                                                                                                                    Restaurant restaurant = restaurantDetails.getRestaurant();
                                                                                                                                                                                                                                                                                    if (restaurant != null) {
                                                                                                                                                                                                                                                                                        String phoneNumber2 = restaurant.getPhoneNumber();
                                                                                                                                                                                                                                                                                        // The restaurant's contact goes through the same
                                                                                                                                                                                                                                                                                        // steps as the customer's: a missing phone becomes
                                                                                                                                                                                                                                                                                        // "0", the country code text is removed and the rest
                                                                                                                                                                                                                                                                                        // is trimmed.
                                                                                                                                                                                                                                                                                        String phone2 = phoneNumber2 != null ? phoneNumber2 : "0";
                                                                                                                                                                                                                                                                                        String localPhone2 = StringUtils.trim(StringUtils.replace(phone2, String.valueOf(PrefsHelper.getStringPref(this, "countryCode")), "")).toString();
                                                                                                                                                                                                                                                                                        orderEditBinding2.etPhoneNumberPickUp.setText(localPhone2);
                                                                                                                                                                                                                                                                                        String name2 = restaurant.getName();
                                                                                                                                                                                                                                                                                        orderEditBinding2.etPickUpName.setText(name2 == null ? "" : name2);
                                                                                                                                                                                                                                                                                        String address2 = restaurant.getAddress();
                                                                                                                                                                                                                                                                                        // The pick-up address view starts with the
                                                                                                                                                                                                                                                                                        // restaurant's stored address, which an autocomplete
                                                                                                                                                                                                                                                                                        // pick may later replace.
                                                                                                                                                                                                                                                                                        orderEditBinding2.tvAddressPickUp.setText(address2 == null ? "" : address2);
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                CurrentOrderDetailsResponse instructionDetails = this.orderDetails;
                                                                                                                                                                                                                                                                                String deliveryInstruction;
                                                                                                                                                                                                                                                                                // A missing instruction, or missing details, leaves
                                                                                                                                                                                                                                                                                // the field empty.
                                                                                                                                                                                                                                                                                if (instructionDetails == null || (deliveryInstruction = instructionDetails.getDeliveryInstruction()) == null) {
                                                                                                                                                                                                                                                                                    deliveryInstruction = "";
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                // The text is set before the watchers are added at
                                                                                                                                                                                                                                                                                // the end of the method, so this fill is not seen by
                                                                                                                                                                                                                                                                                // OrderEditTextWatcher.
                                                                                                                                                                                                                                                                                orderEditBinding2.etDeliveryInstruction.setText(deliveryInstruction);
                                                                                                                                                                                                                                                                                CurrentOrderDetailsResponse costDetails = this.orderDetails;
                                                                                                                                                                                                                                                                                if (costDetails != null) {
                                                                                                                                                                                                                                                                                    // The cost fields are filled only when costInfo
                                                                                                                                                                                                                                                                                    // exists; otherwise they keep the layout's initial
                                                                                                                                                                                                                                                                                    // text.
                                                                                                                                                                                                                                                                                    CostInfo costInfo = costDetails.getCostInfo();
                                                                                                                                                                                                                                                                                    if (costInfo != null) {
                                                                                                                                                                                                                                                                                        // Only the tax value, a TextView, gets the currency
                                                                                                                                                                                                                                                                                        // prefix. The editable cost fields hold bare
                                                                                                                                                                                                                                                                                        // numbers, so their text stays a plain amount.
                                                                                                                                                                                                                                                                                        String currency = getCurrency();
                                                                                                                                                                                                                                                                                        Double tax = costInfo.getTax();
                                                                                                                                                                                                                                                                                        // Each amount goes through
                                                                                                                                                                                                                                                                                        // ViewUtils.formatTwoDecimals, and a null amount is
                                                                                                                                                                                                                                                                                        // treated as 0.0.
                                                                                                                                                                                                                                                                                        orderEditBinding2.tvItemsTaxValue.setText(currency + ViewUtils.formatTwoDecimals(tax != null ? tax.doubleValue() : 0.0d));
                                                                                                                                                                                                                                                                                        Double deliveryFee = costInfo.getDeliveryFee();
                                                                                                                                                                                                                                                                                        orderEditBinding2.etItemsDeliveryChargeValue.setText(ViewUtils.formatTwoDecimals(deliveryFee != null ? deliveryFee.doubleValue() : 0.0d));
                                                                                                                                                                                                                                                                                        Double discountAmount = costInfo.getDiscountAmount();
                                                                                                                                                                                                                                                                                        orderEditBinding2.etItemsDiscount.setText(ViewUtils.formatTwoDecimals(discountAmount != null ? discountAmount.doubleValue() : 0.0d));
                                                                                                                                                                                                                                                                                        Double tip = costInfo.getTip();
                                                                                                                                                                                                                                                                                        orderEditBinding2.etItemsTipsValue.setText(ViewUtils.formatTwoDecimals(tip != null ? tip.doubleValue() : 0.0d));
                                                                                                                                                                                                                                                                                        Double totalCost = costInfo.getTotalCost();
                                                                                                                                                                                                                                                                                        // The total cost is the stored value, not a sum
                                                                                                                                                                                                                                                                                        // computed from the other fields.
                                                                                                                                                                                                                                                                                        orderEditBinding2.etTotalCost.setText(ViewUtils.formatTwoDecimals(totalCost != null ? totalCost.doubleValue() : 0.0d));
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                CurrentOrderDetailsResponse itemDetails = this.orderDetails;
                                                                                                                                                                                                                                                                                Iterable orderItems;
                                                                                                                                                                                                                                                                                // Missing details or a null item list give an empty
                                                                                                                                                                                                                                                                                // list, so the total below is 0.0.
                                                                                                                                                                                                                                                                                if (itemDetails == null || (orderItems = itemDetails.getOrderItems()) == null) {
                                                                                                                                                                                                                                                                                    orderItems = Collections.EMPTY_LIST;
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                double itemsTotal = 0.0d;
                                                                                                                                                                                                                                                                                // The raw Iterable is cast to Iterable<OrderItem>,
                                                                                                                                                                                                                                                                                // so each element is used as an OrderItem when the
                                                                                                                                                                                                                                                                                // loop reads it.
                                                                                                                                                                                                                                                                                for (OrderItem item : (Iterable<OrderItem>) orderItems) {
                                                                                                                                                                                                                                                                                    Integer quantity = item.getQuantity();
                                                                                                                                                                                                                                                                                    double count = quantity != null ? quantity.intValue() : 0;
                                                                                                                                                                                                                                                                                    Double unitPrice = item.getUnitPrice();
                                                                                                                                                                                                                                                                                    // Each item adds its quantity times its unit price,
                                                                                                                                                                                                                                                                                    // and a null quantity or price counts as 0. For
                                                                                                                                                                                                                                                                                    // example, items 2 × 3.50 and 1 × 4.00 sum to 11.00.
                                                                                                                                                                                                                                                                                    itemsTotal += count * (unitPrice != null ? unitPrice.doubleValue() : 0.0d);
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                // The item total is computed here from the items and
                                                                                                                                                                                                                                                                                // shown with the currency prefix, independently of
                                                                                                                                                                                                                                                                                // costInfo.getTotalCost.
                                                                                                                                                                                                                                                                                orderEditBinding2.tvItemsTotalValue.setText(getCurrency() + ViewUtils.formatTwoDecimals(itemsTotal));
                                                                                                                                                                                                                                                                                // The pick-up time is read on the expected delivery date
                                                                                                                                                                                                                                                                                Date pickupDate = null;
                                                                                                                                                                                                                                                                                ActivityLog activityLog;
                                                                                                                                                                                                                                                                                ActivityLog activityLog2;
                                                                                                                                                                                                                                                                                CurrentOrderDetailsResponse pickupDetails = this.orderDetails;
                                                                                                                                                                                                                                                                                // This mirrors getExpectedDeliveryDate but pairs the
                                                                                                                                                                                                                                                                                // delivery date with expectedPickupTime. A missing
                                                                                                                                                                                                                                                                                // date, a missing pick-up time or a parse failure
                                                                                                                                                                                                                                                                                // leaves pickupDate null and the pick-up view as
                                                                                                                                                                                                                                                                                // inflated.
                                                                                                                                                                                                                                                                                String expectedDeliveryDate = (pickupDetails == null || (activityLog = pickupDetails.getActivityLog()) == null) ? null : activityLog.getExpectedDeliveryDate();
                                                                                                                                                                                                                                                                                if (expectedDeliveryDate != null) {
                                                                                                                                                                                                                                                                                    CurrentOrderDetailsResponse pickupDetails2 = this.orderDetails;
                                                                                                                                                                                                                                                                                    String expectedPickupTime = (pickupDetails2 == null || (activityLog2 = pickupDetails2.getActivityLog()) == null) ? null : activityLog2.getExpectedPickupTime();
                                                                                                                                                                                                                                                                                    if (expectedPickupTime != null) {
                                                                                                                                                                                                                                                                                        String pickupDateTime = expectedDeliveryDate + " " + expectedPickupTime;
                                                                                                                                                                                                                                                                                        try {
                                                                                                                                                                                                                                                                                            if (pickupDateTime.length() != 0) {
                                                                                                                                                                                                                                                                                                // The same UTC "yyyy-MM-dd HH:mm" pattern as the
                                                                                                                                                                                                                                                                                                // delivery parse, so both instants are read on one
                                                                                                                                                                                                                                                                                                // clock.
                                                                                                                                                                                                                                                                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                                                                                                                                                                                                                                                                                                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                                                                                                                                                                                                                                                                                pickupDate = simpleDateFormat.parse(pickupDateTime);
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        } catch (Exception unused) {
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                // getExpectedDeliveryDate runs twice and returns two
                                                                                                                                                                                                                                                                                // Date objects for the same instant. One supplies
                                                                                                                                                                                                                                                                                // the time view and the other the date view.
                                                                                                                                                                                                                                                                                Date deliveryTime = getExpectedDeliveryDate();
                                                                                                                                                                                                                                                                                Date deliveryDay = getExpectedDeliveryDate();
                                                                                                                                                                                                                                                                                if (pickupDate != null) {
                                                                                                                                                                                                                                                                                    String pickupTimeText = null;
                                                                                                                                                                                                                                                                                    try {
                                                                                                                                                                                                                                                                                        // The UTC instant is shown in the device zone, so
                                                                                                                                                                                                                                                                                        // 18:30 UTC appears as "08:30 PM" on a device at
                                                                                                                                                                                                                                                                                        // UTC+2. "aa" prints the same AM/PM marker as "a",
                                                                                                                                                                                                                                                                                        // so the text matches the "hh:mm a" pattern used in
                                                                                                                                                                                                                                                                                        // onDateTimeSelected.
                                                                                                                                                                                                                                                                                        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
                                                                                                                                                                                                                                                                                        timeFormat.setTimeZone(TimeZone.getDefault());
                                                                                                                                                                                                                                                                                        pickupTimeText = timeFormat.format(pickupDate);
                                                                                                                                                                                                                                                                                    } catch (Exception unused2) {
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                    OrderEditBinding orderEditBinding3 = this.binding;
                                                                                                                                                                                                                                                                                    TextView pickUpTimeView = orderEditBinding3 != null ? orderEditBinding3.tvPickUpTime : null;
                                                                                                                                                                                                                                                                                    if (pickUpTimeView != null) {
                                                                                                                                                                                                                                                                                        // String.valueOf writes the text null if formatting
                                                                                                                                                                                                                                                                                        // threw.
                                                                                                                                                                                                                                                                                        pickUpTimeView.setText(String.valueOf(pickupTimeText));
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                if (deliveryTime != null) {
                                                                                                                                                                                                                                                                                    String deliveryTimeText = null;
                                                                                                                                                                                                                                                                                    try {
                                                                                                                                                                                                                                                                                        // The delivery time is formatted the same way as the
                                                                                                                                                                                                                                                                                        // pick-up time, in the device zone with a 12-hour
                                                                                                                                                                                                                                                                                        // clock.
                                                                                                                                                                                                                                                                                        SimpleDateFormat timeFormat2 = new SimpleDateFormat("hh:mm aa", Locale.US);
                                                                                                                                                                                                                                                                                        timeFormat2.setTimeZone(TimeZone.getDefault());
                                                                                                                                                                                                                                                                                        deliveryTimeText = timeFormat2.format(deliveryTime);
                                                                                                                                                                                                                                                                                    } catch (Exception unused3) {
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                    OrderEditBinding orderEditBinding4 = this.binding;
                                                                                                                                                                                                                                                                                    TextView deliveryTimeView = orderEditBinding4 != null ? orderEditBinding4.tvDeliveryTime : null;
                                                                                                                                                                                                                                                                                    if (deliveryTimeView != null) {
                                                                                                                                                                                                                                                                                        deliveryTimeView.setText(String.valueOf(deliveryTimeText));
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                if (deliveryDay != null) {
                                                                                                                                                                                                                                                                                    String deliveryDayText = null;
                                                                                                                                                                                                                                                                                    try {
                                                                                                                                                                                                                                                                                        // The day is also taken in the device zone, so it
                                                                                                                                                                                                                                                                                        // can differ from the stored UTC date. 23:30 UTC
                                                                                                                                                                                                                                                                                        // shows as 01:30 AM on the following day on a device
                                                                                                                                                                                                                                                                                        // at UTC+2.
                                                                                                                                                                                                                                                                                        SimpleDateFormat dayFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
                                                                                                                                                                                                                                                                                        dayFormat.setTimeZone(TimeZone.getDefault());
                                                                                                                                                                                                                                                                                        deliveryDayText = dayFormat.format(deliveryDay);
                                                                                                                                                                                                                                                                                    } catch (Exception unused4) {
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                    OrderEditBinding orderEditBinding5 = this.binding;
                                                                                                                                                                                                                                                                                    TextView deliveryDateView = orderEditBinding5 != null ? orderEditBinding5.tvDeliveryDate : null;
                                                                                                                                                                                                                                                                                    if (deliveryDateView != null) {
                                                                                                                                                                                                                                                                                        deliveryDateView.setText(String.valueOf(deliveryDayText));
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                            View clickView;
                                                                                                                                                                                                                                                                            OrderEditBinding orderEditBinding6 = this.binding;
                                                                                                                                                                                                                                                                            // The save view, the two time views and the date
                                                                                                                                                                                                                                                                            // view each get an OrderEditClickListener built with
                                                                                                                                                                                                                                                                            // this activity and a different integer. The
                                                                                                                                                                                                                                                                            // listener class decides what each integer selects.
                                                                                                                                                                                                                                                                            if (orderEditBinding6 != null && (clickView = orderEditBinding6.tvSave) != null) {
                                                                                                                                                                                                                                                                                clickView.setOnClickListener(new OrderEditClickListener(this, 0));
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                            OrderEditBinding orderEditBinding7 = this.binding;
                                                                                                                                                                                                                                                                            if (orderEditBinding7 != null && (clickView = orderEditBinding7.tvPickUpTime) != null) {
                                                                                                                                                                                                                                                                                clickView.setOnClickListener(new OrderEditClickListener(this, 1));
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                            OrderEditBinding orderEditBinding8 = this.binding;
                                                                                                                                                                                                                                                                            if (orderEditBinding8 != null && (clickView = orderEditBinding8.tvDeliveryTime) != null) {
                                                                                                                                                                                                                                                                                clickView.setOnClickListener(new OrderEditClickListener(this, 2));
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                            OrderEditBinding orderEditBinding9 = this.binding;
                                                                                                                                                                                                                                                                            if (orderEditBinding9 != null && (clickView = orderEditBinding9.tvDeliveryDate) != null) {
                                                                                                                                                                                                                                                                                clickView.setOnClickListener(new OrderEditClickListener(this, 3));
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                            // The stored "countryShortName" preference, or empty
                                                                                                                                                                                                                                                                            // text when it is missing, goes to both address
                                                                                                                                                                                                                                                                            // listeners, each with a different integer.
                                                                                                                                                                                                                                                                            String countryShortName = PrefsHelper.getStringPref(this, "countryShortName");
                                                                                                                                                                                                                                                                            if (countryShortName == null) {
                                                                                                                                                                                                                                                                                countryShortName = "";
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                            OrderEditBinding orderEditBinding10 = this.binding;
                                                                                                                                                                                                                                                                            if (orderEditBinding10 != null && (clickView = orderEditBinding10.tvAddress) != null) {
                                                                                                                                                                                                                                                                                clickView.setOnClickListener(new OrderEditCountryClickListener(this, countryShortName, 0));
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                            OrderEditBinding orderEditBinding11 = this.binding;
                                                                                                                                                                                                                                                                            if (orderEditBinding11 != null && (clickView = orderEditBinding11.tvAddressPickUp) != null) {
                                                                                                                                                                                                                                                                                clickView.setOnClickListener(new OrderEditCountryClickListener(this, countryShortName, 1));
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                            OrderEditBinding orderEditBinding12 = this.binding;
                                                                                                                                                                                                                                                                            // Text watchers are added last, after every field
                                                                                                                                                                                                                                                                            // was filled above, so the initial setText calls do
                                                                                                                                                                                                                                                                            // not reach them; only user edits and later text
                                                                                                                                                                                                                                                                            // changes do. Each watcher gets this activity and
                                                                                                                                                                                                                                                                            // its own integer from 0 to 8.
                                                                                                                                                                                                                                                                            if (orderEditBinding12 != null) {
                                                                                                                                                                                                                                                                                orderEditBinding12.etPhoneNumber.addTextChangedListener(new OrderEditTextWatcher(this, 0));
                                                                                                                                                                                                                                                                                orderEditBinding12.etPhoneNumberPickUp.addTextChangedListener(new OrderEditTextWatcher(this, 1));
                                                                                                                                                                                                                                                                                orderEditBinding12.etName.addTextChangedListener(new OrderEditTextWatcher(this, 2));
                                                                                                                                                                                                                                                                                orderEditBinding12.etPickUpName.addTextChangedListener(new OrderEditTextWatcher(this, 3));
                                                                                                                                                                                                                                                                                orderEditBinding12.etDeliveryInstruction.addTextChangedListener(new OrderEditTextWatcher(this, 4));
                                                                                                                                                                                                                                                                                orderEditBinding12.etItemsDeliveryChargeValue.addTextChangedListener(new OrderEditTextWatcher(this, 5));
                                                                                                                                                                                                                                                                                orderEditBinding12.etItemsDiscount.addTextChangedListener(new OrderEditTextWatcher(this, 6));
                                                                                                                                                                                                                                                                                orderEditBinding12.etItemsTipsValue.addTextChangedListener(new OrderEditTextWatcher(this, 7));
                                                                                                                                                                                                                                                                                orderEditBinding12.etTotalCost.addTextChangedListener(new OrderEditTextWatcher(this, 8));
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                        // Normal exit. Failing any lookup check skips this
                                                                                                                                                                                                                                                                        // return and reaches the throw.
                                                                                                                                                                                                                                                                        return;
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name, such as
        // "com.velsalor.dispatch:id/cl_total", so the message names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Sets the transition on every resume, including the return from the autocomplete screen:
     * right_in_percentage for the incoming screen and nothing for the outgoing one.
     */
    @Override
    public final void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.right_in_percentage, R.anim.nothing);
    }

    /**
     * Opens the full-screen Places autocomplete, limited to the given country, and delivers the
     * pick to onActivityResult under requestCode. onActivityResult treats 100 as the customer
     * address and any other code as the pick-up address. When Places is not initialized, it is
     * initialized with the maps key and the method returns without starting a search.
     */
    public final void startPlaceSearch(int requestCode, String country) {
        boolean isInitialized = Places.isInitialized();
        if (isInitialized) {
            // The place is requested with ID, NAME, ADDRESS and LAT_LNG, of which getPlaceLabel
            // reads only the name and the address.
            List placeFields = Arrays.asList(new Place.Field[]{Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG});
            // setCountry restricts the predictions to the country code passed in, which the
            // builder receives as is.
            Intent build = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, placeFields).setCountry(country).build(this);
            // The request code is passed through unchanged, so the caller chooses which address
            // the result fills.
            startActivityForResult(build, requestCode);
            return;
        }
        // The maps key resource is read at call time, and initialize applies it for the whole
        // process.
        String string = getString(R.string.google_maps_key);
        Places.initialize(getApplicationContext(), string);
    }

    /**
     * Applies a picked date or time to the form and to the change set. The current pick-up time,
     * delivery time and delivery day are first re-derived from the views. Then the one named by
     * str is replaced with the formatted calendar value: "expectedPickupTime" and
     * "expectedDeliveryTime" each replace a time, and any other value, including null, replaces
     * the day. All three views are rewritten, and then, when an activity log exists, all three
     * values go to updatedFields.
     */
    public final void onDateTimeSelected(Calendar calendar, String str) {
        // Each current value comes from the combined "date time" text. AppUtils.convertDate
        // receives that text, the part pattern ("hh:mm a" or "MMM dd, yyyy") and the combined
        // pattern. Its result is kept unless this call replaces it.
        String pickupTimeText = AppUtils.convertDate(getPickupDateTimeText(), "hh:mm a", "MMM dd, yyyy hh:mm a");
        String deliveryTimeText = AppUtils.convertDate(getDeliveryDateTimeText(), "hh:mm a", "MMM dd, yyyy hh:mm a");
        String deliveryDayText = AppUtils.convertDate(getDeliveryDateTimeText(), "MMM dd, yyyy", "MMM dd, yyyy hh:mm a");
        // Intrinsics.areEqual is a null-safe equals, so a null str selects the day branch without
        // throwing.
        if (Intrinsics.areEqual(str, "expectedPickupTime")) {
            // Only the time of the calendar is used here and its date part is dropped; with "hh:mm
            // a", a calendar at 19:05 gives "07:05 PM".
            pickupTimeText = AppUtils.formatDate("hh:mm a", calendar.getTime());
        } else if (Intrinsics.areEqual(str, "expectedDeliveryTime")) {
            deliveryTimeText = AppUtils.formatDate("hh:mm a", calendar.getTime());
        } else {
            // Picking a day keeps both times, which then move with the shared date view.
            deliveryDayText = AppUtils.formatDate("MMM dd, yyyy", calendar.getTime());
        }
        // All three views are written even though only one value changed, so the other two are
        // rewritten in the converted form as well.
        OrderEditBinding orderEditBinding = this.binding;
        if (orderEditBinding != null) {
            orderEditBinding.tvPickUpTime.setText(pickupTimeText);
            orderEditBinding.tvDeliveryTime.setText(deliveryTimeText);
            orderEditBinding.tvDeliveryDate.setText(deliveryDayText);
        }
        CurrentOrderDetailsResponse details = this.orderDetails;
        // Without an activity log nothing is recorded, even though the views above have already
        // changed.
        if (details != null && details.getActivityLog() != null) {
            // The values are read back from the views after the update, so they include the new
            // pick. The pick-up value uses the delivery date, as getPickupDateTimeText does. Each
            // value is passed to AppUtils.convertDateToUtc with a part pattern and the combined
            // view pattern.
            String pickupValue = AppUtils.convertDateToUtc(getPickupDateTimeText(), "hh:mm a", "MMM dd, yyyy hh:mm a");
            JsonObject jsonObject = this.updatedFields;
            // All three keys are written on every call, so after any date or time pick
            // updatedFields holds a matching set of the three values.
            jsonObject.addProperty("expectedPickupTime", pickupValue);
            jsonObject.addProperty("expectedDeliveryTime", AppUtils.convertDateToUtc(getDeliveryDateTimeText(), "hh:mm a", "MMM dd, yyyy hh:mm a"));
            // The date is written with "yyyy-MM-dd", the same form that getExpectedDeliveryDate
            // and onCreate parse from the activity log.
            jsonObject.addProperty("expectedDeliveryDate", AppUtils.convertDateToUtc(getDeliveryDateTimeText(), "yyyy-MM-dd", "MMM dd, yyyy hh:mm a"));
        }
    }
}
