/*
 * Handles a click in an order dialog in one of two ways, fixed by the constructor that built the
 * listener and stored in count. With count 0 it dismisses the dialog and, when the network is
 * available, sends an unassign or cancel-pre-assignment request and hands the result to a
 * RequestCallback. Any other count dismisses the dialog and opens AssignOrderActivity for a
 * result. The presenter's context is the Context in both branches and the AppCompatActivity in the
 * second.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import callbacks.ActionCallback
import app.crypto2.ApiClient
import app.utils.AppUtils
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.assignorderactivity.AssignOrderActivity
import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse
import retrofit2.Call

class AssignDialogClickListener : View.OnClickListener {
    /**
     * Branch selector: 0 from the ActionCallback constructor and 1 from the
     * CurrentOrderDetailsResponse constructor; onClick treats any non-zero value as 1.
     */
    @JvmField
    val count: Int
    @JvmField
    val address: Dialog
    @JvmField
    val parcel: OrderDetailsPresenter
    @JvmField
    val name: Long
    @JvmField
    val schedule: Boolean
    /**
     * Holds an ActionCallback when count is 0 and a CurrentOrderDetailsResponse otherwise, so
     * onClick's casts hold only while that pairing is kept.
     */
    @JvmField
    val to: Any

    constructor(address: Dialog, parcel: OrderDetailsPresenter, name: Long, schedule: Boolean, to: CurrentOrderDetailsResponse) {
        this.count = 1
        this.address = address
        this.parcel = parcel
        this.name = name
        this.schedule = schedule
        this.to = to
    }

    constructor(address: Dialog, parcel: OrderDetailsPresenter, schedule: Boolean, name: Long, to: ActionCallback) {
        this.count = 0
        this.address = address
        this.parcel = parcel
        this.schedule = schedule
        this.name = name
        this.to = to
    }

    override fun onClick(view: View?) {
        when (this.count) {
            0 -> {
                val listener = this.to as ActionCallback
                this.address.dismiss()
                val context: Context = this.parcel.context
                if (AppUtils.isNetworkAvailable(context)) {
                    val progressDialog: Dialog? = AppUtils.showProgressDialog(context, context.getString(R.string.Unassigning_a_driver))
                    val api = ApiClient.getApi()
                    // The stored token is read with an empty default, so a missing token still
                    // sends the header "Bearer " with nothing after it.
                    val sharedPreferences: SharedPreferences = context.getSharedPreferences("user_token", 0)
                    val token = "Bearer " + sharedPreferences.getString("user_token", "")
                    // A scheduled order is cancelled with a JSON body such as {"orderId": 42},
                    // while an unscheduled one passes the id directly to unAssignOrder.
                    val call: Call<JsonObject>? = if (this.schedule) {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("orderId", this.name)
                        api.cancelPreAssignmentOrder(token, jsonObject)
                    } else {
                        api.unAssignOrder(token, this.name)
                    }
                    call?.let {
                        it.enqueue(RequestCallback(progressDialog, this.parcel, listener, 1))
                    }
                } else {
                    AppUtils.showToast(context, context.getString(R.string.Internet_connection_not_available))
                }
            }
            else -> {
                val response = this.to as CurrentOrderDetailsResponse
                this.address.dismiss()
                val context2: Context = this.parcel.context
                val activity = context2 as AppCompatActivity
                val intent = Intent(context2, AssignOrderActivity::class.java).putExtra("orderId", this.name).putExtra("distance", this.name).putExtra("schedule", this.schedule)
                val nameCustomer = response.customer
                val customer = response.customer
                // A null customer, name or address becomes an empty string, and the result returns
                // to the activity under request code 14225.
                activity.startActivityForResult(intent.putExtra("name", nameCustomer?.name ?: "").putExtra("address", customer?.address ?: "").putExtra("reassign_driver", true), 14225)
            }
        }
    }
}
