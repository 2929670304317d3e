/*
 * Handles clicks on an order row and its menu. Each OrderClickListener is tied to one
 * OrderViewHolder and an action code, and onClick branches on that code. The branches open a
 * bottom contact dialog, confirm dispatch after account checks, forward a click, open or close the
 * order details, show refund or completion dialogs, toggle pickup readiness, or show the row's
 * popup menu. The order and context are read from the holder at click time, so a rebound holder
 * acts on its current order. The popup opened by the default branch is stored in
 * holder.popupWindow, and the refund, readiness and completion branches dismiss it. On tablets
 * with a map fragment, the selected card lives in the static OrderListAdapter.cardView, shared by
 * every row.
 */
package app.orders

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.ResponseCallback
import app.crypto2.ApiClient
import app.dialogs.DialogClickListener
import app.dialogs.OrderCompleteDialog
import app.dispatch.network.AppState
import app.dispatch.network.DialogDismissListener
import app.main.callbacks.HighLightedOrder
import app.prefs.ViewUtils
import app.ui.binding.CallDialogBinding
import app.ui2.RefundRequestDialog
import app.utils.AppUtils
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.fragments.mapfragment.MapFragment
import kotlin.jvm.internal.Ref
import java.util.Calendar
import androidx.constraintlayout.widget.ConstraintLayout

class OrderClickListener : View.OnClickListener {
    /**
     * Supplies the order, context, bindings and adapter that every branch reads or updates.
     */
    private val holder: OrderViewHolder
    /**
     * Chooses the branch in onClick. The values 0 to 6 each have their own branch, and any other
     * value opens the popup menu.
     */
    private val action: Int

    constructor(holder: OrderViewHolder, action: Int) {
        this.holder = holder
        this.action = action
    }

