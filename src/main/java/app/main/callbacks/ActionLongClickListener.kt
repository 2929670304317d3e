/*
 * Handles long presses in one of two modes chosen by type. With 0 the target must be a
 * MainActivity, and a chat screen opens with voice input requested. With any other value the
 * target must be an OrderViewHolder, and its order's highlight is toggled in
 * viewModel.initialState, a state that every row reads, which is why the whole adapter is
 * refreshed. Both branches return true, so the press is consumed.
 */
package app.main.callbacks

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View
import app.orders.OrderViewHolder
import app.prefs.ViewUtils
import com.google.android.gms.maps.model.LatLng
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.messages.chatai.ChatAiRoomActivity

class ActionLongClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnLongClickListener {

    override fun onLongClick(view : View): Boolean {
        when (type) {
            0 -> {
                val activity = target as MainActivity
                // Start Chat AI - Long press starts voice input
                val intent = Intent(activity, ChatAiRoomActivity::class.java).apply {
                    putExtra("voice_input", true)
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
                return true
            }
            else -> {
                val orderViewHolder = target as OrderViewHolder
                val viewModel = orderViewHolder.mainViewModel
                // The row counts as focused when the shared state's orderId equals this order's,
                // so a second long press on the same row clears the highlight.
                val isFocused = (viewModel?.initialState?.value as HighLightedOrder?)?.orderId ==
                    orderViewHolder.order.orderId
                val adapter = orderViewHolder.ordersAdapter

                if (isFocused) {
                    viewModel?.initialState?.value = null
                    adapter.notifyDataSetChanged()
                } else {
                    // A missing customer or restaurant coordinate falls back to 1.0, and a missing
                    // order or carrier id to -1, so HighLightedOrder is built from non-null
                    // values.
                    val customerLocation = LatLng(
                        orderViewHolder.order.customer?.latitude ?: 1.0,
                        orderViewHolder.order.customer?.longitude ?: 1.0
                    )
                    val restaurantLocation = LatLng(
                        orderViewHolder.order.restaurant?.latitude ?: 1.0,
                        orderViewHolder.order.restaurant?.longitude ?: 1.0
                    )
                    viewModel?.initialState?.value =
                        HighLightedOrder(
                            orderViewHolder.order.orderId ?: -1L,
                            customerLocation,
                            restaurantLocation,
                            orderViewHolder.order.assignedCarrier?.id ?: -1L
                        )
                    adapter.notifyDataSetChanged()

                    // Haptic feedback and navigation happen only when highlighting, not when
                    // clearing. Off tablets, NavigationSelectRunnable(activity, 3) runs on the
                    // main looper 1 ms later, after this callback returns, and the cast requires
                    // the context to be a MainActivity.
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    val context = orderViewHolder.context
                    if (!ViewUtils.isTablet(context)) {
                        val activity = context as MainActivity
                        Handler(Looper.getMainLooper()).postDelayed(
                            NavigationSelectRunnable(activity, 3),
                            1
                        )
                    }
                }
                return true
            }
        }
    }
}
