/*
 * Opens the failed-note dialog for one order on click, passing the order id and number as string
 * arguments and a FailedOrderCallback tied to the owner and id.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import app.ui2.FailedNoteDialogFragment
import com.velsalor.dispatch.activities.mainactivity.MainActivity

class FailedNoteClickListener(
    val owner: OrderCompleteDialog,
    val orderId: Long,
    val orderNumber: String?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val id = this.orderId
        val dialogFragment = FailedNoteDialogFragment(FailedOrderCallback(this.owner , id ))
        val bundle = Bundle()
        bundle.putString("orderId" , id.toString())
        bundle.putString("orderNumber" , this.orderNumber ?: "N/A" )
        dialogFragment.arguments = bundle
        // The cast throws ClassCastException unless the owner's context is a MainActivity.
        dialogFragment.show((this.owner.context as MainActivity) .supportFragmentManager, "FailedNoteFragmentDialog")
    }
}
