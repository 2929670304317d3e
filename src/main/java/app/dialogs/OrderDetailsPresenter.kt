/*
 * Binds one order's details into an OrderDetailBinding and sends the ready-to-pickup toggle to the
 * dispatch API. bindOrder is the entry point: it reads the third-party flag from the arguments,
 * picks carrier colours from a JSON list kept in shared preferences, and fills in the driver name.
 * It then wires click listeners, styles the status text for the order status and applies the
 * staff-role limits last. bindReadyToPickupState and applyThirdPartyStyle are helpers it calls
 * from the status branches. menuBinding is created inside bindOrder, so bindOrder must run before
 * bindReadyToPickupState is called from anywhere else, and viewBinding must be non-null for both.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.coroutines.InternalUtils
import app.crypto2.ApiClient
import app.dispatch.network.EmployeeRole
import app.settings.listeners.FragmentActionListener
import app.ui.binding.OrderDetailBinding
import callbacks.ActionCallback
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse
import androidx.core.content.ContextCompat
import app.callbacks.LoginResponseHandler
import kotlin.jvm.internal.Ref
import app.text.NameFormatter
import app.text.StringUtils
import app.ui.compat.CompatUtils
import app.utils.AppUtils

/**
 * Holds the context, coroutine scope, view binding and fragment arguments for one details screen;
 * viewBinding is a nullable var, yet every access uses !!, so it must be set whenever a binding
 * method runs.
 */
