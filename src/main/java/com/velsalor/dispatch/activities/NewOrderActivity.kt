/*
 * Collects a new delivery order on one screen and turns the filled form into a JSON order.
 * onCreate inflates the layout, fails fast if any expected view id is missing, wraps the needed
 * views in ActivityBinding, reads session values from PrefsHelper, seeds pick-up and delivery
 * times 20 and 60 minutes from now, and attaches listener objects that are each given this
 * activity. Phone searches run asynchronously through ApiClient, and their results are shown from
 * phoneList in a list that any touch outside it hides. Picker dialogs feed chosen times back
 * through listener classes, getValidationError reports the first missing or inconsistent field,
 * and buildOrderJson reads the same fields. Order items, tip, delivery fee and total sit in the
 * companion object, so every instance shares them until onBackPressed clears them.
 */
package com.velsalor.dispatch.activities

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseLocalizedActivity
import app.callbacks.DateTimeSetListener
import app.callbacks.DeliveryTimeSetListener
import app.callbacks.DialogCancelListener
import app.callbacks.NewOrderClickListener
import app.callbacks.NewOrderTextWatcher
import app.callbacks.PlacesAutocompleteClickListener
import app.callbacks.SearchPhoneCallback
import app.crypto2.ApiClient
import app.listeners.OrderView
import app.orders.SearchResultsAdapter
import app.prefs.PrefsHelper
import app.prefs.UiTaskRunnable
import app.prefs.ViewUtils
import app.text.StringUtils
import app.ui.binding.ActivityBinding
import app.utils.AppUtils
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velsalor.dispatch.R
import com.velsalor.dispatch.models.BusinessType
import com.wang.avi.AVLoadingIndicatorView
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONArray

/**
 * Implements TimePickerDialog.OnTimeSetListener, but its onTimeSet body is empty; chosen times
 * reach this screen through DeliveryTimeSetListener, which showTimePicker creates.
 */
class NewOrderActivity : BaseLocalizedActivity(), OrderView, TimePickerDialog.OnTimeSetListener {

    /**
     * Assigned in onCreate before setContentView, so it exists before dispatchTouchEvent can read
     * it.
     */
    lateinit var binding: ActivityBinding

    /**
     * Created in onCreate and then dereferenced with !!, so no session read may happen before
     * onCreate.
     */
    private var sessionManager: PrefsHelper? = null
    lateinit var searchPhoneAdapter: SearchResultsAdapter

    /**
     * Holds the last dialog shown by showTimePicker.
     */
    @JvmField var timePickerDialog: TimePickerDialog? = null

    /**
     * Start as today's date in onCreate; the month is Calendar's zero-based index, and
     * showDatePicker hands these values to showTimePicker for pick-up times.
     */
    @JvmField var selectedYear = 0
    @JvmField var selectedMonth = 0
    @JvmField var selectedDay = 0

    /**
     * onActivityResult compares against these two codes to decide whether a chosen place fills the
     * delivery address or the pick-up address.
     */
    @JvmField val deliveryAddressRequestCode = 100
    @JvmField val pickUpAddressRequestCode = 200

    /**
     * Holds "Bearer " followed by the stored token and is sent with every getPhoneList call.
     */
    var authToken = ""
    private var areaId = ""
    private var companyId = ""
    private var countryCode = ""

    /**
     * Built as year-month-day with no zero padding and the month index plus one, so month index 0
     * and day 7 give "year-1-7"; getValidationError puts it in front of both clock times.
     */
    @JvmField var selectedDate = ""
    /**
     * Now plus 20 minutes, as "yyyy-MM-dd HH:mm:ss"; drives the pick-up label and pick-up times.
     */
    private var deliveryDateTime = ""
    /**
     * Now plus 60 minutes, as "yyyy-MM-dd HH:mm:ss"; drives the delivery label, delivery time and
     * expected delivery date.
     */
    private var pickUpDateTime = ""
    @JvmField var expectedDeliveryTime = ""
    @JvmField var expectedPickUpTime = ""
    @JvmField var expectedDeliveryDate = ""
    @JvmField var pickUpTime = ""
    @JvmField var deliveryTime = ""

