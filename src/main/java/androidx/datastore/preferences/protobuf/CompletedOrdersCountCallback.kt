package androidx.datastore.preferences.protobuf

import androidx.core.content.edit
import com.velsalor.dispatch.models.historyorderdetailresponse.OrderHistoryCountResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import common.AppGlobals

/**
 * Result of the completed-orders count request (3): the count of the last 30 days is stored as
 * "completed_orders_count", which the review prompt weighs. A failed request keeps the stored count.
 */
class CompletedOrdersCountCallback(@JvmField val kind: Int) : Callback<OrderHistoryCountResponse> {

    override fun onResponse(call: Call<OrderHistoryCountResponse>, response: Response<OrderHistoryCountResponse>) {
        val body = response.body() ?: return
        AppGlobals.preferences.edit { putInt("completed_orders_count", body.count) }
    }

    override fun onFailure(call: Call<OrderHistoryCountResponse>, t: Throwable) {
        t.printStackTrace()
    }
}
