/*
 * Holds one row of the order list along with the per-row state that click handlers such as
 * OrderCountCallback read later: the bound order, selection and highlight flags, the assignment
 * flag, a status code and an action callback. The init block wires the phone icon, the driver
 * image and name, the row itself and three views of a separately inflated menu binding to
 * OrderClickListener. Each gets a distinct integer, and a long press goes to
 * ActionLongClickListener. Network actions call ApiClient with a Bearer token read from
 * PrefsHelper and report through ResponseCallback. Which menu views show depends on whether the
 * hosting fragment is an OrdersFragment.
 */
package app.orders

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SharedSevenViewBinding
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callbacks.ActionCallback
import app.callbacks.ResponseCallback
import androidx.core.content.ContextCompat
import app.crypto2.ApiClient
import app.main.callbacks.ActionLongClickListener
import app.prefs.PrefsHelper
import app.sync.OrderSync
import app.ui.ToastHelper
import app.ui.binding.OrderRowBinding
import app.utils.AppUtils
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.activities.mainactivity.MainViewModel
import com.velsalor.dispatch.fragments.OrdersFragment
import com.velsalor.dispatch.fragments.mapfragment.MapFragment
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem

/**
 * The row's itemView is the card view of the given row binding, and context is expected to be an
 * Activity wherever updateMapState or OrderCountCallback cast it.
 */