    /**
     * phoneList is a val, so the adapter built in onCreate and this activity always share this one
     * list object.
     */
    val phoneList = ArrayList<JsonObject>()
    /**
     * Cleared whenever a touch outside the result list hides it.
     */
    var phoneSearchQuery = ""

    /**
     * Shared by every instance of this screen; onResume copies orderTotal into the total field,
     * buildOrderJson reads tip, deliveryFee and orderItems, and onBackPressed resets all four.
     */
    companion object {
        @JvmField var orderItems = ArrayList<JsonObject>()
        @JvmField var tip = ""
        @JvmField var deliveryFee = ""
        @JvmField var orderTotal = ""
    }

    /**
     * Hides the phone result list when a touch of any action lands outside it, and always passes
     * the event on so the touched view still gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (binding.rvSearchPhone.isShown) {
            val x = ev.rawX.roundToInt()
            val y = ev.rawY.roundToInt()
            val touch = Point(x, y)

            val view = binding.rvSearchPhone
            val outRect = Rect()
            // getDrawingRect is in the view's own coordinates, so it is shifted by the on-screen
            // position to match the raw touch point; a list at screen (0,300) sized 1080x600
            // covers y 300 to 899, so a touch at y 950 hides it.
            view.getDrawingRect(outRect)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            outRect.offset(location[0], location[1])
            if (!outRect.contains(touch.x, touch.y)) {
                binding.rvSearchPhone.visibility = View.GONE
                phoneSearchQuery = ""
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the orientation lock is set before the activity
        // finishes its own creation.
        ViewUtils.lockTabletOrientation(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_new_order, null, false)

        // Finds a view the layout must contain, failing with its resource name when it is missing
        fun requireView(id: Int): View =
            AppUtils.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every requireView call throws at creation when its id is absent, including the views
        // that are checked but not kept; only the captured views go into the binding.
        val clBackgroundForOreo = requireView(R.id.cl_background_for_oreo) as ConstraintLayout
        requireView(R.id.cl_bottom_buttons) as ConstraintLayout
        requireView(R.id.cl_delivery_to) as ConstraintLayout
        requireView(R.id.cl_order) as ConstraintLayout
        requireView(R.id.cl_order_total) as ConstraintLayout
        val clPickUpFrom = requireView(R.id.cl_pick_up_from) as ConstraintLayout
        requireView(R.id.cl_pick_up_from_container) as ConstraintLayout
        val clProgress = requireView(R.id.cl_progress) as ConstraintLayout
        requireView(R.id.constraintLayout2) as ConstraintLayout
        val etDeliveryInstruction = requireView(R.id.et_delivery_instruction) as EditText
        val etName = requireView(R.id.et_name) as EditText
        val etOrderNumber = requireView(R.id.et_order_number) as EditText
        val etOrderTotal = requireView(R.id.et_order_total) as EditText
        val etPhoneNumber = requireView(R.id.et_phone_number) as EditText
        val etPhoneNumberPickUp = requireView(R.id.et_phone_number_pick_up) as EditText
        val etPickUpName = requireView(R.id.et_pick_up_name) as EditText
        val ivSearch = requireView(R.id.iv_search) as ImageView
        val ivSearchByName = requireView(R.id.iv_search_by_name) as ImageView
        val ivSearchPickupByName = requireView(R.id.iv_search_pickup_by_name) as ImageView
        val ivSearchPickupByNumber = requireView(R.id.iv_search_pickup_by_number) as ImageView
        requireView(R.id.ll_order_number) as LinearLayout
        requireView(R.id.ll_order_total) as LinearLayout
        requireView(R.id.loadingView) as AVLoadingIndicatorView
        val rvSearchPhone = requireView(R.id.rv_search_phone) as RecyclerView
        val toolbar = requireView(R.id.toolbar) as Toolbar
        requireView(R.id.toolbar_title) as MaterialTextView
        val tvAddress = requireView(R.id.tv_address) as TextView
        val tvAddressPickUp = requireView(R.id.tv_address_pick_up) as TextView
        requireView(R.id.tv_arrow)
        requireView(R.id.tv_arrow_pick_up)
        val tvConfirmOrder = requireView(R.id.tv_confirm_order) as TextView
        val tvCountryPhoneCode = requireView(R.id.tv_country_phone_code) as TextView
        val tvCountryPhoneCodePickUp = requireView(R.id.tv_country_phone_code_pick_up) as TextView
        val tvDeliveryTime = requireView(R.id.tv_delivery_time) as TextView
        requireView(R.id.tv_delivery_time_title) as TextView
        requireView(R.id.tv_delivery_to) as TextView
        val tvDetail = requireView(R.id.tv_detail) as TextView
        requireView(R.id.tv_order_hash) as TextView
        requireView(R.id.tv_order_total) as TextView
        requireView(R.id.tv_pick_up_from) as TextView
        val tvPickUpTime = requireView(R.id.tv_pick_up_time) as TextView
        requireView(R.id.tv_pick_up_time_title) as TextView
        requireView(R.id.view2)
        requireView(R.id.view23)
        requireView(R.id.view3)
        requireView(R.id.view_name)
        requireView(R.id.view_name_pickup)
        requireView(R.id.view_phone_number)
        requireView(R.id.view_phone_number_pick_up)

        // Arguments are positional, so their order must stay in step with the ActivityBinding
        // constructor.
        binding = ActivityBinding(
            view as ConstraintLayout, clBackgroundForOreo, clPickUpFrom, clProgress,
            etDeliveryInstruction, etName, etOrderNumber, etOrderTotal, etPhoneNumber,
            etPhoneNumberPickUp, etPickUpName, ivSearch, ivSearchByName, ivSearchPickupByName,
            ivSearchPickupByNumber, rvSearchPhone, toolbar, tvAddress, tvAddressPickUp,
            tvConfirmOrder, tvCountryPhoneCode, tvCountryPhoneCodePickUp, tvDeliveryTime,
            tvDetail, tvPickUpTime
        )
        setContentView(view)

        val window = this.window
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        sessionManager = PrefsHelper()

        // Session values are read once here; later changes in storage are not seen by this
        // instance.
        authToken = "Bearer ${sessionManager!!.getString(this@NewOrderActivity, "user_token")}"
        areaId = sessionManager!!.getString(this@NewOrderActivity, "areaId").toString()
        companyId = sessionManager!!.getString(this@NewOrderActivity, "companyId")
            .toString()
        countryCode = sessionManager!!.getString(this@NewOrderActivity, "countryCode")
            .toString()

        binding.tvCountryPhoneCode.text = countryCode
        binding.tvCountryPhoneCodePickUp.text = countryCode

        val currentDate = Calendar.getInstance()
        val currentYear = currentDate[Calendar.YEAR]
        val currentMonth = currentDate[Calendar.MONTH]
        val currentDay = currentDate[Calendar.DAY_OF_MONTH]
        val monthNameFormat = SimpleDateFormat("MMM", Locale.US)
        val calendar = Calendar.getInstance()
        this@NewOrderActivity.selectedYear = currentYear
        this@NewOrderActivity.selectedMonth = currentMonth
        this@NewOrderActivity.selectedDay = currentDay
        // Today's date is the default for getValidationError and for pick-up time selection until
        // a picker changes it.
        selectedDate = "$currentYear-${currentMonth + 1}-$currentDay"
        calendar[Calendar.MONTH] = currentMonth
        monthNameFormat.format(calendar.time)

        // The calendar is moved 20 minutes ahead; this moment becomes the pick-up time, feeding
        // expectedPickUpTime, pickUpTime and the tvPickUpTime label.
        calendar.add(Calendar.MINUTE, 20)
        deliveryDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.time)
        expectedDeliveryDate = AppUtils.convertDate(deliveryDateTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss").toString()
        expectedPickUpTime = AppUtils.convertDate(deliveryDateTime, "HH:mm:ss", "yyyy-MM-dd HH:mm:ss").toString()

        // Another 40 minutes, 60 from now, is the delivery time; expectedDeliveryDate is
        // recomputed from it, replacing the value set above, so at 23:30 pick-up is 23:50 the same
        // day while the delivery date moves to the next day.
        calendar.add(Calendar.MINUTE, 40)
        pickUpDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.time)
        expectedDeliveryDate = AppUtils.convertDate(pickUpDateTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss").toString()
        expectedDeliveryTime = AppUtils.convertDate(pickUpDateTime, "HH:mm:ss", "yyyy-MM-dd HH:mm:ss").toString()

        // Lowercase am and pm are replaced with uppercase in the label; showDatePicker later
        // parses this same label with the US pattern "dd MMM, yyyy hh:mm a".
        var formattedTime = StringUtils.replace(AppUtils.convertDate(pickUpDateTime, "dd MMM, yyyy hh:mm a", "yyyy-MM-dd HH:mm:ss"), "am", "AM")
        formattedTime = StringUtils.replace(formattedTime, "pm", "PM")
        binding.tvDeliveryTime.text = formattedTime

        formattedTime = StringUtils.replace(AppUtils.convertDate(deliveryDateTime, "dd MMM, yyyy hh:mm a", "yyyy-MM-dd HH:mm:ss"), "am", "AM")
        formattedTime = StringUtils.replace(formattedTime, "pm", "PM")
        binding.tvPickUpTime.text = formattedTime

        // Clock-only "HH:mm:ss" values that getValidationError joins with selectedDate.
        pickUpTime = AppUtils.convertDate(deliveryDateTime, "HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
        deliveryTime = AppUtils.convertDate(pickUpDateTime, "HH:mm:ss", "yyyy-MM-dd HH:mm:ss")

        // The four search icons share one listener class and differ only in the integer given with
        // this activity.
        binding.ivSearch.setOnClickListener(NewOrderClickListener(this, 5))
        binding.ivSearchByName?.setOnClickListener(NewOrderClickListener(this, 6))
        binding.ivSearchPickupByNumber?.setOnClickListener(NewOrderClickListener(this, 7))
        binding.ivSearchPickupByName?.setOnClickListener(NewOrderClickListener(this, 8))

        binding.rvSearchPhone.layoutManager = LinearLayoutManager(this)
        binding.rvSearchPhone.setHasFixedSize(true)
        // The adapter receives phoneList itself, and this activity as its second argument.
        searchPhoneAdapter = SearchResultsAdapter(phoneList, this@NewOrderActivity)
        binding.rvSearchPhone.adapter = searchPhoneAdapter

        binding.etOrderTotal.addTextChangedListener(NewOrderTextWatcher())

        // Any failure in parsing the settings, including a missing businessType key, leaves
        // businessType null, so the pick-up fields stay editable.
        val settings = sessionManager?.getString(this@NewOrderActivity, "settingsJson")
        if (!settings.isNullOrEmpty()) {
            var businessType: BusinessType?
            try {
                val settingsObject = JsonParser.parseString(settings).asJsonObject
                businessType = Gson().fromJson(settingsObject["businessType"].asJsonObject, BusinessType::class.java)

            } catch (e: Exception) {
                businessType = null
            }

            if (businessType != null) {
                // For a delivery-only business the pick-up side is filled from the fixed address
                // and then locked.
                if (businessType.isDeliveryOnly == true) {
                    businessType.fixedPickUpAddress?.let {
                        it.pickUpName?.let { pickUpName -> binding.etPickUpName?.setText(pickUpName) }
                    }
                    // A non-empty stored company name replaces the pick-up name set just above.
                    val companyName = sessionManager!!.getString(this@NewOrderActivity, "companyName")
                    if (!companyName.isNullOrEmpty()) binding.etPickUpName?.setText(companyName)
                    businessType.fixedPickUpAddress?.let {
                        it.pickUpAddress?.let { pickUpAddress -> binding.tvAddressPickUp?.setText(pickUpAddress) }
                    }
                    businessType.fixedPickUpAddress?.let {
                        var phoneNumber = it.pickUpNumber
                        if (phoneNumber != null) {
                            // This local countryCode shadows the field; the stored pick-up number
                            // is trimmed of that code because buildOrderJson prepends the country
                            // code label again, and the number is only shown when a code is
                            // stored.
                            val countryCode = sessionManager!!.getString(this@NewOrderActivity, "countryCode")
                            if (countryCode != null) {
                                if (StringUtils.startsWith(phoneNumber, countryCode, false)) {
                                    phoneNumber = StringUtils.removePrefix(countryCode, phoneNumber)
                                }

                                binding.etPhoneNumberPickUp?.setText(phoneNumber)
                            }
                        }
                    }
                    // Disabling the fields and hiding both pick-up search icons keeps the fixed
                    // pick-up details from being edited or replaced by a search.
                    binding.etPickUpName.isEnabled = false
                    binding.etPhoneNumberPickUp.isEnabled = false
                    binding.tvAddressPickUp.isClickable = false
                    binding.tvAddressPickUp.isEnabled = false
                    binding.clPickUpFrom.setBackgroundResource(R.drawable.bg_radius_with_yellow)
                    binding.ivSearchPickupByNumber?.visibility = View.GONE
                    binding.ivSearchPickupByName?.visibility = View.GONE
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener(NewOrderClickListener(this, 0))
        binding.tvDetail.setOnClickListener(NewOrderClickListener(this, 1))
        binding.tvDeliveryTime.setOnClickListener(NewOrderClickListener(this, 2))
        binding.tvPickUpTime.setOnClickListener(NewOrderClickListener(this, 3))
        binding.tvConfirmOrder.setOnClickListener(NewOrderClickListener(this, 4))

        // The isInitialized guard means Places is set up at most once per process, even across
        // several instances of this screen.
        var googleApiKey = getString(R.string.google_maps_key)

        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, googleApiKey)
        }

        // A missing country short name becomes an empty string before it reaches the autocomplete
        // listeners.
        var countryShortName = sessionManager?.getString(this@NewOrderActivity, "countryShortName")

        if (countryShortName == null) {
            countryShortName = ""
        }

        binding.tvAddress.setOnClickListener(PlacesAutocompleteClickListener(
            countryShortName, this, googleApiKey, 0
        ))
        binding.tvAddressPickUp.setOnClickListener(PlacesAutocompleteClickListener(
            countryShortName, this, googleApiKey, 1
        ))

        // Only API level 26 exactly shows this background; other versions keep its layout
        // visibility.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            binding.clBackgroundForOreo?.visibility = View.VISIBLE
    }

    /**
     * Copies the shared total into the field on every resume, replacing any typed value, including
     * with an empty string when no total is set.
     */
    override fun onResume() {
        super.onResume()
        binding.etOrderTotal.setText(orderTotal)
    }