    override fun onClick(view: View) {
        val thisOrder = holder.order
        val mContext = holder.context
        when (action) {
            // Builds a full-width dialog docked at the bottom, with rows for the carrier, customer
            // and pickup numbers. A missing party or number becomes "0", so a row is hidden only
            // when its number is an empty string. A missing carrier therefore still shows a row
            // reading "0".
            0 -> {
                val carrierPhoneNumber = thisOrder.assignedCarrier?.phoneNumber ?: "0"
                val restaurantPhoneNumber = thisOrder.restaurant?.phoneNumber ?: "0"
                val customerPhoneNumber = thisOrder.customer?.phoneNumber ?: "0"
                val dialog = Dialog(mContext, R.style.anim_dialogue)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val binding: CallDialogBinding = CallDialogBinding.inflate(
                    LayoutInflater.from(mContext)
                )
                dialog.setContentView(binding.root)
                val window = dialog.window!!
                val wlp = window.attributes
                wlp.gravity = Gravity.BOTTOM
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
                dialog.window!!.attributes = wlp
                dialog.show()

                if (carrierPhoneNumber.isEmpty()) {
                    binding.driverLayout.visibility = View.GONE
                } else {
                    binding.driverNumber.text = carrierPhoneNumber
                }
                if (customerPhoneNumber.isEmpty()) {
                    binding.customerLayout.visibility = View.GONE
                } else {
                    binding.customerNumber.text = customerPhoneNumber
                }
                if (restaurantPhoneNumber.isEmpty()) {
                    binding.pickupLayout.visibility = View.GONE
                } else {
                    binding.pickupNumber.text = restaurantPhoneNumber
                }
                // Wires each row to its own listener and code. The carrier and pickup rows use
                // ConfirmClickListener, and tapping the outer layout goes to
                // DialogDismissListener.
                binding.customerLayout.setOnClickListener(
                    DialogClickListener(
                        customerPhoneNumber,
                        holder,
                        dialog,
                        2
                    )
                )
                binding.driverLayout.setOnClickListener(
                    ConfirmClickListener(
                        customerPhoneNumber,
                        holder,
                        carrierPhoneNumber,
                        dialog,
                        0
                    )
                )
                binding.pickupLayout.setOnClickListener(
                    ConfirmClickListener(
                        customerPhoneNumber,
                        holder,
                        restaurantPhoneNumber,
                        dialog,
                        1
                    )
                )
                binding.mainLayout.setOnClickListener(
                    DialogDismissListener(
                        dialog,
                        6
                    )
                )
            }

            // Runs account checks before asking for confirmation, and only while
            // AppState.isTracking is set. After the 15th of the month, for example on the 20th, a
            // lock message is shown and the click ends there. On or before the 15th, a card-charge
            // warning is shown once, and setting AppState.isVisible keeps it from showing again.
            1 -> {
                if (AppState.isTracking) {
                    if (Calendar.getInstance()[Calendar.DAY_OF_MONTH] > 15) {
                        ApiClient.showMessage(
                            holder.itemView.context,
                            mContext.getString(R.string.Your_account_is_currently_locked_due_to_pending_balance_from)
                        )
                        return
                    }
                    if (Calendar.getInstance()[Calendar.DAY_OF_MONTH] <= 15) {
                        if (!AppState.isVisible) {
                            ApiClient.showMessage(
                                holder.itemView.context,
                                mContext.getString(R.string.We_were_NOT_able_to_charge_your_credit_card_for_last)
                            )
                            AppState.isVisible = true
                        }
                    }
                }
                // Reached only when the account is not locked. The confirmation is handled by
                // OrderCountCallback with the outside-window message.
                ApiClient.showConfirmation(
                    mContext,
                    OrderCountCallback(
                        holder,
                        mContext.getString(R.string.This_order_is_outside_the_dispatch_time_window)
                    )
                )
            }

            // Forwards the click to the row's driver image text view, so that view's own listener
            // does the work.
            2 -> holder.binding.driverImageText.performClick()
            3 -> {
                val mainViewModel = holder.mainViewModel
                val highLightOrderId = (mainViewModel?.initialState?.value as HighLightedOrder?)?.orderId
                // Tapping the order that the view model's initialState highlights clears the
                // highlight and redraws the whole list instead of navigating.
                if (highLightOrderId == thisOrder.orderId) {
                    if (mainViewModel != null) mainViewModel.initialState
                        .setValue(null)
                    holder.ordersAdapter.notifyDataSetChanged()
                    return
                }
                if (AppUtils.isNetworkAvailable(mContext)) {
                    val isAssigned = holder.isAssigned
                    try {
                        val options = NavOptions.Builder()
                            .setEnterAnim(R.anim.right_in)
                            .setExitAnim(R.anim.nothing)
                            .setPopEnterAnim(R.anim.nothing)
                            .setPopExitAnim(R.anim.right_out)
                            .build()
                        // Assumes the context is a FragmentActivity hosting nav_fragment_3. Any
                        // cast or navigation failure is caught and only logged.
                        val navHostFragment =
                            (mContext as FragmentActivity).supportFragmentManager
                                .findFragmentById(R.id.nav_fragment_3) as NavHostFragment
                        val bundle = Bundle()
                        bundle.putLong(
                            "orderId",
                            thisOrder.orderId ?: 0L
                        )
                        bundle.putBoolean(
                            "is_third_party",
                            isAssigned
                        )
                        try {
                            // On a tablet with a map fragment, the details pane toggles. cardView
                            // holds the selected card, tagged with its order id. Tapping that same
                            // card pops the details, unmarks the card and clears cardView. Tapping
                            // another card pops the old details, unmarks the old card, then
                            // navigates and marks this card as selected.
                            if (ViewUtils.isTablet(mContext) && (holder.fragment is MapFragment)) {
                                if (navHostFragment.navController.currentDestination != null) {
                                    if (OrderListAdapter.cardView != null && (OrderListAdapter.cardView!!
                                            .tag == thisOrder.orderId)
                                    ) {
                                        navHostFragment.navController.popBackStack(R.id.orderDetails, true)
                                        OrderListAdapter.cardView
                                            ?.setBackgroundResource(R.drawable.not_selected_order_card_background)
                                        OrderListAdapter.cardView = null
                                        return
                                    }
                                    if (OrderListAdapter.cardView != null) {
                                        navHostFragment.navController.popBackStack(R.id.orderDetails, true)
                                        OrderListAdapter.cardView
                                            ?.setBackgroundResource(R.drawable.not_selected_order_card_background)
                                    }
                                    bundle.putBoolean("reload_on_back", false)
                                    navHostFragment.navController.navigate(R.id.orderDetails, bundle, options)
                                    holder.binding.cardRoot
                                        .setBackgroundResource(R.drawable.selected_order_card_background)
                                    OrderListAdapter.cardView = holder.binding.cardRoot
                                    if (OrderListAdapter.cardView == null) return
                                    OrderListAdapter.cardView!!.tag = thisOrder.orderId
                                }
                            } else if (ViewUtils.isTablet(mContext)) {
                                bundle.putBoolean("reload_on_back", false)
                                navHostFragment.navController.navigate(R.id.orderDetails, bundle, options)
                                if (holder.fragment is MapFragment) {
                                    holder.binding.cardRoot
                                        .setBackgroundResource(R.drawable.selected_order_card_background)
                                }
                            } else {
                                if (ViewUtils.isTablet(mContext)) {
                                    try {
                                        val activity = mContext as Activity
                                        if (activity is MainActivity) {
                                            activity.refreshMapOrder(thisOrder.orderId?:0L)
                                        }
                                    } catch (ex: Exception) {
                                    }
                                }
                                // On phones, any open details screen is popped first. The new one
                                // is pushed 100 ms later on the main looper, with the same bundle
                                // and animations.
                                navHostFragment.navController.popBackStack(R.id.orderDetails, true)
                                Handler(Looper.getMainLooper())
                                    .postDelayed({
                                        navHostFragment.navController.navigate(
                                            R.id.orderDetails, bundle, options
                                        )
                                    }, 100)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Offline, the click only shows a toast and nothing navigates.
                    AppUtils.showToast(
                        mContext,
                        mContext.getString(R.string.Internet_connection_not_available)
                    )
                }
            }

            4 -> {
                // Hands the refund dialog the order id as a string, and the order number or "N/A"
                // when there is none. The popup menu is then closed.
                val refundRequestDialog = RefundRequestDialog()
                val arguments = Bundle()
                arguments.putString("orderId", thisOrder.orderId.toString())
                arguments.putString("orderNumber", thisOrder.orderNumber ?: "N/A")
                refundRequestDialog.setArguments(arguments)


                refundRequestDialog.show(
                    (mContext as AppCompatActivity).supportFragmentManager,
                    RefundRequestDialog::class.java.simpleName
                )
                holder.popupWindow?.dismiss()

            }

            // Passes NOT_READY_TO_PICKUP to holder.toggleReadyToPickup when that is the admin
            // status, and READY_TO_PICKUP otherwise. The local status is then flipped so the row
            // redraws at once: READY_TO_PICKUP becomes NOT_READY_TO_PICKUP, and any other value,
            // including null, becomes READY_TO_PICKUP. The popup closes even when offline.
            5 -> {
                if (AppUtils.isNetworkAvailable(mContext)) {
                    if (thisOrder.orderStatusAdmin == "NOT_READY_TO_PICKUP") {
                        holder.toggleReadyToPickup(
                            thisOrder,
                            "NOT_READY_TO_PICKUP"
                        )
                    } else {
                        holder.toggleReadyToPickup(
                            thisOrder,
                            "READY_TO_PICKUP"
                        )
                    }

                    if (thisOrder.orderStatusAdmin == "READY_TO_PICKUP") {
                        thisOrder.orderStatusAdmin = "NOT_READY_TO_PICKUP"
                    } else {
                        thisOrder.orderStatusAdmin = "READY_TO_PICKUP"
                    }
                    holder.ordersAdapter.notifyItemChanged(holder.bindingAdapterPosition)
                } else {
                    AppUtils.showToast(
                        mContext,
                        mContext.getString(R.string.Internet_connection_not_available)
                    )
                }
                holder.popupWindow?.dismiss()
            }

            6 -> {
                // Requires MainActivity as the context for its content layout, and both callbacks
                // are built the same way. A missing order id is passed as 0.
                val dialog = OrderCompleteDialog(
                    mContext,
                    (mContext as MainActivity).getContentLayout(), ResponseCallback<Any>(holder, 0),
                    ResponseCallback<Any>(holder, 0)
                )
                dialog.showCompleteDialog(thisOrder.orderId?:0L, thisOrder.orderNumber)
                holder.popupWindow?.dismiss()
            }

            else -> {
                // Shows the row menu anchored to the tapped view. It is kept on the holder so the
                // other actions can dismiss it later.
                val popupWindow =
                    ViewUtils.showPopupAnchored(
                        holder.context, holder.menuBinding.a() as ConstraintLayout,
                        view,
                        0.25f, 0.7f
                    )
                holder.popupWindow = popupWindow
                val trackingLink = holder.menuBinding.i
                val trackingLinkLabel = holder.menuBinding.e

                // One shared reference holds the link, so both tracking listeners read the same
                // value. The order's trackingLink is the default. When the row is not highlighted,
                // a non-empty third-party tracking URL replaces it.
                val orderTracking = Ref.ObjectRef<String>()
                orderTracking.element = thisOrder.trackingLink ?: ""
                if (!holder.isHighlighted) {
                    val trackingUrl = thisOrder.thirdPartyInfo?.trackingUrl
                    if (trackingUrl != null && trackingUrl.length > 0) {
                        orderTracking.element = trackingUrl
                    }
                }

                // An empty link hides both tracking views before the status check below runs.
                if (orderTracking.element.length > 0) {
                    trackingLink.visibility = View.VISIBLE
                    trackingLinkLabel.visibility = View.VISIBLE
                } else {
                    trackingLink.visibility = View.GONE
                    trackingLinkLabel.visibility = View.GONE
                }
                trackingLink.setOnClickListener(
                    TrackingLinkClickListener(
                        holder,
                        orderTracking,
                        popupWindow,
                        0
                    )
                )
                trackingLinkLabel.setOnClickListener(
                    TrackingLinkClickListener(
                        holder,
                        orderTracking,
                        popupWindow,
                        1
                    )
                )
                // Orders that are still NOT_ASSIGNED, NOT_ACCEPTED or BROADCASTED never show the
                // tracking views, even when they have a link. If the check throws, the views are
                // hidden too.
                try {
                    if (thisOrder.orderStatus.equals("NOT_ASSIGNED", true) ||
                        thisOrder.orderStatus.equals("NOT_ACCEPTED", true) ||
                        thisOrder.orderStatus.equals("BROADCASTED", true)
                    ) {
                        trackingLink.visibility = View.GONE
                        trackingLinkLabel.visibility = View.GONE
                    }
                } catch (ex: Exception) {
                    trackingLink.visibility = View.GONE
                    trackingLinkLabel.visibility = View.GONE
                }
            }
        }
    }
}
