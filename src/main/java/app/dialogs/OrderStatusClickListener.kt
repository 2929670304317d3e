/*
 * Checks the account state before it runs an order-status action, then passes the order to
 * ApiClient.runOrderAction through an OrderStatusHandler that receives every constructor value.
 * The checks use only the shared AppState flags and the current day of the month.
 */
package app.dialogs

import android.content.Context
import android.view.View
import app.dispatch.network.AppState
import app.crypto2.ApiClient
import com.velsalor.dispatch.R
import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse
import java.util.Calendar
import kotlin.jvm.internal.Ref

class OrderStatusClickListener(
    @JvmField val inner: OrderDetailsPresenter,
    @JvmField val args: CurrentOrderDetailsResponse,
    @JvmField val ascending: Boolean,
    @JvmField val id: Long,
    @JvmField val result: Long,
    @JvmField val order: Ref.ObjectRef<String>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context: Context = inner.context
        if (AppState.isTracking) {
            // 5 is Calendar.DAY_OF_MONTH
            if (Calendar.getInstance().get(5) > 15) {
                ApiClient.showAlert(context, context.getString(R.string.Your_account_is_currently_locked_due_to_pending_balance_from))
                return
            }
            // On days 1 to 15 the card-charge alert appears and sets isVisible, so later clicks
            // skip it until the flag is cleared elsewhere, and the action still goes on.
            if (Calendar.getInstance().get(5) <= 15 && !AppState.isVisible) {
                ApiClient.showAlert(context, context.getString(R.string.We_were_NOT_able_to_charge_your_credit_card_for_last))
                AppState.isVisible = true
            }
        }
        val orderStatus: String? = args.orderStatus
        // An order without a status produces no action and no message.
        if (orderStatus != null) {
            ApiClient.runOrderAction(context, OrderStatusHandler(args, inner, orderStatus, ascending, id, result, order))
        }
    }
}