    /**
     * Shows the progress overlay and enqueues the lookup asynchronously; SearchPhoneCallback gets
     * mode 0 here, and with no network only a toast appears and the overlay stays hidden.
     */
    fun searchDeliveryPhones(phone: String, name: String) {
        if (AppUtils.isNetworkAvailable(this@NewOrderActivity)) {
            binding.clProgress.visibility = View.VISIBLE
            val call = ApiClient.getService().getPhoneList(authToken, phone, name)
            call.enqueue(SearchPhoneCallback(this, phone, 0))
        } else {
            AppUtils.showToast(this, getString(R.string.Internet_connection_not_available))
        }
    }

    /**
     * Same request as searchDeliveryPhones with the same token and parameters; only the mode
     * passed to SearchPhoneCallback differs, 1 instead of 0.
     */
    fun searchPickUpPhones(phone: String, name: String) {
        if (AppUtils.isNetworkAvailable(this@NewOrderActivity)) {
            binding.clProgress.visibility = View.VISIBLE
            val call = ApiClient.getService().getPhoneList(authToken, phone, name)
            call.enqueue(SearchPhoneCallback(this, phone, 1))
        } else {
            AppUtils.showToast(this, getString(R.string.Internet_connection_not_available))
        }
    }

    /**
     * Returns the message of the first failing check in the fixed order below, or an empty string
     * when all pass; both times are parsed before any field check runs.
     */
    fun getValidationError(): String {
        var error = ""
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        // Both times are joined with the same selectedDate, so only clock times are compared;
        // pick-up 23:50 with delivery 00:30 makes the pick-up later and yields the pick-up error.
        val deliveryTime = "$selectedDate ${this.deliveryTime}"
        val pickUpTime = "$selectedDate ${this.pickUpTime}"
        val selectedDeliveryTime =
            AppUtils.convertDate(deliveryTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm")
        val selectedPickUpTime =
            AppUtils.convertDate(pickUpTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm")
        val deliveryDate = formatter.parse(selectedDeliveryTime)
        val pickUpDate = formatter.parse(selectedPickUpTime)
        if (binding.etOrderNumber.text.toString() == "") {
            error = getString(R.string.Please_enter_order_number)
        } else if (binding.etName.text.toString() == "") {
            error = getString(R.string.Please_enter_customer_name)
        } else if (binding.etPhoneNumber.text.toString() == "") {
            error = getString(R.string.Please_enter_customer_phone_number)
        } else if (binding.tvAddress.text.toString() == "") {
            error = getString(R.string.Please_enter_customer_address)
        } else if (binding.etPickUpName.text.toString() == "") {
            error = getString(R.string.Please_enter_pickup_name)
        } else if (binding.etPhoneNumberPickUp.text.toString() == "") {
            error = getString(R.string.Please_enter_pickup_phone_number)
        } else if (binding.tvAddressPickUp.text.toString() == "") {
            error = getString(R.string.Please_enter_pickup_address)
        } else if (binding.etOrderTotal.text.toString() == "") {
            error = getString(R.string.Please_enter_order_total)
        } else if (binding.tvDeliveryTime.text.equals(getString(R.string.select_date))) {
            error = getString(R.string.please_select_delivery_time)
        } else if (binding.tvPickUpTime.text.equals(getString(R.string.select_date))) {
            error = getString(R.string.please_select_pickup_time)
        } else if (pickUpDate.time >= deliveryDate.time) {
            error = getString(R.string.Pickup_Time_should_not_exceed_Delivery_Time)
        }
        return error
    }

    /**
     * Reads the form and shared fields into one JsonObject; phone fields join the country code
     * label with the typed number, and the discount, tax and payment fields are always empty
     * strings.
     */
    fun buildOrderJson(): JsonObject {
        val order = JsonObject()
        order.addProperty("company_id", companyId)
        order.addProperty("area_id", areaId)
        order.addProperty("order_number", binding.etOrderNumber.text.toString())
        order.addProperty("customer_name", binding.etName.text.toString())
        order.addProperty("customer_address", binding.tvAddress.text.toString())
        order.addProperty(
            "customer_phone",
            binding.tvCountryPhoneCode.text.toString() + binding.etPhoneNumber.text.toString()
        )
        order.addProperty("customer_email", "")
        // Defaults to the empty array text "[]", which stays when orderItems is empty.
        order.addProperty("order_item", JSONArray().toString())
        order.addProperty("resturant_name", binding.etPickUpName.text.toString())
        order.addProperty("resturant_address", binding.tvAddressPickUp.text.toString())
        order.addProperty(
            "resturant_phone_number",
            binding.tvCountryPhoneCodePickUp.text.toString() + binding.etPhoneNumberPickUp.text.toString()
        )
        order.addProperty("expected_delivery_date", expectedDeliveryDate)
        order.addProperty("expected_delivery_time", expectedDeliveryTime)
        order.addProperty("expected_pickup_time", expectedPickUpTime)
        order.addProperty(
            "total_cost",
            binding.etOrderTotal.text.toString()
        )
        order.addProperty("tip", tip)
        order.addProperty("discount_amount", "")
        order.addProperty("tax", "")
        order.addProperty("delivery_instruction", binding.etDeliveryInstruction.text.toString())
        order.addProperty("payment_method", "")
        order.addProperty("credit_card_type", "")
        order.addProperty("credit_card_id", "")
        val itemArray: ArrayList<Any> = ArrayList()

        // Items whose name is an empty string are dropped; ArrayList.toString lists the remaining
        // objects' JSON separated by ", ", and every backslash is removed from that text.
        if (orderItems.size > 0) {
            for (i in orderItems.indices) {
                if ((orderItems[i] as JsonObject)["name"].asString != "")
                    itemArray.add(orderItems[i])
            }
            val finalJsonObject: String = StringUtils.replace(itemArray.toString(), "\\", "")
            order.addProperty("order_item", finalJsonObject)
        }

        order.addProperty("delivery_fee", deliveryFee)
        order.addProperty("is_scheduled", false)
        return order
    }

    /**
     * Parses the label text with the US pattern, so the label must hold a time in that form, and
     * starts the pickers from that moment.
     */
    fun showDatePicker(textView: TextView, type: String) {
        val calendar = Calendar.getInstance()
        calendar.time =
            SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.US).parse(textView.text.toString())

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar[Calendar.DAY_OF_MONTH]
        var curHour = calendar[Calendar.HOUR_OF_DAY]
        val curMinute: Int

        // Round the minute up to the next quarter hour
        when (calendar[Calendar.MINUTE]) {
            in 1..14 -> {
                curMinute = 15
            }
            in 16..29 -> {
                curMinute = 30
            }
            in 31..44 -> {
                curMinute = 45
            }
            in 46..59 -> {
                curMinute = 0
                curHour += 1
            }
            else -> {
                curMinute = calendar[Calendar.MINUTE]
            }
        }
        // Pick-up skips the date dialog and uses the stored selectedYear, selectedMonth and
        // selectedDay, so only its clock time can change; other types choose a date first.
        if (type == getString(R.string.pick_up)) {
            showTimePicker(
                selectedYear,
                selectedMonth,
                selectedDay,
                curHour,
                curMinute,
                textView,
                type
            )
        } else {
            val datePickerDialog = DatePickerDialog(
                this,
                DateTimeSetListener(this, curHour, curMinute, textView, type),
                year,
                month,
                day
            )
            // Setting minDate one second before now keeps today selectable while blocking earlier
            // days.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
            datePickerDialog.show()
        }
    }

    /**
     * Opens a 12-hour dialog whose minutes move in 15-minute steps; DeliveryTimeSetListener
     * receives the date and type, and DialogCancelListener handles cancellation.
     */
    fun showTimePicker(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        textView: TextView?,
        type: String
    ) {
        val timePickerDialog = TimePickerDialog.newInstance(
            DeliveryTimeSetListener(this, year, month, day, type, textView),
            hour,
            minute,
            false
        )
        this.timePickerDialog = timePickerDialog
        timePickerDialog.setOnCancelListener(DialogCancelListener(this, 0))
        this.timePickerDialog!!.setTimeInterval(1, 15)
        this.timePickerDialog!!.show(supportFragmentManager, "TPD")
    }

    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {

    }

    /**
     * For either address request, a chosen place fills the matching field; when the address
     * already contains the place name the address alone is used, otherwise "name, address", so
     * "Central Station" with "Main St 1" becomes "Central Station, Main St 1".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == deliveryAddressRequestCode || requestCode == pickUpAddressRequestCode) {
            when (resultCode) {
                RESULT_OK -> {
                    val place: Place = Autocomplete.getPlaceFromIntent(intent!!)
                    var address = place.address
                    address = "${place.name}, ${place.address}"
                    address = if (StringUtils.contains(place.address!!, place.name.toString(), false))
                        place.address.toString() else address
                    if (requestCode == deliveryAddressRequestCode) {
                        binding.tvAddress.setText(address)
                    } else {
                        binding.tvAddressPickUp.setText(address)
                    }
                }
                // Autocomplete errors are posted to the main looper with the status message inside
                // UiTaskRunnable.
                AutocompleteActivity.RESULT_ERROR -> {
                    val status = Autocomplete.getStatusFromIntent(intent!!)
                    val res = "Error: ${status.statusMessage}"
                    Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, res, this))
                }
                300 -> {
                    finish()
                }
            }
        } else if (resultCode == 300) {
            finish()
        }
    }

    /**
     * Clearing the shared values after going back means the next new order starts with no items,
     * tip, fee or total.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        tip = ""
        deliveryFee = ""
        orderTotal = ""
        orderItems = ArrayList()
    }
}
