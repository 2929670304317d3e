/*
 * Shows one past delivery order in full. onViewCreated requests the order by its "orderId"
 * argument with the stored bearer token and hands this fragment to the response callback. The
 * static bindOrderDetails reads orderDetail and binding, which must both be set, and fills the
 * route, times, cost, contact and proof-of-delivery sections. It then calls setupOrderItems,
 * showPaymentMethod, setupSwipeBack, updateTrackingLink and showThirdPartyInfo in that order.
 * Those methods share the fragment's fields: orderDetail, the view binding, the OrderDetailHelper
 * kept as presenter, and currencySymbol. While the fragment is resumed, the main activity's drawer
 * is locked closed.
 */
package com.velsalor.dispatch.orderhistory

import app.orders.OrderItemAdapter2
import app.orders.OrderListAdapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.callbacks.ResponseCallback

import com.billy.android.swipe.b_2
import com.billy.android.swipe.f_2
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.TwoValueClickListener
import com.google.gson.Gson
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.models.SettingsResponse
import com.velsalor.dispatch.models.historyorderdetailresponse.HistoryOrderDetailResponse

import app.prefs.PrefsHelper
import app.prefs.UiTaskRunnable
import app.prefs.ViewUtils

import androidx.core.content.ContextCompat

import app.ui.binding.DateFilterBinding
import app.ui.binding.OrderDetailBinding
import app.ui.binding.OrderDialogBinding

import app.ui2.ExpandToggleClickListener

import app.swipe.DetailSwipeConsumer

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import app.dialogs.DialogClickListener

import androidx.navigation.fragment.NavHostFragment

import app.crypto2.ApiClient

import app.orderhistory.HistoryOrderDetailClickListener
import app.orderhistory.ImagePagerClickListener
import app.orderhistory.OrderDetailHelper

import app.utils.AppUtils

class HistoryOrderDetailFragment : Fragment() {

    /**
     * Binding for the popup menu. updateTrackingLink replaces it with a fresh inflation on each
     * call, and it stays null until then.
     */
    var secondaryBinding: OrderDialogBinding? = null
    var popupWindow: PopupWindow? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Many methods dereference it with !!,
     * so they must not run after the view is destroyed.
     */
    var binding: OrderDetailBinding? = null
    var orderItemsAdapter: OrderItemAdapter2? = null
    /**
     * The order being shown. bindOrderDetails, updateTrackingLink and showThirdPartyInfo
     * dereference it with !!, so it must be assigned before any of them runs.
     */
    var orderDetail: HistoryOrderDetailResponse? = null
    /**
     * Set by bindOrderDetails. showThirdPartyInfo uses it to fill the third-party rows inside the
     * delivery details layout.
     */
    var presenter: OrderDetailHelper? = null
    /**
     * Held from onAttach to onDetach. The toast helpers receive it, so after detach they get null.
     */
    var appContext: Context? = null
    val prefs = PrefsHelper()
    /**
     * Used as a prefix on every money value. bindOrderDetails replaces it with the stored
     * "currency" preference when that is non-empty, before it calls setupOrderItems.
     */
    var currencySymbol: String = "$"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached to the container here; the fragment manager adds the returned
        // view itself.
        val view = inflater.inflate(R.layout.fragment_order_detail, container, false)
        binding = OrderDetailBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held. The drawer is unlocked again
        // because onResume locked it.
        binding = null
        val activity = activity
        if (activity is MainActivity) {
            val dl: DrawerLayout? = activity.binding?.mainLayout as DrawerLayout?
            dl?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
    }

    override fun onDetach() {
        super.onDetach()
        appContext = null
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity is MainActivity) {
            // Keeps the navigation drawer shut and un-swipeable while this detail screen is in
            // front. onDestroyView undoes this.
            val dl: DrawerLayout? = activity.binding?.mainLayout as DrawerLayout?
            dl?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setNavigationOnClickListener(HistoryOrderDetailClickListener(this, 0))
        val context = context
        if (context != null) {
            try {
                // Reads the cached settings JSON from the private "settingsJson" preferences. Gson
                // returns null for empty input, and any parse error is swallowed, so a missing or
                // corrupt cache never stops the screen.
                val settingsJson = context.getSharedPreferences("settingsJson", 0).getString("settingsJson", "")
                val settingsResponse = Gson().fromJson(settingsJson, SettingsResponse::class.java)
                if (settingsResponse != null) {
                    val hide = settingsResponse.hideThirdPartyTrackingLink ?: false
                }
            } catch (ignored: Exception) {
            }
        }
        // A missing key gives 0L, and that id is still requested. Only a null arguments bundle
        // skips the load.
        val orderId = arguments?.getLong("orderId", 0L)
        if (orderId != null) {
            if (AppUtils.isNetworkAvailable(requireContext())) {
                // The progress overlay stays up until bindOrderDetails hides it at the end of a
                // successful bind.
                binding!!.progressLayout.visibility = View.VISIBLE
                ApiClient.getOrderHistoryApi().getHistoryOrderDetail(
                    "Bearer " + prefs.getString(requireContext(), "user_token"),
                    orderId
                ).enqueue(ResponseCallback(this, 12))
            } else {
                // With no network, nothing is requested and the progress overlay is never shown.
                AppUtils.showToast(appContext, getString(R.string.Internet_connection_not_available))
            }
        }
    }

