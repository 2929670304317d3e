/*
 * Turns a value chosen from a selection into a follow-up screen for one order, based on the
 * order's status and the allowCancel flag. An unassigned order opens AssignOrderActivity for a
 * result, with the order details packed as intent extras. A cancellable order gets a centred
 * confirmation dialog. When cancelling is not allowed, a sheet anchored to the bottom of the
 * screen shows three clickable rows. The presenter supplies the context, which must be an
 * AppCompatActivity for the cast in the first path, and the callback that is passed on to the
 * click listeners.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.network.DialogDismissListener
import app.ui.binding.UnassignOrderDialogBinding
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.assignorderactivity.AssignOrderActivity
import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse
import kotlin.jvm.internal.Ref

/**
 * The constructor values are captured when the selection is offered. valueRef's element is cast to
 * a nullable String in the confirmation path, so it must hold a String or null, or the cast
 * throws.
 */
class OrderStatusHandler(
    val order: CurrentOrderDetailsResponse,
    val screen: OrderDetailsPresenter,
    val status: String,
    val allowCancel: Boolean,
    val orderId: Long,
    val carrierId: Long,
    val valueRef: Ref.ObjectRef<*>
) : SelectionListener {

    override fun onValueSelected(value: String) {
        // Only these three values reach the status logic; any other value matches no branch and
        // nothing happens.
        when (value) {

            "order_count_first",
            "order_count_second",
            "" -> {
                val isScheduled = order.isScheduled == true
                if (isScheduled) {
                    val context: Context = screen.context
                }
                // The branches are checked in order, so NOT_ASSIGNED wins even when allowCancel is
                // true. With allowCancel true and a status of PICKED_UP or READY_TO_DELIVER, no
                // branch matches and nothing is shown.
                if (status == "NOT_ASSIGNED") {
                    // Not yet assigned: open the assignment screen
                    val context: Context = screen.context
                    val intent = Intent(context, AssignOrderActivity::class.java)
                    // Missing numbers default to zero, so an order with a null orderId still
                    // launches with orderId 0.
                    val actualOrderId = order.orderId ?: 0L
                    val distance = order.distance ?: 0.0
                    val tipAmount = order.costInfo?.tip ?: 0.0

                    // Name and address fall back to empty strings when the customer or the field
                    // is null.
                    var customerName = ""
                    try {
                        customerName = ""
                        order.customer?.name?.let { customerName = it }
                    } catch (ignored: Exception) {
                    }

                    var customerAddress = ""
                    try {
                        order.customer?.address?.let { customerAddress = it }
                    } catch (ignored: Exception) {
                    }

                    intent.putExtra("orderId", actualOrderId)
                    intent.putExtra("distance", distance)
                    intent.putExtra("address", customerAddress)
                    intent.putExtra("tip", tipAmount)
                    intent.putExtra("name", customerName)
                    val isScheduledAgain = order.isScheduled ?: false
                    intent.putExtra("schedule", isScheduledAgain)

                    (context as AppCompatActivity).startActivityForResult(intent, 14225)
                } else if (allowCancel &&
                    status != "PICKED_UP" &&
                    status != "READY_TO_DELIVER"
                ) {
                    // Ask for confirmation before cancelling the order
                    val brand = valueRef.element as String?

                    val context = screen.context
                    val dialog = Dialog(context)

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_confirmation)

                    // Full width, wrap-content height, centred gravity and a transparent
                    // background let the layout's own shape show in place of the default dialog
                    // frame.
                    val window = dialog.window!!
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    val legacyWindow = dialog.window!!
                    legacyWindow.setGravity(Gravity.CENTER)
                    val legacyWindow2 = dialog.window!!
                    legacyWindow2.setBackgroundDrawableResource(android.R.color.transparent)

                    // These lookups are asserted non-null, so dialog_confirmation must contain
                    // tv_yes, tv_no and tv_msg, or a NullPointerException is thrown.
                    val view1 = dialog.findViewById<TextView>(R.id.tv_yes)!!
                    val view3 = dialog.findViewById<TextView>(R.id.tv_no)!!
                    val view5 = dialog.findViewById<TextView>(R.id.tv_msg)!!

                    // One fixed brand value gets a fixed warning text. Otherwise the message names
                    // the carrier: a carrier named Sam gives the question string followed by "
                    // Sam?". If the carrier or its name is null, tv_msg keeps its layout text.
                    if (brand == "29549") {
                        view5.setText(context.getString(R.string.If_you_cancel_this_order_now_you_may_still_get))
                    } else {
                        order.assignedCarrier?.let { carrier ->
                            carrier.name?.let { name ->
                                val label = context.getString(R.string.Do_you_want_to_cancel_this_order_from) + " " + name + "?"
                                view5.text = label
                            }
                        }
                    }

                    val dlg = dialog
                    val orderRef = order
                    val code = screen.callback

                    // Yes passes the order, both ids and the presenter callback to
                    // CancelOrderClickListener. No is bound to DialogDismissListener with code 3.
                    view1.setOnClickListener(CancelOrderClickListener(dlg, screen, orderRef, orderId, carrierId, code))
                    view3.setOnClickListener(DialogDismissListener(dialog, 3))

                    // Neither the back button nor a tap outside closes the dialog, which leaves
                    // that to the two buttons' listeners.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()

                } else if (!allowCancel) {
                    // Bottom sheet with unassign, reassign and cancel options
                    val cbVal = screen.callback
                    val contextVal = screen.context
                    val cs = cbVal

                    val dialog = Dialog(contextVal, R.style.anim_dialogue)

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                    val bindFn = UnassignOrderDialogBinding::inflate
                    val binding = bindFn(LayoutInflater.from(contextVal))

                    dialog.setContentView(binding.rootLayout)

                    // Bottom gravity with full width anchors the sheet to the lower edge of the
                    // screen. The edited attributes are written back to the window so the change
                    // takes effect.
                    val w = dialog.window!!
                    val wp = w.attributes
                    wp.gravity = Gravity.BOTTOM
                    wp.width = WindowManager.LayoutParams.MATCH_PARENT
                    wp.height = WindowManager.LayoutParams.WRAP_CONTENT

                    dialog.window!!.attributes = wp
                    dialog.show()

                    // Both AssignDialogClickListener calls get the same id and schedule flag, but
                    // in swapped argument order, which selects different overloads. The unassign
                    // row also receives the callback, asserted non-null, and the reassign row
                    // receives the order.
                    val oid = order.orderId ?: 0L
                    val isSch = order.isScheduled ?: false

                    (binding.unassignLayout as ConstraintLayout)
                        .setOnClickListener(AssignDialogClickListener(dialog, screen, isSch, oid, cs!!))

                    (binding.reassignLayout as ConstraintLayout)
                        .setOnClickListener(AssignDialogClickListener(dialog, screen, oid, isSch, order))

                    (binding.cancelLayout as ConstraintLayout)
                        .setOnClickListener(DialogDismissListener(dialog, 4))
                }
            }
        }
    }
}
