/*
 * Handles clicks on the history order detail screen, with an action code fixed at construction
 * that picks what each click does. Codes 1 to 6 call or text the customer or restaurant phone
 * shown in the fragment's binding. Code 7 opens an options popup, code 0 posts DispatchRunnable
 * code 23 to the main thread, and any other code opens a refund request dialog. The listener holds
 * no state of its own and works through the fragment's binding, secondaryBinding, orderDetail and
 * popupWindow.
 */
package app.orderhistory

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.DispatchRunnable
import app.prefs.ViewUtils
import app.ui2.RefundRequestDialog
import com.velsalor.dispatch.orderhistory.HistoryOrderDetailFragment

class HistoryOrderDetailClickListener(val fragment: HistoryOrderDetailFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                // binding!! requires the fragment's view binding to be set when the click arrives;
                // codes 1 and 2 do the same thing.
                fragment.dialNumber(fragment.binding!!.customerPhone.text.toString())
            }

            2 -> {
                fragment.dialNumber(fragment.binding!!.customerPhone.text.toString())
            }

            3 -> {
                fragment.sendSmsTo(fragment.binding!!.customerPhone.text.toString())
            }

            4 -> {
                fragment.dialNumber(fragment.binding!!.restaurantPhone.text.toString())
            }

            5 -> {
                fragment.dialNumber(fragment.binding!!.restaurantPhone.text.toString())
            }

            6 -> {
                fragment.sendSmsTo(fragment.binding!!.restaurantPhone.text.toString())
            }

            // shows the options popup
            7 -> {
                // An IllegalStateException while showing the popup is swallowed, which leaves
                // popupWindow as it was.
                try {
                    val context = fragment.appContext
                    val binding = fragment.secondaryBinding
                    if (context != null && binding != null) {
                        // Saved on the fragment so the refund branch can dismiss it later; if the
                        // context or the secondary binding is null, the click does nothing.
                        fragment.popupWindow = ViewUtils.showPopupWithOffset(context, binding.root, view)
                    }
                } catch (e: IllegalStateException) {
                }

            }

            0 -> {

                // Posting runs the work on a later pass of the main looper instead of inside this
                // click callback.
                Handler(Looper.getMainLooper()).post(DispatchRunnable(fragment, 23))

            }

            // refund request
            else -> {
                val dialog = RefundRequestDialog()
                val bundle = Bundle()
                val orderDetailResponse = fragment.orderDetail
                // If no order detail is loaded, the dialog receives "0" and "N/A".
                bundle.putString("orderId", orderDetailResponse?.orderId?.toString() ?: "0")
                bundle.putString("orderNumber", orderDetailResponse?.orderNumber ?: "N/A")
                dialog.arguments = bundle
                // Requires the fragment to be hosted by an AppCompatActivity, or the cast fails;
                // the dialog's simple class name serves as its fragment tag.
                dialog.show((fragment.context as AppCompatActivity).supportFragmentManager, RefundRequestDialog::class.java.simpleName)
                // Closes the options popup opened by code 7, if there is one, after the dialog has
                // been shown.
                fragment.popupWindow?.dismiss()
            }

        }
    }


}