    /**
     * Builds the item list and its totals from orderDetail.orderItems and does nothing when that
     * list is null. Each item's line total is unitPrice times quantity, with null values counting
     * as 0. For example, 2 at 3.50 plus 1 with no price gives 7.00 and a quantity of 3.
     */
    fun setupOrderItems() {
        if (orderDetail?.orderItems != null) {
            val orderItems = orderDetail!!.orderItems!!
            binding!!.orderDetailRecycler.layoutManager = LinearLayoutManager(requireContext())
            orderItemsAdapter = OrderItemAdapter2(orderItems, currencySymbol)
            binding!!.orderDetailRecycler.setHasFixedSize(true)
            binding!!.orderDetailRecycler.adapter = orderItemsAdapter
            val instruction = orderDetail!!.deliveryInstruction
            // A null instruction leaves the instruction layout as the layout file set it. Only an
            // empty string hides it explicitly.
            if (instruction != null) {
                if (instruction.length > 0) {
                    binding!!.deliveryInstructionLayout.visibility = View.VISIBLE
                    binding!!.deliveryInstructionText.text = instruction
                } else {
                    binding!!.deliveryInstructionLayout.visibility = View.GONE
                }
            }
            if (!orderItems.isEmpty()) {
                binding?.orderDetailRecycler?.visibility = View.VISIBLE
                var totalQuantity = 0
                var totalPrice = 0.0
                // The loop uses item!!, so a null entry in the list throws here and aborts the
                // rest of the setup.
                for (item in orderDetail!!.orderItems!!) {
                    val qty = item!!.quantity ?: 0
                    val price = item.unitPrice ?: 0.0
                    totalPrice += price * qty
                    totalQuantity += qty
                }
                binding?.itemsTotalValueText?.text = "${currencySymbol}${ViewUtils.formatTwoDecimals(totalPrice)}"
                setItemCountLabel(binding, totalQuantity)
                val itemsBinding = binding
                try {
                    // The list always starts collapsed behind the down arrow, even though it was
                    // just made visible. The toggle listener on the header expands and collapses
                    // it.
                    itemsBinding?.orderDetailRecycler?.visibility = View.GONE
                    itemsBinding?.orderDetailText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                    if (itemsBinding != null) {
                        itemsBinding.orderDetailText.setOnClickListener(ExpandToggleClickListener(itemsBinding, 2))
                    }
                } catch (ignored: Exception) {
                }
            } else {
                // With no items, the total shows the R.string.value placeholder after the currency
                // symbol, and the list is hidden.
                binding?.itemsTotalValueText?.text = "${currencySymbol}${getString(R.string.value)}"
                setItemCountLabel(binding, 0)
                binding?.orderDetailRecycler?.visibility = View.GONE
            }
        }
    }

    /**
     * Uses the singular string for counts 0 and 1 and the plural string from 2 up, putting the
     * count in place of '#'.
     */
    fun setItemCountLabel(binding: OrderDetailBinding?, count: Int) {
        if (count < 2) {
            binding?.orderDetailText?.text = getString(R.string.Hash_Item).replace("#", count.toString())
            if (count == 0 && binding != null) {
                // At zero there is nothing to expand, so the arrow drawable added by
                // setupOrderItems is removed.
                binding.orderDetailText.setCompoundDrawables(null, null, null, null)
            }
        } else {
            binding?.orderDetailText?.text = getString(R.string.Hash_Items).replace("#", count.toString())
        }
    }

