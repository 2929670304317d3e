/*
 * Handles clicks on an order-history list row, with an action code fixed at construction. Code 0
 * opens the order detail screen, code 1 opens a re-drop dialog and any other code opens a refund
 * request dialog. The secondary constructor sets the action to 0 to build the open-details
 * listener. Both dialogs get the order id and number as strings, then dismiss the holder's
 * menuWindow. The details path passes the id as a long to the navigation controller of the
 * fragment with id nav_fragment_3.
 */
package app.orderhistory

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.ui2.RedropDialogFragment
import app.ui2.RefundRequestDialog
import app.utils.AppUtils
import com.velsalor.dispatch.R
import com.velsalor.dispatch.models.orderhistoryresponse.OrderHistoryResponseItem

class OrderItemClickListener(val order: OrderHistoryResponseItem, val holder: MenuViewHolder, val action: Int) : View.OnClickListener {

    /**
     * The parameter order is the reverse of the primary constructor's: holder first, then order.
     */
    constructor(holder: MenuViewHolder, order: OrderHistoryResponseItem) : this(order, holder, 0)

    override fun onClick(view: View?) {

        when (action) {
            // opens the order details
            0 -> {
                val context = holder.context
                // Without a network the click only shows a toast and does not navigate.
                if (AppUtils.isNetworkAvailable(context)) {
                    val extras = Bundle()
                    // The id goes in as a Long here but as a String in the dialog branches, so
                    // each receiver must read the matching type; a null id becomes 0.
                    extras.putLong("orderId", order.orderId?.toLong() ?: 0L)
                    extras.putString("orderNumber", order.orderNumber)
                    try {
                        // If the context is not a FragmentActivity or no NavHostFragment is found
                        // under that id, the catch below only prints the stack trace.
                        val navHostFragment = (context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_fragment_3) as NavHostFragment
                        extras.putBoolean("reload_on_back", false)
                        // Enter and pop-exit use the right_in and right_out animations, while the
                        // list's own exit and pop-enter use the nothing animation.
                        navHostFragment.navController.navigate(
                            R.id.historyOrderDetails,
                            extras,
                            NavOptions.Builder().setPopUpTo(-1, false).setEnterAnim(R.anim.right_in).setExitAnim(R.anim.nothing).setPopEnterAnim(R.anim.nothing).setPopExitAnim(R.anim.right_out).build()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    AppUtils.showToast(context, context.getString(R.string.Internet_connection_not_available))
                }

            }

            // re-drop
            1 -> {
                val dialog = RedropDialogFragment()
                val bundle = Bundle()
                // A null id becomes "0" and a null number becomes "N/A", under the same keys the
                // refund branch uses.
                bundle.putString("orderId", order.orderId?.toString() ?: "0")
                bundle.putString("orderNumber", order.orderNumber ?: "N/A")
                dialog.arguments = bundle
                // Requires the holder's context to be an AppCompatActivity; the dialog's simple
                // class name is its fragment tag.
                dialog.show((holder.context as AppCompatActivity).supportFragmentManager, RedropDialogFragment::class.java.simpleName)
                // Dismisses the row's menu after the dialog is shown; nothing happens if
                // menuWindow is null.
                holder.menuWindow?.dismiss()
            }

            // refund request
            else -> {
                val dialog = RefundRequestDialog()
                val bundle = Bundle()
                bundle.putString("orderId", order.orderId?.toString() ?: "0")
                bundle.putString("orderNumber", order.orderNumber ?: "N/A")
                dialog.arguments = bundle
                // Same cast requirement as the re-drop branch; the refund dialog gets its own tag,
                // so it does not clash with a re-drop dialog.
                dialog.show((holder.context as AppCompatActivity).supportFragmentManager, RefundRequestDialog::class.java.simpleName)
                holder.menuWindow?.dismiss()
            }

        }

    }
}
