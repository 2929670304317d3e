/*
 * Lists third-party delivery services for one order and assigns the order to the one the user
 * picks. onViewCreated reads the order details from the arguments and points a ThirdPartyAdapter
 * at the shared services list. Unless third-party delivery is blocked, it fills that list from a
 * JSON array cached in preferences and asks the server for estimates, both at start and on swipe
 * refresh; the returned array goes to the adapter. assignOrder is later called with a detail
 * dialog's binding and a list index. It builds the request from that service entry and the tip
 * input, then sends either a pre-assign (scheduled orders) or an immediate assign call. The
 * companion formats pickup times and logs the assignment analytics event.
 */
package app.ui2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velsalor.dispatch.databinding.DialogThirdPartyDetailBinding
import app.ui.binding.UnassignOrderDialogBinding
import app.crypto2.ApiClient
import app.orders.ThirdPartyAdapter
import app.prefs.PrefsHelper
import app.prefs.ViewUtils
import app.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.assignorderactivity.AssignOrderActivity
import com.wang.avi.AVLoadingIndicatorView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThirdPartyFragment : Fragment() {

    /**
     * Set only in onCreateView. Later steps dereference it with !!, so they must run after the
     * view exists.
     */
    @JvmField var binding: UnassignOrderDialogBinding? = null
    /**
     * Like the other order fields, this is filled from the arguments in onViewCreated and read
     * again when the assign request is built.
     */
    @JvmField var orderId: Long = 0
    /**
     * The adapter receives this same list, and assignOrder indexes into it, so the index passed
     * there must be valid for the list's current contents.
     */
    @JvmField val services = ArrayList<JsonObject>()
    private var adapter: ThirdPartyAdapter? = null
    private var distance: Double = 0.0
    var customerName: String = ""
    var address: String = ""
    var tip: Double = 0.0
    @JvmField var scheduled: Boolean = false

    @JvmField var preferences = PrefsHelper()

    /**
     * This field hides Fragment's own context property. It is set in onAttach and cleared in
     * onDetach, so response callbacks that arrive after detach find null and skip the error toast.
     */
    @JvmField var context: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the same bind-or-throw pattern as the note dialog: id tracks the view being looked
        // up, so the exception names the first one missing.
        val view = inflater.inflate(R.layout.fragment_third_party, container, false)
        // Binds the layout's views, failing with the id of the first missing one
        var id = R.id.cl_progress
        val clProgress = AppUtils.findChildViewById(R.id.cl_progress, view) as ConstraintLayout?
        if (clProgress != null) {
            id = R.id.cl_title
            val clTitle = AppUtils.findChildViewById(R.id.cl_title, view) as ConstraintLayout?
            if (clTitle != null) {
                id = R.id.errorMessage
                val errorMessage = AppUtils.findChildViewById(R.id.errorMessage, view) as TextView?
                if (errorMessage != null) {
                    id = R.id.loadingView
                    val loadingView =
                        AppUtils.findChildViewById(R.id.loadingView, view) as AVLoadingIndicatorView?
                    if (loadingView != null) {
                        id = R.id.rv_third_party
                        val rvThirdParty =
                            AppUtils.findChildViewById(R.id.rv_third_party, view) as RecyclerView?
                        if (rvThirdParty != null) {
                            id = R.id.srl_third_party
                            val srlThirdParty =
                                AppUtils.findChildViewById(R.id.srl_third_party, view) as SwipeRefreshLayout?
                            if (srlThirdParty != null) {
                                id = R.id.tv_pick_up_time_title
                                val tvPickUpTimeTitle =
                                    AppUtils.findChildViewById(R.id.tv_pick_up_time_title, view) as TextView?
                                if (tvPickUpTimeTitle != null) {
                                    id = R.id.tv_price_title
                                    val tvPriceTitle =
                                        AppUtils.findChildViewById(R.id.tv_price_title, view) as TextView?
                                    if (tvPriceTitle != null) {
                                        id = R.id.tv_service_title
                                        val tvServiceTitle =
                                            AppUtils.findChildViewById(R.id.tv_service_title, view) as TextView?
                                        if (tvServiceTitle != null) {
                                            // The root must be a FrameLayout, or the cast throws.
                                            // Argument order follows the binding's constructor.
                                            this.binding = UnassignOrderDialogBinding(
                                                view as FrameLayout,
                                                clProgress,
                                                clTitle,
                                                errorMessage,
                                                loadingView,
                                                rvThirdParty,
                                                srlThirdParty,
                                                tvPickUpTimeTitle,
                                                tvPriceTitle,
                                                tvServiceTitle
                                            )
                                            // The returned view is the same object as the
                                            // binding's root.
                                            return view
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that late network callbacks do not keep using a detached Activity context.
        context = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preferences = PrefsHelper()
        val token = preferences.getString(requireActivity(), "user_token")

        // An arguments bundle is required. The numeric and boolean keys fall back to their
        // defaults when absent, but "name" and "address" must be present or the !! throws.
        orderId = arguments?.getLong("orderId", 0L)!!
        distance = arguments?.getDouble("distance", 0.0)!!
        customerName = arguments?.getString("name")!!
        address = arguments?.getString("address")!!
        tip = arguments?.getDouble("tip", 0.0)!!
        scheduled = arguments?.getBoolean("schedule", false)!!

        // unassignLayout is cast to RecyclerView, and the list gets a vertical linear layout.
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireActivity())
        (binding!!.unassignLayout as RecyclerView).layoutManager = layoutManager
        (binding!!.unassignLayout as RecyclerView).setHasFixedSize(true)

        // The adapter shares the services list by reference, so later clear and add calls on
        // services are the data it lists.
        adapter = ThirdPartyAdapter(requireActivity(), services, DriverListConfigHolder(this))
        (binding!!.unassignLayout as RecyclerView).adapter = adapter

        // When the fragment has no context, this whole block is skipped. No list is loaded, no
        // estimate is requested and no refresh listener is set.
        getContext()?.let {
            // When "block_third_party" is true, the unpaid-block message replaces the list and
            // dividers. No estimate request is made and swipe refresh gets no listener.
            if (preferences.getBoolean(
                    it,
                    "block_third_party",
                    false
                )
            ) {
                binding?.cancelText?.text =
                    it.getString(R.string.Your_third_party_delivery_service_is_blocked_now_due_to_unpaid)
                binding?.cancelText?.visibility = View.VISIBLE
                binding?.topDivider?.visibility = View.GONE
                binding?.bottomDivider?.visibility = View.GONE
                (binding?.unassignText as View?)?.visibility = View.GONE
            } else {
                val response =
                    preferences.getString(requireActivity(), "thirdPartyDelivery")
                // Gson returns null when there is nothing to parse, which leads to the else
                // branch. Each element is cast to JsonObject, so a non-object element throws
                // ClassCastException.
                val data = Gson().fromJson<JsonArray?>(response, JsonArray::class.java)
                if (data != null) {
                    // Clearing first keeps repeated view creation from piling up duplicate
                    // entries.
                    services.clear()
                    for (e in data) {
                        services.add(e as JsonObject)
                    }
                    // The "turn it on in settings" hint appears only when the parsed array is
                    // empty and no other message is already showing.
                    if (binding != null && services.isEmpty() && binding?.cancelText?.isVisible == false) {
                        getContext()?.let { ctx ->
                            binding?.cancelText?.text =
                                ctx.getString(R.string.Turn_on_your_third_party_delivery_service_from_the_settings)
                            binding?.cancelText?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Only tablets hide the main layout and show the "no service turned on"
                    // message when nothing was cached. Phones leave the layout as it is.
                    if (ViewUtils.isTablet(getContext())) {
                        binding?.mainLayout?.visibility = View.GONE
                        binding?.cancelText?.visibility = View.VISIBLE
                        binding?.cancelText?.text =
                            getString(R.string.No_3rd_party_delivery_service_is_turned_on_Please_check)
                    }
                }

                // Estimates are requested whether or not a cached list was found.
                if (activity != null && isAdded) {
                    loadEstimate("init")
                }

                (binding!!.reassignText as SwipeRefreshLayout).setOnRefreshListener {
                    // A pull-to-refresh passes "srl", so loadEstimate uses the refresh spinner
                    // instead of the full progress overlay.
                    loadEstimate("srl")
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is detached. With "srl" it shows the swipe spinner; any other
     * source shows rootLayout as a loading overlay. Both callbacks hide both indicators.
     */
    private fun loadEstimate(source: String) {
        if (activity != null && isAdded) {
            if (AppUtils.isNetworkAvailable(requireActivity())) {
                if (source == "srl") {
                    (binding!!.reassignText as SwipeRefreshLayout).isRefreshing = true
                } else {
                    binding!!.rootLayout.visibility = View.VISIBLE
                }
                // The request carries the stored user token as a Bearer header, along with this
                // order's id.
                ApiClient.getApiService().getThirdPartyEstimate(
                    "Bearer " + preferences.getString(
                        requireActivity(),
                        "user_token"
                    ),
                    orderId
                )
                    .enqueue(object : Callback<JsonArray> {
                        // A network failure only clears the indicators and prints the stack trace.
                        // The user sees no message.
                        override fun onFailure(call: Call<JsonArray>, t: Throwable) {
                            binding?.rootLayout?.visibility = View.GONE
                            (binding?.reassignText as SwipeRefreshLayout?)?.isRefreshing = false
                            t.printStackTrace()
                        }

                        override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
                            (binding?.reassignText as SwipeRefreshLayout?)?.isRefreshing = false
                            binding?.rootLayout?.visibility = View.GONE
                            // Only 200 counts as success; every other status code goes to the
                            // error branch.
                            when (response.code()) {
                                200 -> {
                                    response.body()?.let {
                                        // Serializing and parsing again hands the adapter a
                                        // separate JsonArray copy of the response body. A null
                                        // body leaves the list unchanged.
                                        val json = Gson().toJson(it)
                                        adapter?.updateList(
                                            Gson().fromJson(
                                                json,
                                                JsonArray::class.java
                                            )
                                        )
                                    }
                                }
                                else -> {
                                    // string() reads the error body once. Only a JSON object with
                                    // a "message" key produces a toast; text that is not JSON is
                                    // caught and printed.
                                    response.errorBody()?.let { e ->
                                        val error = e.string()
                                        try {
                                            val jsonObject = JSONObject(error)
                                            if (jsonObject.has("message")) {
                                                context?.let {
                                                    AppUtils.showToast(
                                                        it, jsonObject.getString("message")
                                                    )
                                                }
                                            }
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }

                            }

                        }
                    })
            } else if (getContext() != null) {
                // When offline, a toast is shown and a running swipe spinner is stopped. In this
                // case the overlay was never shown.
                AppUtils.showToast(
                    context, getString(R.string.Internet_connection_not_available)
                )
                if ((binding!!.reassignText as SwipeRefreshLayout).isRefreshing) {
                    (binding!!.reassignText as SwipeRefreshLayout).isRefreshing = false
                }
            }
        }
    }

    /**
     * The index refers to the services list. Its entry must have string "name" and "carrier"
     * values, or the asString calls throw.
     */
    fun assignOrder(dialogBinding: DialogThirdPartyDetailBinding, i: Int, dialog: Dialog) {
        val servicePartner = services[i]["name"].asString
        val carrierId = services[i]["carrier"].asString
        // A comma is accepted as the decimal mark: "2,50" becomes 2.5. Empty input means no tip,
        // and other non-numeric text leaves the order unassigned.
        val price = (dialogBinding.tipInput.text.toString()).let {
            if (it.isNotEmpty())
                (dialogBinding.tipInput.text.toString()).replace(",", ".").toDoubleOrNull() ?: return else 0.0
        }
        // The body always holds the service name, the order id and the tip; the branch below adds
        // the fields specific to each call.
        val jsonObject = JsonObject()
        jsonObject.addProperty("thirdPartyName", servicePartner)
        jsonObject.addProperty("orderId", orderId)
        jsonObject.addProperty("tip", price)
        // AssignOrderActivity.progressLayout must be set before this point, or the !! throws.
        AssignOrderActivity.progressLayout!!.visibility = View.VISIBLE
        val apiServices = ApiClient.getApiService()
        val token =
            "Bearer " + preferences.getString(requireActivity(), "user_token")
        val call: Call<JsonObject>
        // time defaults to the carrier id. For immediate assignment, a non-null pickupTime
        // replaces it before the holder goes to the callback.
        val time = Ref.ObjectRef<String>()
        time.element = carrierId.toString()
        // Scheduled orders are pre-assigned by carrierId. Others are assigned now with the name
        // plus the optional pickupTime and estimateReference.
        if (scheduled) {
            jsonObject.addProperty("carrierId", carrierId)
            call = apiServices.preAssignThirdPartyOrder(token, jsonObject)
        } else {
            jsonObject.addProperty("name", servicePartner)
            // Missing keys and JSON nulls are both skipped, so the request leaves those fields out
            // instead of sending null.
            services[i]["pickupTime"]?.let {
                if (it.isJsonNull.not()) {
                    jsonObject.addProperty("pickupTime", it.asString)
                    time.element = it.asString
                }
            }
            services[i]["id"]?.let {
                if (it.isJsonNull.not()) {
                    jsonObject.addProperty("estimateReference", it.asString)
                }
            }
            call = apiServices.assignThirdPartyOrder(token, jsonObject)
        }

        // MultiCallback handles the response and receives this fragment, the detail dialog and the
        // time holder.
        call.enqueue(MultiCallback<JsonObject>(this, dialog, time, 0) as Callback<JsonObject>)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Converts a UTC timestamp to a 12-hour time string in the device's time zone.
         *
         * @param dateString a String value
         *
         * @return a String value
         */
        fun formatPickupTime(dateString: String?): String {
            var pickup: String? = null
            try {
                // The input is read as UTC in the form yyyy-MM-ddTHH:mm:ssZ with a literal Z. The
                // output is a 12-hour time in the device zone. For example, 14:05 UTC shows as
                // 02:05 PM on a device set to UTC.
                val serverTimeZone =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                serverTimeZone.timeZone = TimeZone.getTimeZone("UTC")
                val date: Date = serverTimeZone.parse(dateString)
                val deviceTimeZone =
                    SimpleDateFormat("hh:mm aa", Locale.US)
                deviceTimeZone.timeZone = TimeZone.getDefault()
                pickup = deviceTimeZone.format(date)
            } catch (e: Exception) {
            }
            // Locale.US already gives upper-case AM and PM markers here.
            return pickup.toString().replace("am", "AM").replace("pm", "PM")
        }

        /**
         * Logs an analytics event with the assigned order's information.
         */
        fun sendOrderAssignedEvent(context: ThirdPartyFragment, source: String, orderId: Long) {
            // Logs nothing when the fragment is detached. Any exception, such as one from
            // requireActivity, is printed instead of being thrown.
            try {
                val fragmentContext = context.getContext()
                if (fragmentContext != null) {
                    val userEmail = context.preferences.getString(
                        context.requireActivity(),
                        "user_email"
                    )
                    val userCountry = context.preferences.getString(
                        context.requireActivity(),
                        "countryName"
                    )
                    // The event holds one space-separated string of email, country, source and
                    // order id; missing preferences appear as whatever getString returns.
                    val infoBundle = Bundle()
                    infoBundle.putString(
                        "order_assigned_info_android",
                        "$userEmail $userCountry $source $orderId"
                    )
                    ViewUtils.logAnalyticsEvent(
                        fragmentContext, "order_assigned_android",
                        infoBundle
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