    /**
     * Inflates a new popup menu binding and hides the menu button and options 1, 2, 3, 4, 6 and 7.
     * Option 6 comes back only when the order's statusFlags report thirdPartyAssignedAnytime and
     * ViewUtils.isRefundRequestEnabled allows it. The menu button reappears only when option 6 is
     * visible, so an order that fails either check shows no menu button. The function throws if
     * orderDetail is null.
     */
    fun updateTrackingLink() {
        secondaryBinding = OrderDialogBinding.inflateOrderMenu(layoutInflater)
        binding?.secondaryMenuImage?.visibility = View.GONE
        secondaryBinding?.option1?.visibility = View.GONE
        secondaryBinding?.option3?.visibility = View.GONE
        secondaryBinding?.option4?.visibility = View.GONE
        secondaryBinding?.option6?.visibility = View.GONE
        secondaryBinding?.option2?.visibility = View.GONE
        secondaryBinding?.option7?.visibility = View.GONE
        binding?.secondaryMenuImage?.setOnClickListener(HistoryOrderDetailClickListener(this, 7))
        run {
            val status = orderDetail!!.orderStatus
            val arguments = arguments
            if (arguments != null) {
                val flags = orderDetail
                if (flags != null) {
                    val statusFlags = flags.statusFlags
                    if (statusFlags != null && statusFlags.thirdPartyAssignedAnytime == true && ViewUtils.isRefundRequestEnabled(requireContext(), prefs)) {
                        secondaryBinding?.option6?.visibility = View.VISIBLE
                        // Leaves the run block early, so the GONE assignment after it is skipped
                        // for an order that qualifies.
                        return@run
                    }
                }
                secondaryBinding?.option6?.visibility = View.GONE
            }
        }
        // Option 6 is the only option that can be visible at this point, so it alone decides
        // whether the menu button shows.
        if (secondaryBinding?.option6 != null && secondaryBinding!!.option6.visibility == View.VISIBLE) {
            binding?.secondaryMenuImage?.visibility = View.VISIBLE
        }
        secondaryBinding?.option6?.setOnClickListener(HistoryOrderDetailClickListener(this, 8))
    }

