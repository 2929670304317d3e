/*
 * Receives the reply to a phone search started from NewOrderActivity. Both callbacks first hide
 * the progress overlay. On HTTP 200 the activity's shared phoneList is cleared and refilled with
 * the returned objects, the results list is shown, its adapter is notified and the query is saved
 * as phoneSearchQuery, while an empty array hides the list. Any other status shows the
 * errorMessage field of the JSON error body, and a failed parse shows the exception's message or a
 * generic one.
 */
package app.callbacks

import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.NewOrderActivity
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.crypto2.ApiClient

class SearchPhoneCallback(val activity:NewOrderActivity, val query:String, val mode: Int) : Callback<JsonArray> {
    override fun onFailure(call: Call<JsonArray?>, t: Throwable) {
        activity.binding!!.clProgress.visibility = View.GONE
        // A network failure whose throwable has no message shows nothing to the user.
        if (t.localizedMessage != null) {
            ApiClient.showError(
                activity,
                t.localizedMessage ?: activity.getString(R.string.Unable_to_fetch_data_from_server)
            )
        }
    }

    override fun onResponse(call: Call<JsonArray?>, response: Response<JsonArray?>) {
        activity.binding!!.clProgress.visibility = View.GONE
        try {
            val statusCode = response.code()
            if (statusCode == 200) {
                // A JSON-null body returns here, leaving phoneList untouched.
                if (response.body()!!.isJsonNull) return
                val result = response.body()
                val resultss: MutableList<JsonObject> = activity.phoneList
                try {
                    // Cleared before the size check, so an empty result also empties the list
                    // behind the adapter.
                    resultss.clear()
                    if (!result!!.isJsonNull && result.size() > 0) {
                        // Each element is cast to JsonObject; a non-object throws, is caught
                        // below, and leaves phoneList only partly filled.
                        for (i in result) resultss.add(i as JsonObject)
                        activity.binding!!.rvSearchPhone.visibility = View.VISIBLE
                        activity.searchPhoneAdapter.notifyDataSetChanged()
                        activity.phoneSearchQuery = query
                    } else {
                        activity.binding!!.rvSearchPhone.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    if (e.localizedMessage != null) {
                        ApiClient.showError(
                            activity,
                            e.localizedMessage ?: activity.getString(R.string.Unable_to_fetch_data_from_server)
                        )
                    }
                }
            } else {
                try {
                    val jsonObject = response.errorBody()!!.string()
                    // Expects a body such as {"errorMessage": "..."}; a missing body or field
                    // throws and the catch below reports instead.
                    val errorMessage = JSONObject(jsonObject).getString("errorMessage")
                    ApiClient.showError(activity, errorMessage)
                } catch (e: Exception) {
                    ApiClient.showError(
                        activity,
                        e.localizedMessage ?: activity.getString(
                            R.string.Unable_to_fetch_data_from_server
                        )
                    )
                }
            }
        } catch (e: Exception) {
            if (e.localizedMessage != null) {
                ApiClient.showError(
                    activity,
                    e.localizedMessage ?: activity.getString(R.string.Unable_to_fetch_data_from_server)
                )
            }
        }
    }
}
