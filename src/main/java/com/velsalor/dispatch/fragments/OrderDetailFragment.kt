/*
 * Shows the details of one dispatch order and the actions a dispatcher can take on it. Each time
 * the fragment starts, it requests the order from ApiClient and enqueues an OrderDetailCallback
 * holding the fragment. The companion's populateOrderDetails then fills pickup, destination,
 * times, costs, items, payment and an options sheet from the fragment's order field, which it
 * shares with updateTrackingLinkVisibility. The view binding is valid only between onCreateView
 * and onDestroyView. The navigation drawer is locked while the fragment is resumed and unlocked
 * when its view is destroyed. The dial and SMS helpers hand phone numbers to system intents and
 * show a toast when that fails.
 */
package com.velsalor.dispatch.fragments

import app.text.StringUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.billy.android.swipe.b_2
import com.billy.android.swipe.e_2
import com.billy.android.swipe.f_2
import com.google.android.libraries.places.api.Places
import com.google.gson.Gson
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.models.SettingsResponse
import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse
import app.crypto2.ApiClient
import app.dialogs.OrderDetailsPresenter
import app.dispatch.network.AppState
import app.dispatch.network.EmployeeRole
import androidx.navigation.fragment.NavHostFragment
import app.orders.OrderItemAdapter2
import app.orders.OrderListAdapter
import app.prefs.PrefsHelper
import app.prefs.UiTaskRunnable
import app.prefs.ViewUtils
import app.settings.listeners.FragmentActionListener
import app.swipe.DetailSwipeConsumer
import app.sync.OrderSync
import app.ui.ToastHelper
import app.ui.binding.OrderDetailBinding
import app.ui.binding.OrderDialogBinding
import app.ui2.ExpandToggleClickListener
import app.ui2.OrderDetailCallback
import app.ui2.OrderDetailClickListener
import app.ui2.OrderDetailMenuClickListener
import app.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class OrderDetailFragment : Fragment() {

    /**
     * Rebuilt with the current items and currency every time populateOrderDetails runs.
     */
    var itemAdapter: OrderItemAdapter2? = null
    /**
     * Order being shown; populateOrderDetails and updateTrackingLinkVisibility read it, and it
     * must be non-null before populateOrderDetails reaches its last status check, which
     * dereferences it with !!.
     */
    @JvmField var order: CurrentOrderDetailsResponse? = null
    /**
     * Kept from onAttach until onDetach; used for toasts and as the attached check in
     * loadThirdPartyOrderDetails.
     */
    @JvmField var attachedContext: Context? = null
    @JvmField val prefs = PrefsHelper()
    /**
     * Options sheet binding, null until populateOrderDetails inflates it, so the safe calls in
     * updateTrackingLinkVisibility do nothing before then.
     */
    var sheetBinding: OrderDialogBinding? = null
    /**
     * Prefix for every amount; the stored "currency" preference replaces this default when it is
     * non-empty.
     */
    var currency: String = "$"
    @JvmField var popupWindow: PopupWindow? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; the many !! uses below assume the view
     * currently exists.
     */
    @JvmField var binding: OrderDetailBinding? = null
    /**
     * Becomes true after a RESULT_OK for request 1010 and is passed to
     * MainActivity.onConnectionState when the detail closes.
     */
    @JvmField var reloadOnBack: Boolean = false
    /**
     * Filled in onViewCreated from stored settings; stays false when the setting is absent or the
     * JSON cannot be parsed.
     */
    @JvmField var hideTrackingLink = false

    @JvmField var trackingHelper: OrderDetailsPresenter? = null
    /**
     * An empty value means no link; populateOrderDetails stores the order's link here only when it
     * is non-empty.
     */
    @JvmField var trackingLink: String = ""

    /**
     * Shows the progress layout and enqueues the details request with callback mode 1. Offline, it
     * only shows a toast and leaves the progress layout as it was. Needs a live binding because of
     * the !!, so it may run only between onCreateView and onDestroyView.
     */
    fun loadOrderDetails(orderId: Long) {
        if (AppUtils.isNetworkAvailable(requireContext())) {
            binding!!.progressLayout.setVisibility(View.VISIBLE)
            // The stored token is sent as a bearer header, e.g. token "abc" gives "Bearer abc".
            ApiClient.getOrderHistoryApi()
                .getCurrentOrderDetails("Bearer " + prefs.getString(requireContext(), "user_token"), orderId)
                .enqueue(OrderDetailCallback(this, 1))
        } else {
            AppUtils.showToast(attachedContext, getString(R.string.Internet_connection_not_available))
        }
    }

    /**
     * Opens the dialer with the number filled in; ACTION_DIAL does not place the call. A null or
     * empty number posts a "not available" task to the main looper. Any exception, such as no app
     * handling the intent, shows the dialer-not-found toast instead.
     */
    fun dialPhone(phoneNumber: String?) {
        try {
            if (phoneNumber.isNullOrEmpty()) {
                Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, getString(R.string.Number_not_available), attachedContext))
            } else {
                val intent = Intent(Intent.ACTION_DIAL)
                // For example, "+15551234" becomes "tel:+15551234".
                intent.data = Uri.parse("tel:$phoneNumber")
                startActivity(intent)
            }
        } catch (e: Exception) {
            ToastHelper.showToast(0, getString(R.string.Dialer_app_not_found_or_Invalid_Phone_Number), attachedContext, Handler(Looper.getMainLooper()))
        }
    }

    /**
     * Opens a messaging app for the number and handles empty input and failures the same way
     * dialPhone does.
     */
    fun sendSms(phoneNumber: String?) {
        try {
            if (phoneNumber.isNullOrEmpty()) {
                Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, getString(R.string.Number_not_available), attachedContext))
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                // fromParts encodes the number as the scheme-specific part, e.g. "5551234" gives
                // "sms:5551234".
                intent.data = Uri.fromParts("sms", phoneNumber, null)
                startActivity(intent)
            }
        } catch (e: Exception) {
            ToastHelper.showToast(0, getString(R.string.Dialer_app_not_found_or_Invalid_Phone_Number), attachedContext, Handler(Looper.getMainLooper()))
        }
    }

    /**
     * Counts below 2 use the singular template and larger counts the plural one, with the count
     * put in for "#". A count of 1 reads as singular and 3 as plural. A count of 0 also uses the
     * singular template and clears the compound drawables, so no expand arrow is shown when there
     * is nothing to expand.
     */
    fun updateItemCountLabel(binding: OrderDetailBinding?, itemCount: Int) {
        if (itemCount < 2) {
            binding?.orderDetailText?.text = StringUtils.replace(getString(R.string.Hash_Item), "#", itemCount.toString())
            if (itemCount == 0) binding?.orderDetailText?.setCompoundDrawables(null, null, null, null)
        } else {
            binding?.orderDetailText?.text = StringUtils.replace(getString(R.string.Hash_Items), "#", itemCount.toString())
        }
    }

    /**
     * Options 7 and 2 are shown together only when a link exists and the order status is not one
     * of three pre-assignment statuses; otherwise both are hidden.
     */
    fun updateTrackingLinkVisibility() {
        if (trackingLink.isNotEmpty()) {
            val status = order?.orderStatus
            // With a null status the check fails and both options become visible.
            if (status != null && (StringUtils.equals(status, "NOT_ASSIGNED", true) || StringUtils.equals(status, "NOT_ACCEPTED", true) || StringUtils.equals(status, "BROADCASTED", true))) {
                sheetBinding?.option7?.setVisibility(View.GONE)
                sheetBinding?.option2?.setVisibility(View.GONE)
                // The early return keeps the statuses listed above from reaching the branch that
                // shows both options.
                return
            }
            sheetBinding?.option7?.setVisibility(View.VISIBLE)
            sheetBinding?.option2?.setVisibility(View.VISIBLE)
        } else {
            sheetBinding?.option7?.setVisibility(View.GONE)
            sheetBinding?.option2?.setVisibility(View.GONE)
        }
    }

    /**
     * Does nothing once the fragment has no context. Otherwise it tells MainActivity whether to
     * reload, drops the adapter's static card reference and pops the navigation back stack.
     */
    fun closeOrderDetail() {
        if (getContext() != null) {
            val arguments = getArguments()
            arguments?.getBoolean("reload_on_back", false)
            val reload = reloadOnBack
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).onConnectionState(reload, true)
            }
            // cardView is static on OrderListAdapter, so clearing it here affects every list that
            // uses it.
            OrderListAdapter.cardView = null
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    /**
     * Only RESULT_OK results are handled. For request 1010, it reloads this order, marks the list
     * for reload on close, and starts OrderSync polling on the fragment's lifecycleScope.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            1010 -> {
                // With a null order or order id, no reload happens, but the flag is still set and
                // polling still starts.
                order?.let { order -> order.orderId?.let { orderId -> loadOrderDetails(orderId.toLong()) } }
                reloadOnBack = true
                OrderSync.startPolling(lifecycleScope, requireActivity().application)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        attachedContext = context
        // Sets both the instance context and the flag shared by all instances.
        isAttached = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_order_detail, container, false)
        // Creating the binding here lets onViewCreated and the load triggered in onStart rely on
        // binding!!.
        binding = OrderDetailBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the presenter's reference and this fragment's reference so the destroyed view is
        // not held. Any later binding!! use until the next onCreateView would throw.
        trackingHelper?.viewBinding = null
        binding = null
        isAttached = false

        // Unlocks the drawer, undoing the lock set in onResume.
        if (getActivity() != null && getActivity() is MainActivity) {
            val mainBinding = (getActivity() as MainActivity).binding
            (mainBinding?.mainLayout as DrawerLayout?)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }

    }

    override fun onDetach() {
        super.onDetach()

        attachedContext = null
        isAttached = false
    }

    override fun onResume() {
        super.onResume()

        // Keeps the drawer locked closed while the detail is on screen, so it cannot be opened
        // over it.
        if (getActivity() != null && getActivity() is MainActivity) {
            val mainBinding = (getActivity() as MainActivity).binding
            (mainBinding?.mainLayout as DrawerLayout?)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    /**
     * Reloads the order on every start, including when the user returns from the dialer or SMS
     * app. A missing "orderId" argument defaults to 0, and with no arguments at all nothing is
     * loaded.
     */
    override fun onStart() {
        super.onStart()

        val arguments = getArguments()
        if (arguments != null) {
            val orderId = arguments.getLong("orderId", 0L)
            loadOrderDetails(orderId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's navigation click goes to OrderDetailClickListener with selector 0.
        binding!!.toolbar.setNavigationOnClickListener(OrderDetailClickListener(this, 0))

        // The presenter is created only while attached; requireArguments throws if the fragment
        // was created without arguments.
        attachedContext?.let { ctx ->
            trackingHelper = OrderDetailsPresenter(ctx, lifecycleScope, binding!!, requireArguments(), FragmentActionListener(this, 0))
        }

        if (getContext() != null) {
            try {
                val sp = getContext()!!.getSharedPreferences("settingsJson", Context.MODE_PRIVATE)
                // When nothing is stored, the empty string makes Gson return null, so the flag
                // stays false. Malformed JSON throws and is swallowed, which also leaves the
                // previous value.
                val json = sp.getString("settingsJson", "")
                val settingsResponse = Gson().fromJson(json, SettingsResponse::class.java)
                var hideTrackingLink = false
                if (settingsResponse != null && settingsResponse.hideThirdPartyTrackingLink != null) {
                    hideTrackingLink = settingsResponse.hideThirdPartyTrackingLink!!
                }
                this.hideTrackingLink = hideTrackingLink
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        /**
         * Companion-level flag shared by every instance of this fragment, so the most recent
         * attach or detach of any instance decides its value.
         */
        @JvmField
        var isAttached = false

        /**
         * First hides the third-party section and arrow and removes the driver-details click,
         * ignoring any error there. Then, if the fragment is attached and online, it requests the
         * third-party details with callback mode 2. When detached it does nothing more, and when
         * offline it shows a toast.
         */
        @JvmStatic
        fun loadThirdPartyOrderDetails(context: OrderDetailFragment, orderId: Long) {
            val binding = context.binding

            try {
                binding?.thirdPartyLayout?.setVisibility(View.GONE)
                binding?.arrowDownImage?.setVisibility(View.GONE)
                binding?.driverDetailsLayout?.setOnClickListener(null)
            } catch (e: Exception) {
            }

            // Checking attachedContext first keeps the following requireContext calls from
            // throwing on a detached fragment.
            if (context.attachedContext != null) {
                if (AppUtils.isNetworkAvailable(context.requireContext())) {

                    val dispatchApi = ApiClient.dispatchApi
                    dispatchApi.getThirdPartyOrderDetail(
                        "Bearer " + context.prefs.getString(context.requireContext(), "user_token"),
                        orderId
                    ).enqueue(OrderDetailCallback(context, 2))
                } else {
                    AppUtils.showToast(context.attachedContext, context.getString(R.string.Internet_connection_not_available))
                }
            }
        }

        /**
         * Fills every view from context.order in a fixed order: currency, contacts, times, costs,
         * items, payment, the tablet swipe, then the options sheet. It needs a live binding, and
         * at the end a non-null order.
         */
        @JvmStatic
        fun populateOrderDetails(context: OrderDetailFragment) {
            context.prefs.getString(context.requireContext(), "user_token")
            if (context.prefs.getString(context.requireContext(), "currency")
                    .toString().isNotEmpty()
            ) context.currency =
                context.prefs.getString(context.requireContext(), "currency")
                    .toString()

            // Setting Order Details
            context.binding.let { binding ->
                binding!!.orderIdValueText.setText(context.order?.orderNumber ?: "")
                // The pickup and destination blocks run only when those objects exist; otherwise
                // their views keep the text they already had.
                context.order?.let { deliveryDetails ->
                    deliveryDetails.restaurant?.let { restaurant ->
                        context.binding.let { binding ->
                            binding!!.pickUpNameText.setText(restaurant.name ?: "")
                            binding.pickUpAddressText.setText(restaurant.address ?: "")
                            // Removes the stored country code from the number and then prefixes
                            // it, so it appears once at the start. With code "+1", "+15551234"
                            // gives "5551234" and then "+15551234", and "5551234" gives
                            // "+15551234". A null or empty number shows "" with no prefix.
                            val formattedNumber =
                                if (restaurant.phoneNumber.isNullOrEmpty()) "" else StringUtils.replace(
                                    restaurant.phoneNumber!!,
                                    context.prefs.getString(
                                        context.requireContext(),
                                        "countryCode"
                                    ).toString(),
                                    ""
                                )
                                    .let {
                                        context.prefs.getString(
                                            context.requireContext(),
                                            "countryCode"
                                        ).toString() + it
                                    }
                            binding.pickUpPhoneText.setText(formattedNumber)
                            // Pickup number text and icons use OrderDetailClickListener selectors
                            // 1 to 3; the destination ones below use 4 to 6.
                            binding.pickUpPhoneText.setOnClickListener(
                                OrderDetailClickListener(
                                    context,
                                    1
                                )
                            )
                            binding.callPickUpImage.setOnClickListener(
                                OrderDetailClickListener(
                                    context,
                                    2
                                )
                            )
                            binding.messagePickUpImage.setOnClickListener(
                                OrderDetailClickListener(
                                    context,
                                    3
                                )
                            )
                        }
                    }

                    deliveryDetails.customer?.let { customer ->
                        context.binding.let { binding ->
                            binding!!.destinationNameText.setText(customer.name ?: "")
                            binding.destinationAddressText.setText(customer.address ?: "")
                            val formattedNumber =
                                if (customer.phoneNumber.isNullOrEmpty()) "" else StringUtils.replace(
                                    customer.phoneNumber!!,
                                    context.prefs.getString(
                                        context.requireContext(),
                                        "countryCode"
                                    ).toString(),
                                    ""
                                )
                                    .let {
                                        context.prefs.getString(
                                            context.requireContext(),
                                            "countryCode"
                                        ).toString() + it
                                    }
                            binding.destinationNumberText.setText(formattedNumber)
                            binding.destinationNumberText.setOnClickListener(
                                OrderDetailClickListener(
                                    context,
                                    4
                                )
                            )
                            binding.callDeliveryImage.setOnClickListener(
                                OrderDetailClickListener(
                                    context,
                                    5
                                )
                            )
                            binding.messageDeliveryImage.setOnClickListener(
                                OrderDetailClickListener(
                                    context,
                                    6
                                )
                            )
                        }
                    }

                    // Both dates start null. A null activityLog (through !!) or a parse error is
                    // swallowed, leaves the date null and skips updating that time view.
                    var pickupDate: Date? = null
                    var deliveryDate: Date? = null
                    try {
                        val expectedPickupTime =
                            deliveryDetails.activityLog!!.expectedPickupTime
                        val expectedPickupDate =
                            deliveryDetails.activityLog!!.expectedDeliveryDate
                        if (expectedPickupTime != null && expectedPickupDate != null) {
                            // Date and time are joined into "yyyy-MM-dd HH:mm" text and parsed as
                            // UTC; a time part like "14:30" is read as 14:30 UTC.
                            val deliveryDateTime = "$expectedPickupDate $expectedPickupTime"
                            val deliveryDateStr = if (deliveryDateTime.isEmpty()) null else
                                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                                    .parse(deliveryDateTime)
                            pickupDate = deliveryDateStr
                        }
                    } catch (ignored: Exception) {
                    }
                    // The pickup time is written only when a date was parsed, formatted with the
                    // "hh:mm aa" pattern.
                    if (pickupDate != null) binding.pickUpTimeText.setText(
                        AppUtils.toDisplayTime(
                            AppUtils.formatDate(
                                "hh:mm aa",
                                pickupDate
                            )
                        )
                    )

                    try {
                        val expectedDeliveryTime =
                            deliveryDetails.activityLog!!.expectedDeliveryTime
                        val expectedDeliveryDate =
                            deliveryDetails.activityLog!!.expectedDeliveryDate

                        if (expectedDeliveryTime != null && expectedDeliveryDate != null) {
                            val deliveryDateTime =
                                "$expectedDeliveryDate $expectedDeliveryTime"
                            val deliveryDateStr = if (deliveryDateTime.isEmpty()) null else
                                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                                    .parse(deliveryDateTime)
                            deliveryDate = deliveryDateStr
                        }
                    } catch (ignored: Exception) {
                    }
                    if (deliveryDate != null) {
                        binding.destinationTimeText.setText(
                            AppUtils.toDisplayTime(
                                AppUtils.formatDate(
                                    "hh:mm aa",
                                    deliveryDate
                                )
                            )
                        )
                        // Both date labels are driven by the delivery date. They are hidden when
                        // it falls on today and shown as "dd MMM" otherwise.
                        if (AppUtils.isToday(deliveryDate)) {
                            binding.destinationDateText.setVisibility(View.GONE)
                            binding.pickUpDateText.setVisibility(View.GONE)
                        } else {
                            binding.destinationDateText.setVisibility(View.VISIBLE)
                            binding.destinationDateText.setText(
                                AppUtils.formatDate(
                                    "dd MMM",
                                    deliveryDate
                                )
                            )
                            binding.pickUpDateText.setVisibility(View.VISIBLE)
                            binding.pickUpDateText.setText(
                                AppUtils.formatDate(
                                    "dd MMM",
                                    deliveryDate
                                )
                            )
                        }
                    }
                    // Each missing amount counts as 0.0 and gets the currency prefix, e.g. a null
                    // tip with "$" gives "$" plus the formatted 0.0.
                    deliveryDetails.costInfo?.let { costInfo ->
                        binding.itemsTaxValueText.setText(
                            context.currency +
                                ViewUtils.formatTwoDecimals(costInfo.tax ?: 0.0)
                        )
                        binding.itemsDeliveryChargeValueText.setText(
                            context.currency +
                                ViewUtils.formatTwoDecimals(
                                    costInfo.deliveryFee ?: 0.0
                                )
                        )
                        binding.itemsDiscountValueText.setText(
                            context.currency +
                                ViewUtils.formatTwoDecimals(
                                    costInfo.discountAmount
                                        ?: 0.0
                                )
                        )
                        binding.itemsTipsValueText.setText(
                            context.currency +
                                ViewUtils.formatTwoDecimals(costInfo.tip ?: 0.0)
                        )
                        binding.totalValueText.setText(
                            context.currency +
                                ViewUtils.formatTwoDecimals(
                                    costInfo.totalCost
                                        ?: 0.0
                                )
                        )
                    }
                    // Driver and call layouts are shown whenever any status exists; this method
                    // never hides them.
                    if (deliveryDetails.orderStatus != null) {
                        binding.driverDetailsLayout.setVisibility(View.VISIBLE)
                        binding.callUserLayout.setVisibility(View.VISIBLE)
                    }
                }
            }
            // Places is initialized only once per process with the maps key, using the application
            // context.
            context.getString(R.string.google_maps_key).let { apiKey ->
                if (!Places.isInitialized()) Places.initialize(
                    context.requireContext().applicationContext,
                    apiKey
                )
            }

            // Setting Order Items and details
            context.order?.orderItems?.let { orderItems ->

                context.binding!!.orderDetailRecycler.layoutManager =
                    LinearLayoutManager(context.requireContext())

                context.itemAdapter = OrderItemAdapter2(orderItems, context.currency)
                context.binding!!.orderDetailRecycler.setHasFixedSize(true)
                context.binding!!.orderDetailRecycler.setAdapter(context.itemAdapter)
                // A null instruction leaves the section unchanged; an empty one hides it.
                context.order!!.deliveryInstruction?.let { deliveryInstruction ->
                    if (deliveryInstruction.isNotEmpty()) {
                        context.binding!!.deliveryInstructionLayout.setVisibility(View.VISIBLE)
                        context.binding!!.deliveryInstructionText.setText(deliveryInstruction)
                    } else {
                        context.binding!!.deliveryInstructionLayout.setVisibility(View.GONE)
                    }
                }

                if (orderItems.isNotEmpty()) {
                    context.binding?.orderDetailRecycler?.setVisibility(View.VISIBLE)

                    // Sums quantity × unitPrice and the quantities, with nulls counted as 0. For
                    // example, 2 × 3.5 and 1 × 4.0 give a total of 11.0 and a count of 3, which
                    // uses the plural label.
                    var totalPrice = 0.0
                    var itemCount = 0
                    for (i in context.order!!.orderItems!!) {
                        val quantity = i.quantity ?: 0
                        val unitPrice = i.unitPrice ?: 0.0
                        totalPrice += quantity * unitPrice
                        itemCount += quantity
                    }
                    context.binding?.itemsTotalValueText?.setText(context.currency + ViewUtils.formatTwoDecimals(totalPrice))
                    context.updateItemCountLabel(context.binding, itemCount)

                    // Collapse the item list by default
                    try {
                        // The item list starts collapsed with a down arrow, and
                        // ExpandToggleClickListener with selector 1 handles the toggle. Errors
                        // here are ignored so the rest of the method still runs.
                        context.binding?.orderDetailRecycler?.setVisibility(View.GONE)
                        context.binding?.orderDetailText?.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_arrow_down, 0
                        )
                        context.binding?.orderDetailText?.setOnClickListener(
                            ExpandToggleClickListener(
                                context.binding,
                                1
                            )
                        )
                    } catch (ignored: Exception) {
                    }
                } else {
                    // With no items, the total shows the currency followed by the R.string.value
                    // text, and the label uses count 0.
                    context.binding?.itemsTotalValueText?.setText(context.currency + context.getString(R.string.value))
                    context.updateItemCountLabel(context.binding, 0)
                    context.binding?.orderDetailRecycler?.setVisibility(View.GONE)
                }
            }
            // Underscores become spaces, e.g. "CASH_ON_DELIVERY" gives "CASH ON DELIVERY". A
            // missing method shows "N/A".
            context.binding?.paymentMethodValueText?.setText(
                context.order?.paymentInfo?.paymentMethod?.let { paymentMethod ->
                    StringUtils.replace(paymentMethod, "_", " ")
                } ?: "N/A"
            )

            // Attach the swipe consumer on tablets
            if (ViewUtils.isTablet(context.requireContext())) {
                // On tablets only, a swipe consumer on the nested scroll layout is wired to run
                // closeOrderDetail. Any failure is printed and population continues.
                context.binding?.nestedScrollLayout?.let { layout ->
                    try {
                        val consumer: f_2 = b_2.b(layout).addConsumer(DetailSwipeConsumer())
                        consumer.m = consumer.m or 2
                        consumer.a(e_2(Runnable { context.closeOrderDetail() }, 1))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // A fresh options sheet is inflated on every call. Its listeners are attached only
            // when the fragment has arguments, because option3's listener needs them.
            context.sheetBinding = OrderDialogBinding.inflateOrderMenu(context.layoutInflater)
            val arguments = context.arguments
            if (arguments != null) {
                context.sheetBinding!!.option1.setOnClickListener(
                    OrderDetailClickListener(context, 7)
                )
                context.sheetBinding!!.option3.setOnClickListener(
                    OrderDetailMenuClickListener(context, arguments, 0)
                )
                context.sheetBinding?.option7?.setOnClickListener(
                    OrderDetailClickListener(context, 8)
                )
                context.sheetBinding?.option2?.setOnClickListener(
                    OrderDetailClickListener(context, 9)
                )
                context.sheetBinding?.option4?.setOnClickListener(
                    OrderDetailClickListener(context, 10)
                )
                context.sheetBinding?.option5?.setOnClickListener(
                    OrderDetailClickListener(context, 11)
                )
                // For third-party orders, option1 is dimmed to 0.3 and made unclickable; otherwise
                // it is restored.
                if (arguments.getBoolean("is_third_party", false)) {
                    context.sheetBinding?.option1?.setClickable(false)
                    context.sheetBinding?.option1?.setAlpha(0.3f)
                } else {
                    context.sheetBinding?.option1?.setClickable(true)
                    context.sheetBinding?.option1?.setAlpha(1f)
                }

                // option5 is visible only while AppState reports a session.
                if (AppState.hasSession) context.sheetBinding?.option5?.setVisibility(
                    View.VISIBLE
                ) else context.sheetBinding?.option5?.setVisibility(View.GONE)
            }
            // The limited dispatcher role does not get option3.
            if (ViewUtils.getUserRole(context.requireContext(), context.prefs) ==
                    EmployeeRole.dispatcher_limited
            ) {
                context.sheetBinding?.option3?.setVisibility(View.GONE)
            }
            context.order?.let { order ->
                order.orderStatus?.let { status ->
                    context.binding?.secondaryMenuImage?.setVisibility(View.VISIBLE)
                    // option3 stays visible but is disabled and shown at half opacity for these
                    // in-progress statuses.
                    if (StringUtils.equals(status, "NOT_ACCEPTED", true)
                        || StringUtils.equals(status, "NOT_STARTED_YET", true)
                        || StringUtils.equals(status, "STARTED", true)
                        || StringUtils.equals(status, "PICKED_UP", true)
                        || StringUtils.equals(status, "READY_TO_DELIVER", true)
                        || StringUtils.equals(status, "BROADCASTED", true)
                    ) {
                        context.sheetBinding?.option3?.setEnabled(false)
                        context.sheetBinding?.option3?.setAlpha(0.5f)
                    } else {
                        context.sheetBinding?.option3?.setEnabled(true)
                        context.sheetBinding?.option3?.setAlpha(1f)
                    }
                }
            }
            // The secondary menu click goes to OrderDetailClickListener selector 12.
            context.binding?.secondaryMenuImage?.setOnClickListener(
                OrderDetailClickListener(context, 12)
            )

            if (ViewUtils.getUserRole(context.requireContext(), context.prefs) ==
                    EmployeeRole.dispatcher_limited
            ) {
                context.sheetBinding!!.option4.setVisibility(View.GONE)
            }

            // Plain == makes this comparison exact and case-sensitive, unlike the StringUtils
            // checks above.
            val orderStatus5: String = context.order?.orderStatus ?: ""
            if (orderStatus5 == "PICKED_UP" || orderStatus5 == "READY_TO_DELIVER") {
                context.sheetBinding!!.option4.setVisibility(View.GONE)
            } else {
                context.sheetBinding!!.option4.setVisibility(View.VISIBLE)
            }

            // option6 is hidden every time the sheet is built.
            context.sheetBinding?.option6?.setVisibility(View.GONE)
            try {
                // Only a non-empty link is stored and triggers the options 7 and 2 check.
                // Otherwise those options keep the sheet's inflated state, and any exception hides
                // both.
                if (context.order != null && context.order!!.trackingLink != null && context.order!!.trackingLink!!.isNotEmpty()) {
                    context.trackingLink = context.order!!.trackingLink!!
                    context.updateTrackingLinkVisibility()
                }
            } catch (e: Exception) {
                context.sheetBinding?.option7?.setVisibility(View.GONE)
                context.sheetBinding?.option2?.setVisibility(View.GONE)
            }
            // Throws if order is null, so callers must set order before calling this method.
            val orderStatus4: String = context.order!!.orderStatus ?: ""
            // An unassigned scheduled order shows the Pre_assign text on the driver view.
            if (orderStatus4 == "NOT_ASSIGNED" && context.order!!.isScheduled == true) {
                context.binding?.driverImage?.setText(context.getContext()?.getString(R.string.Pre_assign))
            }
        }
    }
}