class OrderDetailsPresenter(
    val context: Context,
    val lifecycleOwner: androidx.lifecycle.LifecycleCoroutineScope,
    var viewBinding: OrderDetailBinding?,
    val arguments: Bundle,
    callback: FragmentActionListener?
) {
    val callback: ActionCallback? = callback
    /**
     * Inflated anew in each bindOrder call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuBinding: android.support.v4.media.SharedSevenViewBinding
    /**
     * Entries parsed from the stored third-party delivery list; bindOrder appends to it and then
     * scans it for the assigned carrier.
     */
    val thirdPartyObjects = ArrayList<JsonObject>()

    /**
     * Sends the opposite of the current pickup state: a current status of READY_TO_PICKUP calls
     * notReadyToPickup, and any other value calls readyToPickup. The enqueued call's response goes
     * to a LoginResponseHandler built with this presenter and actionCallback.
     */
    fun markReadyToPickup(
        marKReadyStatus: String,
        orderDetailList: CurrentOrderDetailsResponse,
        actionCallback: ActionCallback?
    ) {
        if (AppUtils.isNetworkAvailable(this@OrderDetailsPresenter.context)) {
            val api = ApiClient.dispatchApi()
            // Mode 0 is Context.MODE_PRIVATE; the bearer token is read from the user_token file
            // under the same key.
            val prefs = this@OrderDetailsPresenter.context.getSharedPreferences("user_token", 0)
            val token = "Bearer " + prefs.getString("user_token", "")
            val statusCall = if (marKReadyStatus == "READY_TO_PICKUP") {
                // A null order id is sent as -1 rather than stopping the request.
                api.notReadyToPickup(token, orderDetailList.orderId ?: -1L)
            } else {
                api.readyToPickup(token, orderDetailList.orderId ?: -1L)
            }
            statusCall.enqueue(
                LoginResponseHandler(
                    1,
                    this@OrderDetailsPresenter,
                    actionCallback
                )
            )
        } else {
            // Without a network connection no request is made; the user only sees a toast.
            AppUtils.showToast(
                this@OrderDetailsPresenter.context,
                this@OrderDetailsPresenter.context.getString(R.string.Internet_connection_not_available)
            )
        }
    }

    /**
     * Only third-party orders are restyled: the name background becomes bg_third_party_name tinted
     * with the background colour, and the text takes the foreground colour at 60% opacity. Both
     * strings go through Color.parseColor, which accepts forms such as "#RRGGBB" and throws on
     * anything it cannot parse.
     */
    fun applyThirdPartyStyle(
        tv: TextView,
        isThirdPartyOrder: Boolean,
        driverImageBackgroundTint: String?,
        driverImageTextColor: String?
    ) {
        if (isThirdPartyOrder) {
            val tint = ContextCompat.getDrawable(context, R.drawable.bg_third_party_name)
            tint?.setTint(Color.parseColor(driverImageBackgroundTint))
            tv.background = tint
            tv.setTextColor(Color.parseColor(driverImageTextColor))
            tv.alpha = 0.6f
        }
    }

    /**
     * Order matters here: the carrier colours must be resolved before the status branches pass
     * them to applyThirdPartyStyle, menuBinding must be inflated before bindReadyToPickupState
     * touches it, and topLayout is shown only at the end, once every view is in its final state.
     */
    fun bindOrder(orderDetails: CurrentOrderDetailsResponse) {
        // Held in a Ref so OrderStatusClickListener shares the holder. It stays "" unless a
        // carrier entry matched.
        val tpTheme = Ref.ObjectRef<String>()
        tpTheme.element = ""
        var driverImageTextColor: String?
        var driverImageBackgroundTint: String?
        val isThirdPartyOrder = this.arguments.getBoolean("is_third_party", false)
        // Default colours, kept when the order is not third-party, no carrier matches, or the
        // matching entry has no theme.
        driverImageBackgroundTint = "#33C896"
        driverImageTextColor = "#FFFFFF"
        if (isThirdPartyOrder) {
            this.context.getSharedPreferences("thirdPartyDelivery", 0).run {
                val json = this.getString("thirdPartyDelivery", "")
                // Gson.fromJson can return null here, hence the null check before copying the
                // elements.
                val elements = Gson().fromJson(json, JsonArray::class.java)

                if (elements != null && elements.size() > 0) {
                    var idx = 0
                    val length = elements.size()

                    while (idx < length) {
                        // The cast throws ClassCastException if an array element is not a JSON
                        // object.
                        thirdPartyObjects.add(elements.get(idx) as JsonObject)
                        idx++
                    }
                }

                val assignedCarrier = orderDetails.assignedCarrier

                // Apply the theme of the matching third-party carrier to the driver name
                if (assignedCarrier != null) {
                    for (obj in thirdPartyObjects) {
                        // Every entry must have a numeric carrier field or asLong fails; a carrier
                        // with a null id is compared as 0. If several entries match, the last
                        // one's colours and carrier value win.
                        if (obj.get("carrier").asLong == (assignedCarrier.id ?: 0L)) {
                            val jsonTheme = obj.get("theme")
                            // A missing or JSON-null theme keeps the default colours, but the name
                            // view is still tinted below.
                            if (jsonTheme != null && !jsonTheme.isJsonNull) {
                                driverImageBackgroundTint =
                                    jsonTheme.asJsonObject.get("background").asString
                                driverImageTextColor =
                                    jsonTheme.asJsonObject.get("foreground").asString
                            }

                            val tint =
                                ContextCompat.getDrawable(context, R.drawable.bg_third_party_name)
                            tint?.setTint(Color.parseColor(driverImageBackgroundTint))
                            viewBinding!!.driverNameText.background = tint
                            viewBinding!!.driverNameText.setTextColor(
                                Color.parseColor(
                                    driverImageTextColor
                                )
                            )
                            // The carrier value, not a theme colour, is what the shared holder
                            // receives.
                            tpTheme.element = obj.get("carrier").asString
                        }
                    }
                }
            }
        }

        // Inflated here rather than at construction, so each bindOrder call replaces the previous
        // menu binding.
        menuBinding = android.support.v4.media.SharedSevenViewBinding.b(LayoutInflater.from(context))
        viewBinding!!.menuImage.setOnClickListener(
        com.google.android.material.snackbar.TwoValueClickListener(
            3 ,
            this ,
            orderDetails
            )
        )
        try {
            // Builds the shown name from the carrier name: the trimmed name is split on spaces,
            // and the first word is kept. When a second non-empty word exists, its
            // NameFormatter.initial plus a dot is appended. A one-word name is shown followed by a
            // trailing space. If the split yields no words, names[0] throws, and the catch shows
            // driverImage instead.
            val names = StringUtils.split(
                StringUtils.trim(orderDetails.assignedCarrier?.name ?: "").toString(),
                *charArrayOf(' '))
            var initial = ""
            if (names.size > 1 && names[1].isNotEmpty()) {
                initial = NameFormatter.initial(names[1]) + "."
            }
            viewBinding!!.driverNameText.text = "${names[0]} $initial"
            viewBinding!!.driverNameText.visibility = View.VISIBLE
        } catch (e: Exception) {
            viewBinding!!.driverImage.visibility = View.VISIBLE
        }
        // Null fields are replaced with defaults, an empty status and id 0, before they reach the
        // listener and the when block.
        val orderStatus = orderDetails.orderStatus ?: ""
        val carrierId = orderDetails.assignedCarrier?.id ?: 0L
        val orderId = orderDetails.orderId ?: 0L
        // The listener gets the Ref itself, so it sees any carrier value written above.
        viewBinding!!.driverImage.setOnClickListener(
            OrderStatusClickListener(
                this,
                orderDetails,
                isThirdPartyOrder,
                carrierId,
                orderId,
                tpTheme
            )
        )
        viewBinding!!.driverNameText.setOnClickListener(com.google.android.material.datepicker.OneValueClickListener(this ,
            5 ))
        // Non-third-party orders get the plain assigned-driver background and main text colour
        // here; third-party ones keep the tint from the carrier loop.
        if (!isThirdPartyOrder) {
            viewBinding!!.driverNameText.background = InternalUtils.loadDrawable(context, R.drawable.bg_assigned_driver_name)
            viewBinding!!.driverNameText.setTextColor(ContextCompat.getColor(context, R.color.main_text))
        }
        (menuBinding.f as TextView).visibility = View.VISIBLE
        // An empty status skips all styling. A status outside the listed values gets the localized
        // text but keeps the colours and visibility set earlier.
        if (orderStatus.isNotEmpty()) {
            viewBinding!!.statusText.text = ApiClient.localizedStatus(context, orderStatus)
            // Each branch tints bg_order_status with its own colour pair and decides whether the
            // driver name or the driver image is visible. The earlier statuses then call
            // bindReadyToPickupState, while PICKED_UP and READY_TO_DELIVER hide
            // readyPickupStatusText and the menu binding's text view instead.
            when {
                StringUtils.equals(orderStatus, "NOT_ASSIGNED", true) -> {
                    viewBinding!!.statusText?.run {
                        CompatUtils.setTextColorFromResource(context, context, R.color.unassigned_text_color, this)
                        // If loadDrawable returns null, the safe call yields null and the
                        // background is cleared rather than tinted.
                        background = InternalUtils.loadDrawable(context, R.drawable.bg_order_status)?.apply {
                            setTint(
                                ContextCompat.getColor(
                                    context,
                                    R.color.unassigned_bg_color
                                )
                            )
                        }
                    }
                    // The name is hidden but keeps its layout space, and driverImage is shown in
                    // its place.
                    viewBinding!!.driverNameText.visibility = View.INVISIBLE
                    viewBinding!!.driverImage.visibility = View.VISIBLE
                    bindReadyToPickupState(orderDetails)
                }
                StringUtils.equals(orderStatus, "NOT_ACCEPTED", true) -> {
                    viewBinding!!.statusText?.run {
                        CompatUtils.setTextColorFromResource(context, context, R.color.waiting_text_color, this)
                        background = InternalUtils.loadDrawable(context, R.drawable.bg_order_status)?.apply {
                            setTint(
                                ContextCompat.getColor(
                                    context,
                                    R.color.waiting_bg_color
                                )
                            )
                        }
                    }
                    viewBinding!!.driverNameText.visibility = View.VISIBLE
                    viewBinding!!.driverImage.visibility = View.GONE
                    bindReadyToPickupState(orderDetails)
                }
                StringUtils.equals(orderStatus, "PRE_ASSIGNED", true) -> {
                    viewBinding!!.statusText?.run {
                        CompatUtils.setTextColorFromResource(context, context, R.color.pre_assign_text_color, this)
                        background = InternalUtils.loadDrawable(context, R.drawable.bg_order_status)?.apply {
                            setTint(
                                ContextCompat.getColor(
                                    context,
                                    R.color.pre_assign_bg_color
                                )
                            )
                        }
                    }
                    viewBinding!!.driverNameText.visibility = View.VISIBLE
                    viewBinding!!.driverImage.visibility = View.GONE
                    bindReadyToPickupState(orderDetails)
                }
                StringUtils.equals(orderStatus, "NOT_STARTED_YET", true) -> {
                    viewBinding!!.statusText?.run {
                        CompatUtils.setTextColorFromResource(context, context, R.color.not_started_text_color, this)
                        background = InternalUtils.loadDrawable(context, R.drawable.bg_order_status)?.apply {
                            setTint(
                                ContextCompat.getColor(
                                    context,
                                    R.color.not_started_bg_color
                                )
                            )
                        }
                    }
                    viewBinding!!.driverNameText.visibility = View.VISIBLE
                    viewBinding!!.driverImage.visibility = View.GONE
                    bindReadyToPickupState(orderDetails)
                }
                StringUtils.equals(orderStatus, "STARTED", true) -> {
                    viewBinding!!.statusText?.run {
                        CompatUtils.setTextColorFromResource(context, context, R.color.started_text_color, this)
                        background = InternalUtils.loadDrawable(context, R.drawable.bg_order_status)?.apply {
                            setTint(
                                ContextCompat.getColor(
                                    context,
                                    R.color.started_bg_color
                                )
                            )
                        }
                    }
                    viewBinding!!.driverNameText.visibility = View.VISIBLE
                    viewBinding!!.driverImage.visibility = View.GONE
                    bindReadyToPickupState(orderDetails)
                }
                StringUtils.equals(orderStatus, "PICKED_UP", true) -> {
                    viewBinding!!.statusText?.run {
                        CompatUtils.setTextColorFromResource(context, context, R.color.picked_up_text_color, this)
                        background = InternalUtils.loadDrawable(context, R.drawable.bg_order_status)?.apply {
                            setTint(
                                ContextCompat.getColor(
                                    context,
                                    R.color.picked_up_bg_color
                                )
                            )
                        }
                    }
                    viewBinding!!.driverNameText.visibility = View.VISIBLE
                    viewBinding!!.driverImage.visibility = View.GONE
                    viewBinding!!.readyPickupStatusText.visibility = View.GONE
                    (menuBinding.f as TextView).visibility = View.GONE
                    if (isThirdPartyOrder) {
                        // Clears the carrier tint set earlier; applyThirdPartyStyle then sets a
                        // freshly tinted drawable with the resolved colours and 60% opacity.
                        viewBinding!!.driverNameText.background = null
                    }
                    // For non-third-party orders this call does nothing, so the main-text styling
                    // from above stays.
                    applyThirdPartyStyle(viewBinding!!.driverNameText , isThirdPartyOrder , driverImageBackgroundTint , driverImageTextColor)
                }
                StringUtils.equals(orderStatus, "READY_TO_DELIVER", true) -> {
                    viewBinding!!.statusText?.run {
                        CompatUtils.setTextColorFromResource(context, context, R.color.on_the_way_text_color, this)
                        background = InternalUtils.loadDrawable(context, R.drawable.bg_order_status)?.apply {
                            setTint(
                                ContextCompat.getColor(
                                    context,
                                    R.color.on_the_way_bg_color
                                )
                            )
                        }
                    }
                    viewBinding!!.driverNameText.visibility = View.VISIBLE
                    viewBinding!!.driverImage.visibility = View.GONE
                    viewBinding!!.readyPickupStatusText.visibility = View.GONE
                    (menuBinding.f as TextView).visibility = View.GONE
                    if (isThirdPartyOrder) {
                        viewBinding!!.driverNameText.background = null
                    }
                    // Black text is set first; for third-party orders applyThirdPartyStyle
                    // overrides it with the carrier foreground colour.
                    viewBinding!!.driverNameText.setTextColor(ContextCompat.getColor(context ,R.color.black))
                    applyThirdPartyStyle(viewBinding!!.driverNameText , isThirdPartyOrder , driverImageBackgroundTint , driverImageTextColor )
                }
                StringUtils.equals(orderStatus, "BROADCASTED", true) -> {
                    viewBinding!!.statusText?.run {
                        CompatUtils.setTextColorFromResource(context, context, R.color.broadcasted_text_color, this)
                        background = InternalUtils.loadDrawable(context, R.drawable.bg_order_status)?.apply {
                            setTint(
                                ContextCompat.getColor(
                                    context,
                                    R.color.broadcasted_bg_color
                                )
                            )
                        }
                    }
                    // The name is hidden but keeps its space, and the driver image is removed from
                    // the layout.
                    viewBinding!!.driverNameText.visibility = View.INVISIBLE
                    viewBinding!!.driverImage.visibility = View.GONE
                    bindReadyToPickupState(orderDetails)
                }
            }
        }
        // ------ Target specifically for Staff Members ------

        val empRole = this@OrderDetailsPresenter.context.getSharedPreferences("userRole", 0)
            .getString("userRole", "").run {
                // A missing or empty role counts as owner; valueOf throws IllegalArgumentException
                // for any stored name that is not an EmployeeRole constant.
                if (this == null || isEmpty()) EmployeeRole.owner else EmployeeRole.valueOf(this)
            }
        // For staff the driver image is hidden, and the name view is disabled whenever it has a
        // background.
        if (empRole == EmployeeRole.staff) {
            viewBinding!!.driverImage.visibility = View.GONE
            if(viewBinding!!.driverNameText.background != null){
                viewBinding!!.driverNameText.isEnabled = false
            }
        } else {
            if(!viewBinding!!.driverNameText.isEnabled) {
                viewBinding!!.driverNameText.isEnabled = false
            }
        }
        // Shown last, so the layout appears only once every field and colour is set.
        viewBinding!!.topLayout.visibility = View.VISIBLE
    }

    /**
     * Shows the ready-to-pickup badge and the menu label that match the order's admin status
     */
    fun bindReadyToPickupState(orderDetails: CurrentOrderDetailsResponse) {
        val statusAdmin = orderDetails.orderStatusAdmin
        if (!statusAdmin.isNullOrEmpty()) {
            // Quotes are stripped first, so a quoted NOT_READY_TO_PICKUP value still matches.
            val ruleUpdated : Boolean =
                StringUtils.replace(statusAdmin, "\"", "") == "NOT_READY_TO_PICKUP"
            // NOT_READY_TO_PICKUP hides the badge and offers the mark-ready action. Any other
            // non-empty admin status shows the badge and offers the opposite action.
            if (ruleUpdated) {
                viewBinding!!.readyPickupStatusText.visibility = View.GONE
                (menuBinding.f as TextView).text = context.getString(R.string.Mark_Ready_to_Pick_Up)
            } else {
                (menuBinding.f as TextView).text = context.getString(R.string.Mark_Not_Ready_to_Pick_Up)
                viewBinding!!.readyPickupStatusText.visibility = View.VISIBLE
            }
        } else {
            // With no admin status the badge is hidden and the menu text is left as it was.
            viewBinding!!.readyPickupStatusText.visibility = View.GONE
        }
    }
}