class OrderViewHolder (
    rowBinding: OrderRowBinding,
    @JvmField val context: Context,
    @JvmField val fragment: Fragment?,
    val ordersAdapter: OrderListAdapter,
    @JvmField val sessionManager: PrefsHelper,
    @JvmField val mainViewModel: MainViewModel
) : RecyclerView.ViewHolder(rowBinding.cardView) {
    @JvmField val binding =rowBinding


    /**
     * Must be assigned before any listener or toggle reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var order: CurrentOrderResponseItem
    /**
     * Inflated once per holder with no parent, so it is not part of the row's view hierarchy;
     * bindReadyToPickup casts its f view to TextView.
     */
    @JvmField val menuBinding = 
        SharedSevenViewBinding.b(LayoutInflater.from(context))
    var popupWindow: PopupWindow? = null
    @JvmField var isSelected = false
    @JvmField var isHighlighted= false
    /**
     * OrderCountCallback uses this flag to choose between the cancel-confirmation dialog and the
     * unassign dialog.
     */
    @JvmField var isAssigned = false
    @JvmField var actionHandler: ActionCallback? = null
    /**
     * Empty by default; OrderCountCallback compares it against one code to choose its confirmation
     * message and passes it on to the yes listener.
     */
    @JvmField var statusCode : String = ""

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Casting context to Activity throws if it is not one. Only inside MainActivity does
         * anything happen: a MapFragment host triggers scheduleRefresh, and any non-null fragment
         * starts polling in its lifecycleScope, which is cancelled when that fragment's lifecycle
         * is destroyed.
         */
        fun updateMapState(holder: OrderViewHolder) {
            val activity = holder.context as Activity
            if (activity is MainActivity) {
                val fragment = holder.fragment
                if (fragment is MapFragment) {
                    activity.scheduleRefresh()
                }
                if (fragment != null) {
                    OrderSync.startPolling(fragment.lifecycleScope, activity.application)
                }
            }
        }
    }

    fun toggleReadyToPickup(currentOrder: CurrentOrderResponseItem, orderStatus: String) {
        // Without a network connection the user gets a toast and no request is made.
        if (!AppUtils.isNetworkAvailable(context)) {
            AppUtils.showToast(context, context.getString(R.string.Internet_connection_not_available))
            return
        }
        // The request flips the current state: status READY_TO_PICKUP calls notReadyToPickup, and
        // any other value, for example NOT_READY_TO_PICKUP, calls readyToPickup.
        val call = if (orderStatus == "READY_TO_PICKUP")
            ApiClient.getApiService().notReadyToPickup(
                "Bearer " + sessionManager.getString(context, "user_token"),
                currentOrder.orderId ?: 0L)
        else
            ApiClient.getApiService().readyToPickup(
                "Bearer " + sessionManager.getString(context, "user_token"),
                currentOrder.orderId ?: 0L)
        // enqueue runs the call asynchronously; the response is delivered to ResponseCallback with
        // this holder.
        call.enqueue(ResponseCallback(this, 6))
    }

    /**
     * Runs after the property initializers above, so binding and menuBinding already exist, but
     * order is not yet set, so none of these listeners may assume an order until one is bound.
     */
    init {
        menuBinding.f.setOnClickListener(OrderClickListener(this, 5))
        menuBinding.d.setOnClickListener(OrderClickListener(this, 6))
        binding.menuIcon.setOnClickListener(OrderClickListener(this, 7))
        // The d view of the menu binding shows only under an OrdersFragment.
        if (fragment is OrdersFragment) {
            menuBinding.d.visibility = View.VISIBLE
        } else {
            menuBinding.d.visibility = View.GONE
        }
        // Called after d's visibility is set; it decides the menu container's visibility from the
        // host fragment and the h view.
        updateRefundVisibility()
        binding.phoneIcon.setOnClickListener(OrderClickListener(this, 0))
        binding.driverImageText.setOnClickListener(OrderClickListener(this, 1))
        binding.driverNameText.setOnClickListener(OrderClickListener(this, 2))
        itemView.setOnClickListener(OrderClickListener(this, 3))
        // Enables haptic feedback on the row, which accompanies the long-press handler below.
        itemView.isHapticFeedbackEnabled = true

        itemView.setOnLongClickListener(ActionLongClickListener(this, 1))
        menuBinding.h.setOnClickListener(OrderClickListener(this, 4))
    }

    /**
     * Does nothing for non-third-party drivers. Otherwise it tints the name background and sets
     * the text color from color strings; Color.parseColor throws IllegalArgumentException on a
     * malformed value. gray dims the text to 60% opacity.
     */
    fun styleThirdPartyName(
        textView: TextView,
        isThirdPartyDriver: Boolean,
        bgColor: String,
        textColor: String,
        gray: Boolean
    ) {
        if (isThirdPartyDriver) {
            val bgColorTextThirdParty = bgColor
            var drawable = ContextCompat.getDrawable(context, R.drawable.bg_third_party_name)
            drawable?.setTint(Color.parseColor(bgColorTextThirdParty))
            textView.background = drawable
            val textColorBgThirdParty = textColor
            textView.setTextColor(Color.parseColor(textColorBgThirdParty))
            if (gray) {
                textView.alpha = 0.6f
            } else {
                textView.alpha = 1f
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * involved. When no app handles it, startActivity throws and a short toast is posted on the
     * main looper instead.
     */
    fun dialPhone(phoneNumber: String) {
        try {
            var intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNumber")
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastHelper.showToast(Toast.LENGTH_SHORT, "Dialer app not found!", context, Handler(Looper.getMainLooper()))
        }
    }

    /**
     * A null or empty admin status hides the ready label and leaves the menu text unchanged.
     * NOT_READY_TO_PICKUP hides the label and offers Mark Ready to Pick Up. Any other non-empty
     * value shows the label and offers Mark Not Ready to Pick Up.
     */
    @SuppressLint("SetTextI18n")
    fun bindReadyToPickup(currentOrder: CurrentOrderResponseItem) {
        if (currentOrder.orderStatusAdmin != null && currentOrder.orderStatusAdmin!!.isNotEmpty()) {
            if (currentOrder.orderStatusAdmin == "NOT_READY_TO_PICKUP") {
                binding.readyPickupStatusText.visibility = View.GONE
                (menuBinding.f as TextView).text = context.getString(R.string.Mark_Ready_to_Pick_Up)
            } else {
                (menuBinding.f as TextView).text = context.getString(R.string.Mark_Not_Ready_to_Pick_Up)
                binding.readyPickupStatusText.visibility = View.VISIBLE
            }
        } else {
            binding.readyPickupStatusText.visibility = View.GONE
        }
    }

   /**
    * Under an OrdersFragment the menu container is always visible; under any other fragment, or
    * none, it mirrors the visibility of the menu binding's h view.
    */
   fun updateRefundVisibility() {
       if (fragment is OrdersFragment) {
           binding.menuContainer.visibility = View.VISIBLE
       } else {
           if (menuBinding.h.visibility == View.VISIBLE) {
               binding.menuContainer.visibility = View.VISIBLE
           } else {
               binding.menuContainer.visibility = View.GONE
           }
       }
    }
}