    /**
     * Works only on tablets. It registers a swipe handler on the nested scroll layout whose
     * Runnable calls navigateBack. Any exception is printed, and the screen works without
     * swipe-back.
     */
    fun setupSwipeBack() {
        if (ViewUtils.isTablet(requireContext())) {
            val binding = binding
            if (binding?.nestedScrollLayout != null) {
                try {
                    val consumer: f_2 = b_2.b(binding.nestedScrollLayout).addConsumer(DetailSwipeConsumer())
                    consumer.m = consumer.m or 2
                    consumer.a(com.billy.android.swipe.e_2(Runnable { navigateBack() }, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A null or empty number posts a "not available" toast to the main looper instead of dialing.
     * ACTION_DIAL only pre-fills the dialer, so no call permission is needed. A failure to start
     * it, such as no dialer being installed, is caught and shown as a toast.
     */
    fun dialNumber(phone: String?) {
        try {
            if (phone == null || phone.isEmpty()) {
                Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, getString(R.string.Number_not_available), appContext))
                return
            }
            val intent = Intent("android.intent.action.DIAL")
            intent.data = Uri.parse("tel:$phone")
            startActivity(intent)
        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, getString(R.string.Dialer_app_not_found_or_Invalid_Phone_Number), appContext))
        }
    }

    /**
     * Opens the SMS app through ACTION_VIEW on an sms: URI. Uri.fromParts encodes the number, so
     * characters such as '+' survive. Empty input and launch failures are handled as in
     * dialNumber.
     */
    fun sendSmsTo(phone: String?) {
        try {
            if (phone == null || phone.isEmpty()) {
                Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, getString(R.string.Number_not_available), appContext))
                return
            }
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.fromParts("sms", phone, null)
            startActivity(intent)
        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, getString(R.string.Dialer_app_not_found_or_Invalid_Phone_Number), appContext))
        }
    }

    fun showPaymentMethod() {
        val paymentMethod = orderDetail?.paymentInfo?.paymentMethod
        // Turns the enum-style method name into readable text, for example CREDIT_CARD becomes
        // CREDIT CARD. A missing method shows as empty.
        binding?.paymentMethodValueText?.text = if (paymentMethod != null) paymentMethod.replace("_", " ") else ""
    }

    fun navigateBack() {
        var reload = false
        val args = arguments
        if (args != null) {
            reload = args.getBoolean("reload_on_back", false)
        }
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity)
                .onConnectionState(false, true)
        }
        // Clears the static card reference held by OrderListAdapter before the list screen comes
        // back.
        OrderListAdapter.cardView = null
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * First resets the third-party section to hidden and removes the call row's listener, so
     * nothing stale remains when thirdPartyInfo is null. Otherwise the presenter fills its own
     * copy of the details, and this section starts collapsed with a down arrow that callUserLayout
     * toggles. The reference id, driver name and phones are then filled in. Any exception ends the
     * fill silently.
     */
    fun showThirdPartyInfo() {
        try {
            binding?.thirdPartyLayout?.visibility = View.GONE
            binding?.thirdPartyArrowImage?.visibility = View.GONE
            binding?.callUserLayout?.setOnClickListener(null as View.OnClickListener?)
        } catch (ignored: Exception) {
        }
        if (orderDetail!!.thirdPartyInfo == null) {
            binding?.thirdPartyLayout?.visibility = View.GONE
            return
        }
        try {
            binding?.thirdPartyLayout?.visibility = View.VISIBLE
            if (presenter != null) {
                // The presenter is non-null when this runs from bindOrderDetails, because that
                // method sets it before calling here.
                presenter?.bindThirdPartyInfo(orderDetail!!.thirdPartyInfo!!)
            }
            val expandBinding = binding
            try {
                expandBinding?.thirdPartyLayout?.visibility = View.GONE
                expandBinding?.thirdPartyArrowImage?.visibility = View.VISIBLE
                expandBinding?.thirdPartyArrowImage?.setImageResource(R.drawable.ic_arrow_down)
                if (expandBinding != null) {
                    expandBinding.callUserLayout.setOnClickListener(ExpandToggleClickListener(expandBinding, 3))
                }
            } catch (ignored: Exception) {
            }
            if (binding?.thirdPartyDeliveryIdValueText != null) {
                binding?.thirdPartyDeliveryIdValueText?.text = orderDetail!!.thirdPartyInfo!!.referenceId
            }
            if (binding?.tvDriverNameValue != null) {
                binding?.tvDriverNameValue?.text = orderDetail!!.thirdPartyInfo!!.driverName
            }
            val customerPhone = orderDetail!!.thirdPartyInfo!!.driverPhone
            // Only a non-empty driver phone is shown and made tappable. Its listener receives the
            // number itself.
            if (customerPhone != null && customerPhone.isNotEmpty()) {
                binding?.driverPhoneNumberValueText?.text = customerPhone
                binding?.driverPhoneNumberValueText?.setOnClickListener(TwoValueClickListener(15, this, customerPhone))
            }
            val restaurantPhone = orderDetail!!.thirdPartyInfo!!.driverPhoneForRestaurant
            if (restaurantPhone != null && restaurantPhone.isNotEmpty()) {
                binding?.driverPhonePickupNumberValueText?.text = restaurantPhone
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmField
        val NONE: Int = 0

        @JvmStatic
        fun bindOrderDetails(fragment: HistoryOrderDetailFragment) {
            val detailBinding = fragment.binding!!
            detailBinding.topLayout.visibility = View.GONE
            val helper = OrderDetailHelper()
            fragment.presenter = helper
            val activity = fragment.context as Activity
            val orderDetail = fragment.orderDetail!!
            helper.activity = activity
            // Inflated with no parent. The view is added to flContainer further down, after
            // removeAllViews.
            val root = activity.layoutInflater.inflate(R.layout.order_delivery_details, null, false)

            // Looks up a required child of the delivery details layout, failing with its resource name
            fun findRequired(id: Int): View = AppUtils.findChildViewById(id, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

            val ivLeftArrow = findRequired(R.id.iv_left_arrow) as ImageView
            val ivProofOfDelivery = findRequired(R.id.iv_proof_of_delivery) as ImageView
            val ivRightArrow = findRequired(R.id.iv_right_arrow) as ImageView
            val llDeliveryLocation = findRequired(R.id.ll_delivery_location) as LinearLayout
            val llDeliveryNoteContainer = findRequired(R.id.ll_delivery_note_container) as LinearLayout
            val llFailedDeliveryContainer = findRequired(R.id.ll_failed_delivery_container) as LinearLayout
            val llThirdParty = findRequired(R.id.ll_third_party) as LinearLayout
            // The result is discarded; the call only requires that this view exists in the layout.
            findRequired(R.id.textView10) as TextView
            val tv3rdPartyDeliveryId = findRequired(R.id.tv_3rd_party_delivery_id) as TextView
            val tvAccepted = findRequired(R.id.tv_accepted) as TextView
            val tvCompleted = findRequired(R.id.tv_completed) as TextView
            val tvDelivery = findRequired(R.id.tv_delivery) as TextView
            val tvDeliveryLocation = findRequired(R.id.tv_delivery_location) as TextView
            val tvDeliveryNote = findRequired(R.id.tv_delivery_note) as TextView
            val tvDriverName = findRequired(R.id.tv_driver_name) as TextView
            val tvDriverPhoneNumber = findRequired(R.id.tv_driver_phone_number) as TextView
            val tvDriverPhonePickupNumber = findRequired(R.id.tv_driver_phone_pickup_number) as TextView
            val tvFailed = findRequired(R.id.tv_failed) as TextView
            val tvNoProofOfDelivery = findRequired(R.id.tv_no_proof_of_delivery) as TextView
            val tvPickup = findRequired(R.id.tv_pickup) as TextView
            val tvPlaced = findRequired(R.id.tv_placed) as TextView
            val tvRequestedDelivery = findRequired(R.id.tv_requested_delivery) as TextView

            helper.binding = DateFilterBinding(
                root as LinearLayout, ivLeftArrow, ivProofOfDelivery, ivRightArrow,
                llDeliveryLocation, llDeliveryNoteContainer, llFailedDeliveryContainer, llThirdParty,
                tv3rdPartyDeliveryId, tvAccepted, tvCompleted, tvDelivery, tvDeliveryLocation,
                tvDeliveryNote, tvDriverName, tvDriverPhoneNumber, tvDriverPhonePickupNumber, tvFailed,
                tvNoProofOfDelivery, tvPickup, tvPlaced, tvRequestedDelivery
            )
            helper.orderDetailBinding = detailBinding
            detailBinding.deliveryDetailsLayout.visibility = View.VISIBLE
            try {
                val name = orderDetail.assignedCarrier?.name ?: ""
                // Builds the first part, a space, and an abbreviation of the second part when that
                // part is non-empty. A second part longer than 3 characters gives its first three
                // characters and a dot, for example "Smithson" gives "Smi."; otherwise it gives
                // its first character and a dot, for example "Lee" gives "L.". Any exception
                // leaves the label as it was.
                val parts = name.trim().split(*charArrayOf())
                val fullName = parts[0] + " " + if (parts.size > 1 && parts[1].length > 0) {
                    if (parts[1].length > 3) {
                        "" + parts[1].first() + parts[1][1] + parts[1][2] + "."
                    } else {
                        "" + parts[1].first() + "."
                    }
                } else { "" }
                helper.orderDetailBinding.deliveredDriverNameText.text = fullName
                helper.orderDetailBinding.deliveredDriverNameText.visibility = View.VISIBLE
            } catch (ignored: Exception) {
            }
            val container = detailBinding.flContainer
            val contentView = helper.binding.root
            // Emptying the container first keeps a repeated bind from stacking a second copy of
            // the details view.
            container.removeAllViews()
            container.addView(contentView)
            val ui = helper.binding
            val na = helper.activity.getString(R.string.N_A)
            // formatDate returning null falls back to the localized N/A string. The other timeline
            // rows below follow the same rule.
            ui.tvPlaced.text = OrderDetailHelper.formatDate(orderDetail.activityLog?.placementTime) ?: na
            val activityLog = orderDetail.activityLog
            if (activityLog != null) {
                val expectedDeliveryTime = activityLog.expectedDeliveryTime
                if (expectedDeliveryTime != null) {
                    val expectedDeliveryDate = activityLog.expectedDeliveryDate
                    // The requested-delivery row is filled only when both the date and the time
                    // are present; otherwise it keeps its layout text.
                    if (expectedDeliveryDate != null) {
                        val raw = "$expectedDeliveryDate $expectedDeliveryTime"
                        val formatted: String? = try {
                            val locale = Locale.US
                            // The stored date and time are read as UTC and printed in the device's
                            // zone with a 12-hour clock. For example, 14:30 UTC shows as 04:30 PM
                            // on a UTC+2 device. A parse failure gives null, which shows as N/A.
                            val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", locale)
                            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                            val date = inputFormat.parse(raw)
                            val outputFormat: DateFormat = SimpleDateFormat("MMM dd, yyyy hh:mm aa", locale)
                            outputFormat.timeZone = TimeZone.getDefault()
                            outputFormat.format(date)
                        } catch (e: Exception) {
                            null
                        }
                        val cleaned: String? = if (formatted != null) {
                            try {
                                formatted.replace("", "").replace("", "")
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }
                        ui.tvRequestedDelivery.text = cleaned ?: na
                    }
                }
            }
            ui.tvAccepted.text = OrderDetailHelper.formatDate(orderDetail.activityLog?.startTime) ?: na
            ui.tvPickup.text = OrderDetailHelper.formatDate(orderDetail.activityLog?.pickedUpTime) ?: na
            ui.tvDelivery.text = OrderDetailHelper.formatDate(orderDetail.activityLog?.deliveryTime) ?: na
            val failedTime = OrderDetailHelper.formatDate(orderDetail.activityLog?.failedDeliveryTime)
            // The failed row stays hidden unless a failed-delivery time is present and formats.
            if (failedTime != null) {
                ui.tvFailed.text = failedTime
                ui.tvFailed.visibility = View.VISIBLE
            }
            val status = orderDetail.orderStatus ?: ""
            val images = ArrayList<String>()
            // Incomplete and cancelled orders get no proof images. For other orders, the signature
            // comes first, followed by the other image URLs minus any copy of it. For example,
            // signature s with URLs [a, s, b] gives [s, a, b].
            if (status != "INCOMPLETE" && status != "CANCELED") {
                val signaturePath = orderDetail.proofOfDelivery?.signaturePath
                if (signaturePath != null) {
                    images.add(signaturePath)
                }
                val signature = signaturePath ?: ""
                val imageUrls = orderDetail.proofOfDelivery?.imageUrls
                if (imageUrls != null) {
                    for (url in imageUrls) {
                        if (url != signature) {
                            images.add(url)
                        }
                    }
                }
            } else {
                ui.ivProofOfDelivery.visibility = View.GONE
                ui.tvNoProofOfDelivery.visibility = View.VISIBLE
                ui.tvNoProofOfDelivery.text = na
                // Colours the N/A placeholder like normal text. The images list stays empty here,
                // so the branch below hides the image view as well.
                ui.tvNoProofOfDelivery.setTextColor(ContextCompat.getColor(helper.activity, R.color.main_text))
            }

            if (images.isNotEmpty()) {
                // Shows the image at the helper's current index. The left, right and image
                // listeners below share this same list, so they page through identical entries.
                Glide.with(helper.binding.root.context).load(images[helper.currentIndex]).into(helper.binding.ivProofOfDelivery)
            } else {
                helper.binding.ivProofOfDelivery.visibility = View.GONE
                helper.binding.tvNoProofOfDelivery.visibility = View.VISIBLE
            }

            helper.updateNavigationArrows(images)
            helper.binding.ivLeftArrow.setOnClickListener(ImagePagerClickListener(helper, images, 0))
            helper.binding.ivRightArrow.setOnClickListener(ImagePagerClickListener(helper, images, 1))
            helper.binding.ivProofOfDelivery.setOnClickListener(ImagePagerClickListener(helper, images, 2))
            val completionTime: String? = try {
                val start = ViewUtils.parseUtcDate(orderDetail.activityLog?.startTime)
                val end = ViewUtils.parseUtcDate(orderDetail.activityLog?.deliveryTime)
                // Both times are parsed as UTC, and their gap is taken in whole seconds. For
                // example, an end 5130 s after the start gives 1 hour and 25 minutes, shown as "1
                // hours 25 minutes", or just "25 minutes" when the hours are 0. A missing time
                // makes the !! throw, and the row shows N/A.
                val diff = (end!!.time - start!!.time) / 1000
                val hours = diff / 3600
                val minutes = (diff % 3600) / 60
                val seconds = diff % 60
                if (hours == 0L) minutes.toString() + " minutes" else hours.toString() + " hours " + minutes + " minutes"
            } catch (ignored: Exception) {
                null
            }

            ui.tvCompleted.text = completionTime ?: na
            val note = orderDetail.deliveryNote
            ui.tvDeliveryNote.text = if (note != null && note.length != 0) note else na
            val proof = orderDetail.proofOfDelivery
            // With no proof of delivery at all, the location row is hidden. Otherwise it shows
            // "lat, lng" underlined, with a tap listener that receives the coordinates, or N/A
            // when either coordinate is missing.
            if (proof == null) {
                ui.llDeliveryLocation.visibility = View.GONE
            }
            val lat = orderDetail.proofOfDelivery?.latitude
            val lng = orderDetail.proofOfDelivery?.longitude
            if (lat != null && lng != null) {
                ui.tvDeliveryLocation.text = lat.toString() + ", " + lng
                ui.tvDeliveryLocation.paintFlags = ui.tvDeliveryLocation.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                ui.llDeliveryLocation.setOnClickListener(DialogClickListener(lat, lng, helper, 6))
            } else {
                ui.tvDeliveryLocation.text = helper.activity.getString(R.string.N_A)
            }
            helper.orderDetailBinding.deliveryDetailsButton.setOnClickListener(com.google.android.material.datepicker.OneValueClickListener(helper, 12))
            // The details view starts hidden. The deliveryDetailsButton listener, which receives
            // the helper, is the only thing attached to reveal it.
            helper.binding.root.visibility = View.GONE

            // A non-empty stored currency replaces the default "$" before setupOrderItems and the
            // cost rows use currencySymbol.
            if (fragment.prefs.getString(fragment.requireContext(), "currency").toString().length > 0) {
                fragment.currencySymbol = fragment.prefs.getString(fragment.requireContext(), "currency").toString()
            }
            fragment.binding!!.orderNumberValueText.text = fragment.orderDetail?.orderNumber ?: ""
            val detail = fragment.orderDetail
            if (detail != null) {
                val driverNameText = fragment.binding!!.tvDriverNameValue
                val carrierName = detail.assignedCarrier?.name ?: ""
                try {
                    // The driver label uses a shorter form than the delivered-driver row above:
                    // the first part, a space, and only the first character of the second part
                    // with a dot. An exception empties the label.
                    val parts = carrierName.trim().split(*charArrayOf())
                    val lastInitial = if (parts.size > 1 && parts[1].length != 0) {
                        "" + parts[1].first() + "."
                    } else {
                        ""
                    }
                    driverNameText.text = parts[0] + " " + lastInitial
                } catch (e: Exception) {
                    driverNameText.text = ""
                }
                val restaurant = detail.restaurant
                if (restaurant != null) {
                    fragment.binding!!.restaurantNameText.text = restaurant.name ?: ""
                    fragment.binding!!.restaurantAddressText.text = restaurant.address ?: ""
                    val restaurantBinding = fragment.binding!!
                    val phoneNumber = restaurant.phoneNumber
                    val restaurantPhone = if (phoneNumber != null && phoneNumber.length != 0) {
                        // Strips every occurrence of the stored country code, then puts it back
                        // once at the front. With code +44, both +447700 and 7700 display as
                        // +447700. A missing or empty number displays as empty.
                        val localNumber = phoneNumber.replace(fragment.prefs.getString(fragment.requireContext(), "countryCode").toString(), "")
                        fragment.prefs.getString(fragment.requireContext(), "countryCode").toString() + localNumber
                    } else {
                        ""
                    }
                    restaurantBinding.restaurantPhoneText.text = restaurantPhone
                    // The restaurant number is not passed to these listeners, so they must read it
                    // from the fragment's order when clicked.
                    fragment.binding!!.restaurantPhoneText.setOnClickListener(HistoryOrderDetailClickListener(fragment, 4))
                    fragment.binding!!.restaurantCallButton.setOnClickListener(HistoryOrderDetailClickListener(fragment, 5))
                    fragment.binding!!.restaurantMessageButton.setOnClickListener(HistoryOrderDetailClickListener(fragment, 6))
                }
                val customer = detail.customer
                if (customer != null) {
                    fragment.binding!!.customerNameText.text = customer.name ?: ""
                    fragment.binding!!.customerAddressText.text = customer.address ?: ""
                    val customerBinding = fragment.binding!!
                    val phoneNumber = customer.phoneNumber
                    val customerPhone = if (phoneNumber != null && phoneNumber.length != 0) {
                        val localNumber = phoneNumber.replace(fragment.prefs.getString(fragment.requireContext(), "countryCode").toString(), "")
                        fragment.prefs.getString(fragment.requireContext(), "countryCode").toString() + localNumber
                    } else {
                        ""
                    }
                    customerBinding.customerPhoneText.text = customerPhone
                    fragment.binding!!.customerPhoneText.setOnClickListener(HistoryOrderDetailClickListener(fragment, 1))
                    fragment.binding!!.customerCallButton.setOnClickListener(HistoryOrderDetailClickListener(fragment, 2))
                    fragment.binding!!.customerMessageButton.setOnClickListener(HistoryOrderDetailClickListener(fragment, 3))
                }
                // Picked-up time when known, otherwise the expected pickup slot
                val pickupDate: Date? = try {
                    val pickedUpTime = fragment.orderDetail!!.activityLog?.pickedUpTime
                    if (pickedUpTime != null) {
                        if (pickedUpTime.length != 0) {
                            // An actual pickup time is read as an ISO UTC timestamp with a literal
                            // Z. An empty string gives no date at all rather than falling back.
                            // The expected slot pairs expectedDeliveryDate with
                            // expectedPickupTime.
                            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                            format.timeZone = TimeZone.getTimeZone("UTC")
                            format.parse(pickedUpTime)
                        } else {
                            null
                        }
                    } else {
                        val expectedDate = fragment.orderDetail!!.activityLog?.expectedDeliveryDate
                        val expectedTime = fragment.orderDetail!!.activityLog?.expectedPickupTime
                        val expected = expectedDate + " " + expectedTime
                        if (expected.length != 0) {
                            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                            format.timeZone = TimeZone.getTimeZone("UTC")
                            format.parse(expected)
                        } else {
                            null
                        }
                    }
                } catch (e: Exception) {
                    null
                }
                if (pickupDate != null) {
                    // The pickup time is left as the layout set it when no date could be parsed.
                    fragment.binding!!.pickupTimeText.text = AppUtils.toDisplayTime(AppUtils.formatDate("", pickupDate))
                }
                // Delivered or failed time when known, otherwise the expected delivery slot
                val deliveryDate: Date? = try {
                    var deliveryTime = fragment.orderDetail!!.activityLog?.deliveryTime
                    // A failed delivery time takes the place of a missing delivered time, so
                    // failed orders still show when delivery ended.
                    if (deliveryTime == null) {
                        deliveryTime = fragment.orderDetail!!.activityLog?.failedDeliveryTime
                    }
                    if (deliveryTime != null) {
                        if (deliveryTime.length != 0) {
                            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                            format.timeZone = TimeZone.getTimeZone("UTC")
                            format.parse(deliveryTime)
                        } else {
                            null
                        }
                    } else {
                        val expectedDate = fragment.orderDetail!!.activityLog?.expectedDeliveryDate
                        val expected = expectedDate + " " + fragment.orderDetail!!.activityLog?.expectedDeliveryTime
                        if (expected.length != 0) {
                            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                            format.timeZone = TimeZone.getTimeZone("UTC")
                            format.parse(expected)
                        } else {
                            null
                        }
                    }
                } catch (e: Exception) {
                    null
                }
                if (deliveryDate != null) {
                    fragment.binding!!.deliveryTimeText.text = AppUtils.toDisplayTime(AppUtils.formatDate("", deliveryDate))
                    // Both date labels are driven by the delivery date. On the same day both are
                    // hidden; otherwise both show the delivery day as "dd MMM", including the
                    // pickup label.
                    if (AppUtils.isToday(deliveryDate)) {
                        fragment.binding!!.deliveryDateText.visibility = View.GONE
                        fragment.binding!!.pickupDateText.visibility = View.GONE
                    } else {
                        fragment.binding!!.deliveryDateText.visibility = View.VISIBLE
                        fragment.binding!!.deliveryDateText.text = AppUtils.formatDate("dd MMM", deliveryDate)
                        fragment.binding!!.pickupDateText.visibility = View.VISIBLE
                        fragment.binding!!.pickupDateText.text = AppUtils.formatDate("dd MMM", deliveryDate)
                    }
                }
                val costInfo = detail.costInfo
                if (costInfo != null) {
                    // Each missing cost field shows as 0.00 with the currency prefix. If costInfo
                    // itself is null, the cost rows keep their layout text.
                    fragment.binding!!.taxValueText.text = fragment.currencySymbol + ViewUtils.formatTwoDecimals(costInfo.tax ?: 0.0)
                    fragment.binding!!.deliveryFeeValueText.text = fragment.currencySymbol + ViewUtils.formatTwoDecimals(costInfo.deliveryFee ?: 0.0)
                    fragment.binding!!.discountValueText.text = fragment.currencySymbol + ViewUtils.formatTwoDecimals(costInfo.discountAmount ?: 0.0)
                    fragment.binding!!.tipValueText.text = fragment.currencySymbol + ViewUtils.formatTwoDecimals(costInfo.tip ?: 0.0)
                    fragment.binding!!.totalValueText.text = fragment.currencySymbol + ViewUtils.formatTwoDecimals(costInfo.totalCost ?: 0.0)
                }
                fragment.binding!!.callUserLayout.visibility = View.GONE
                // Hides the progress overlay that onViewCreated showed before the request.
                fragment.binding!!.progressLayout.visibility = View.GONE
            }
            // This order is required: setupOrderItems needs the currency set above, and
            // showThirdPartyInfo needs the presenter assigned at the start of this method.
            fragment.setupOrderItems()
            fragment.showPaymentMethod()
            fragment.setupSwipeBack()
            fragment.updateTrackingLink()
            fragment.showThirdPartyInfo()
        }
    }
}
