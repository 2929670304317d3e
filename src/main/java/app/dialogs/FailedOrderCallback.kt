/*
 * Sends a failed-order payload for one order from an OrderCompleteDialog. With network, it shows
 * the dialog's root view and posts the payload to failedOrder with the stored bearer token, and
 * OrderStatusCallback handles the reply. Without network, it shows a toast only.
 */
package app.dialogs

import android.content.Context
import android.view.View
import app.crypto2.ApiClient
import app.prefs.PrefsHelper
import app.utils.AppUtils
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import kotlin.jvm.internal.Lambda

class FailedOrderCallback(
    @JvmField val dialog: OrderCompleteDialog,
    @JvmField val orderId: Long
) : Lambda<Unit>(1), (JsonObject) -> Unit {
    override fun invoke(obj: JsonObject): Unit {
        // Throws if the dialog has no context when invoked.
        val mActivity: Context = dialog.context!!
        if (AppUtils.isNetworkAvailable(mActivity)) {
            val view: View? = dialog.rootView
            if (view != null) {
                view.visibility = View.VISIBLE
            }
            ApiClient.getApi().failedOrder("Bearer " + PrefsHelper.getStringPref(mActivity, "user_token"), orderId, obj)
                .enqueue(OrderStatusCallback(dialog, 1))
            return
        }
        AppUtils.showToast(mActivity, mActivity.getString(R.string.Internet_connection_not_available))
    }
}
