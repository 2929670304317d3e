/*
 * Turns a selection into the next step for one order row, reading everything from the
 * OrderViewHolder it was built with. An order whose status is NOT_ASSIGNED opens
 * AssignOrderActivity for a result, with the order's id, distance, customer name and address, tip
 * and schedule flag as extras. A holder marked assigned whose order is neither PICKED_UP nor
 * READY_TO_DELIVER gets a centered cancel-confirmation dialog. A holder not marked assigned gets a
 * bottom dialog with unassign, reassign and cancel rows. The holder's order must be bound before a
 * selection arrives.
 */
package app.orders

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.DialogClickListener
import app.dialogs.SelectionListener
import app.dispatch.network.DialogDismissListener
import app.ui.binding.UnassignOrderDialogBinding
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.assignorderactivity.AssignOrderActivity
import java.io.Serializable

class OrderCountCallback(
    private val orderViewHolder: OrderViewHolder,
    tag: String,
) : SelectionListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onValueSelected(selectedValue: String) {
        // Only an empty value or one of the two order_count values acts; any other selection
        // returns without doing anything.
        if (selectedValue == "" || selectedValue == "order_count_second" || selectedValue == "order_count_first") {
            // Reading order throws if the holder has not had an order bound yet, because the
            // property is lateinit.
            val currentOrder = orderViewHolder.order
            val context = orderViewHolder.context
            val isNotAssigned = currentOrder.orderStatus == "NOT_ASSIGNED"
            // Handle NOT_ASSIGNED → open AssignOrderActivity
            if (isNotAssigned) {
                // A null schedule flag is sent as false, so the schedule extra is always a
                // boolean.
                val isSchedule = currentOrder.isScheduled ?: false
                val assignActivity = Intent(context, AssignOrderActivity::class.java)
                val orderId = currentOrder.orderId
                val distance = currentOrder.distance
                val customerName = currentOrder.customer?.name ?: ""
                val customerAddress = currentOrder.customer?.address ?: ""
                // Declared Serializable so putExtra stores the tip through its Serializable
                // overload, whether it is the order's tip or the fallback string "0".
                val tip: Serializable = currentOrder.costInfo?.tip ?: "0"

                assignActivity.putExtra("orderId", orderId)
                assignActivity.putExtra("distance", distance)
                assignActivity.putExtra("address", customerAddress)
                assignActivity.putExtra("tip", tip)
                assignActivity.putExtra("name", customerName)
                assignActivity.putExtra("schedule", isSchedule)
                (context as AppCompatActivity).startActivityForResult(assignActivity, 14225)
                // Returning here keeps an unassigned order from also reaching the dialogs below.
                return
            }

            if (orderViewHolder.isAssigned) {

                // For example, an assigned order in PICKED_UP skips this block, and because
                // isAssigned is true it also skips the unassign dialog, so nothing is shown.
                if (currentOrder.orderStatus != "PICKED_UP" &&
                    currentOrder.orderStatus != "READY_TO_DELIVER"
                ) {
                    val statusCode = orderViewHolder.statusCode
                    val dialogCallback = orderViewHolder.actionHandler
                    val confirmationPopup = Dialog(context).apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(R.layout.dialog_confirmation)
                        // setLayout runs after setContentView so the window takes full width and
                        // wrap-content height; the transparent background lets the layout's own
                        // background show.
                        window!!.apply {
                            setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            setGravity(Gravity.CENTER)
                            setBackgroundDrawableResource(android.R.color.transparent)
                        }
                        // The non-null assertions throw if dialog_confirmation lacks any of these
                        // ids.
                        val yesButton = findViewById<TextView>(R.id.tv_yes)!!
                        val noButton = findViewById<TextView>(R.id.tv_no)!!
                        val messageTextView = findViewById<TextView>(R.id.tv_msg)!!
                        // One specific status code gets its own explanatory message; every other
                        // code asks whether to cancel the order from the assigned carrier, named
                        // in the text.
                        if (statusCode == "29549") {
                            messageTextView.text = context.getString(R.string.If_you_cancel_this_order_now_you_may_still_get)
                        } else {
                            messageTextView.text =
                                context.getString(R.string.Do_you_want_to_cancel_this_order_from) + " " + currentOrder.assignedCarrier?.name + "?"
                        }
                        yesButton.setOnClickListener( OrderClickListener2(this,orderViewHolder,statusCode,dialogCallback, 0))
                        noButton.setOnClickListener(DialogDismissListener(this, 5))
                        // Back presses and outside taps cannot close the dialog, so it ends only
                        // through the yes or no listeners.
                        setCancelable(false)
                        setCanceledOnTouchOutside(false)
                    }
                    confirmationPopup.show()
                    return
                }
            }

            val isOrderAssigned = orderViewHolder.isAssigned
            // Reached only when no earlier branch returned: the order's status is not NOT_ASSIGNED
            // and the holder is not marked assigned.
            if (!isOrderAssigned) {
                val dialogCallback = orderViewHolder.actionHandler
                val unassignView = UnassignOrderDialogBinding.inflate(LayoutInflater.from(context))
                // The anim_dialogue style is applied at construction; the window attributes are
                // edited to bottom gravity, full width and wrap-content height, then assigned back
                // so the window applies them.
                val unassignPopup = Dialog(context,R.style.anim_dialogue).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(unassignView.rootLayout)
                    val window = window!!
                    val lp = window.attributes
                    lp.gravity = Gravity.BOTTOM
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                    window.attributes = lp
                }
                // Listeners are attached after show, which works because the binding's views were
                // inflated before the dialog was built.
                unassignPopup.show()
                (unassignView.unassignLayout as View).setOnClickListener(
                    OrderClickListener2(unassignPopup, orderViewHolder, currentOrder, dialogCallback, 1)
                )
                // The unassign and reassign rows both receive the popup and the current order; the
                // cancel row receives only the popup.
                unassignView.reassignLayout.setOnClickListener(
                    DialogClickListener(unassignPopup, orderViewHolder, currentOrder, 3)
                )
                unassignView.cancelLayout.setOnClickListener(DialogDismissListener(unassignPopup, 7))
            }
        }
    }
}
