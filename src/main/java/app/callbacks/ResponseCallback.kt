/*
 * Routes the results of Retrofit calls, search box edits, flow collection, publish subscriptions
 * and message updates to many different owners, with one class standing in for each kind of
 * listener. Each instance keeps an integer `type` and an untyped `target` set at construction.
 * Most entry points switch on `type` and cast `target` to the owner that case expects, so an
 * unexpected pair throws ClassCastException at the cast unless a surrounding catch absorbs it.
 * onResponse and onFailure share type numbers, so one owner gets both outcomes of its call. The
 * file-level suppression lets collect reach the kotlinx.coroutines internals SafeCollector and
 * releaseIntercepted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import app.orders.OrderViewHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Filterable
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import app.context.AppContextHolder
import collectors.ForwardingCollector
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.NewDriverActivity
import com.velsalor.dispatch.activities.NewOrderActivity
import com.velsalor.dispatch.activities.NewOrderDetailActivity
import com.velsalor.dispatch.activities.OrderEditActivity
import com.velsalor.dispatch.activities.SplashActivity
import com.velsalor.dispatch.fragments.DriversFragment
import com.velsalor.dispatch.models.PaymentResponse
import com.velsalor.dispatch.models.historyorderdetailresponse.HistoryOrderDetailResponse
import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment
import com.velsalor.dispatch.orderhistory.FailedOrdersFragment
import com.velsalor.dispatch.orderhistory.HistoryOrderDetailFragment
import com.velsalor.dispatch.settings.SettingsActivity
import com.velsalor.messages.viewmodels.MessageMainFragmentVM
import comparators.SortComparator
import app.ui2.RedropDialogFragment
import app.ui2.ThirdPartyFragment
import com.obsavo.interactiveinfowindow.InfoWindowManager
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import app.room.RoomCallback
import app.crypto2.ApiClient
import org.json.JSONObject
import app.dialogs.OrderCountManager
import app.dialogs.SearchViewBinder
import app.orderhistory.SearchToolbarHolder
import app.dialogs.CompletedOrderListener
import app.dialogs.FailedOrderListener
import publish.Inner
import publish.Subscription
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.dispatch.CallbackRunnable
import app.dispatch.network.AppState
import streams.Publisher
import app.flow.Subscriber
import app.ui.ToastHelper
import app.prefs.UiTaskRunnable

// One class serving several callers; `type` selects which one and `target` holds its owner.
class ResponseCallback<T> : Callback<T>, Publisher<Any?>, SearchView.OnQueryTextListener, CompletedOrderListener, FailedOrderListener, RoomCallback, Flow<Any?> {
    /**
     * Selects which owner and which branch every switch below uses; for the InfoWindowManager
     * constructor it holds a view id rather than a case number.
     */
    @JvmField
    var type: Int

    /**
     * Owner for the chosen case: an activity, fragment, view holder, LiveData, flow, builder
     * block, AtomicReference or view model, depending on `type`; it is never reassigned after
     * construction.
     */
    @JvmField
    val target: Any?

    constructor(type: Int, target: Array<Any?>) {
        // Keeps the whole array as the target; no case in this class casts target to an array.
        this.type = type
        this.target = target
    }

    /**
     * Same two fields as the array form, with the arguments in the opposite order.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Fixes type 2 so that collect takes its else branch and runs this block under a
     * SafeCollector.
     */
    constructor(target: suspend FlowCollector<Any?>.() -> Unit) {
        this.type = 2
        this.target = target
    }

    /**
     * Here `type` carries a container view id instead of a case number.
     */
    constructor(target: InfoWindowManager, fragmentContainerOptional: Bundle?) {
        this.target = target
        // Reads the id under "BundleKeyFragmentContainerIdProvider"; a null bundle or a missing
        // key both give R.id.infoWindowContainer1.
        this.type =
            fragmentContainerOptional?.getInt("BundleKeyFragmentContainerIdProvider", R.id.infoWindowContainer1) ?: R.id.infoWindowContainer1
    }

    /**
     * Runs for every completed HTTP exchange, whatever its status code; each branch decides for
     * itself what counts as success, some requiring exactly 200 and others any 2xx.
     */
    override fun onResponse(call: Call<T>?, response: Response<T>) {
        when (type) {
            // Types 0 to 5 go to the private handlers at the end of the class; types 6 to 13 are
            // handled inline, and any other type posts the body's toString into a
            // MutableLiveData<String> when the response is 2xx.
            0 -> handleDriverResponse(call, response)
            1 -> handleNewOrderResponse(call, response)
            2 -> handleOrderDetailResponse(call, response)
            3 -> handleOrderEditResponse(call, response)
            4 -> handleSplashResponse(call, response)
            5 -> handleSubscriptionResponse(call, response)
            6 -> {
                try {
                    // Only exactly 200 reads the body; its "success" flag picks between updating
                    // the holder's map state and posting the "response" text through a
                    // UiTaskRunnable on the main looper.
                    if (response.code() == 200)
                        if ((response.body() as JsonObject).get("success").asBoolean)
                            OrderViewHolder.updateMapState(target as OrderViewHolder)
                        else
                            Handler(Looper.getMainLooper()).post(
                                UiTaskRunnable(0, (response.body() as JsonObject).get("response").asString, (target as OrderViewHolder).context)
                            )
                    else
                        try {
                            // A null error body throws at the non-null assertion, and the inner
                            // catch then posts that exception's message instead.
                            val obj = JSONObject(response.errorBody()!!.string())
                            Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, obj.getString("errorMessage"), (target as OrderViewHolder).context))
                        } catch (e: Exception) {
                            Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, e.localizedMessage, (target as OrderViewHolder).context))
                        }
                } catch (e: Exception) {
                    // Any cast or missing-field failure in this branch lands here, and nothing is
                    // shown when the exception has no message.
                    if (e.localizedMessage != null) {
                        ToastHelper.showToast(0, e.localizedMessage, (target as OrderViewHolder).context, Handler(Looper.getMainLooper()))
                    }
                }
            }
            7 -> {
                try {
                    // Gson maps the body onto PaymentResponse; a null body makes fromJson return
                    // null, and reading partner then throws into the catch below.
                    val paymentResponse = Gson().fromJson(response.body() as JsonElement?, PaymentResponse::class.java)
                    // The flag is set only while the holder still has a view model store.
                    if ((target as AppContextHolder).viewModelStore != null) {
                        if (paymentResponse.partner != null) {
                            val partnerType = paymentResponse.partner!!.partnerType
                            if (partnerType != null) {
                                // Only the exact text "PREMIUM" sets AppState.hasLocation; any
                                // other partner type leaves the flag as it was, since nothing here
                                // sets it to false.
                                if (partnerType == "PREMIUM") {
                                    AppState.hasLocation = true
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failed parse only prints the stack trace; no message reaches the user for
                    // this type.
                    e.printStackTrace()
                    val owner = (target as AppContextHolder).viewModelStore
                }
            }
            // The dialog is dismissed before the response is examined, so it closes on success and
            // on error alike.
            8 -> {
                (target as RedropDialogFragment).dismiss()
                try {
                    // isSuccessful accepts any 2xx code, unlike the exact-200 checks in the other
                    // branches.
                    if (response.isSuccessful) {
                        Handler(Looper.getMainLooper()).post(
                            UiTaskRunnable(0, (target as RedropDialogFragment).getString(R.string.Redropped_successfully), (target as RedropDialogFragment).context)
                        )
                    } else
                        try {
                            // The server's "errorMessage" field is posted; if the body is absent
                            // or not JSON, the catch posts the parse exception's message.
                            val obj = JSONObject(response.errorBody()!!.string())
                            Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, obj.getString("errorMessage"), (target as RedropDialogFragment).context))
                        } catch (e: Exception) {
                            Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, e.localizedMessage, (target as RedropDialogFragment).context))
                        }
                } catch (e: Exception) {
                    // Failures while posting the message are shown only when they carry a message.
                    if (e.localizedMessage != null) {
                        ToastHelper.showToast(0, e.localizedMessage, (target as RedropDialogFragment).context, Handler(Looper.getMainLooper()))
                    }
                }
            }
            // Merges a quote response into the fragment's provider list; nothing at all happens
            // once the fragment has lost its context.
            9 -> {
                val fragment = target as ThirdPartyFragment
                if (fragment.context != null) {
                    // The list is made visible even when the activity check below fails.
                    fragment.binding!!.recyclerView.visibility = View.VISIBLE
                    // The fragment must still have an activity and be added before its refresh and
                    // loading views are touched or requireActivity is called.
                    if (fragment.activity != null && fragment.isAdded) {
                        if (fragment.binding!!.swipeRefreshLayout.isRefreshing) {
                            fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                        }
                        // The loading view is hidden before parsing, so it disappears for success,
                        // error and exception alike.
                        fragment.binding!!.loadingView.visibility = View.GONE
                        try {
                            // Only 200 counts as success; every other code shows the server's
                            // "errorMessage".
                            if (response.code() == 200) {
                                val jsonArray = response.body() as JsonArray?
                                val providers = fragment.services
                                // A null body throws at the assertion and reaches the outer catch;
                                // an empty array skips the merge but still sorts and refreshes the
                                // list.
                                if (!jsonArray!!.isJsonNull && jsonArray.size() > 0) {
                                    // Merge each returned quote into the stored provider with the same name.
                                    for (element in jsonArray) {
                                        // counter is reset for each returned element and
                                        // incremented before each stored entry is read, so it is
                                        // one-based; a match on the third stored entry gives
                                        // counter 3 and writes index 2.
                                        var counter = 0
                                        val storedIterator = providers.iterator()
                                        while (storedIterator.hasNext()) {
                                            counter += 1
                                            val stored = storedIterator.next() as JsonObject
                                            // Entries are matched by exact "name" text. Every
                                            // stored entry with that name is updated, and a
                                            // returned entry with no stored match is ignored; a
                                            // missing name throws into the outer catch.
                                            if (element.asJsonObject["name"].asString == stored.asJsonObject["name"].asString) {
                                                // Gson's add stores JsonNull when the returned
                                                // element lacks the field, so a missing field clears
                                                // any earlier value on the stored entry.
                                                stored.add("errorMessage", element.asJsonObject["errorMessage"])
                                                stored.add("error", element.asJsonObject["error"])
                                                stored.add("fee", element.asJsonObject["fee"])
                                                stored.add("pickupTime", element.asJsonObject["pickupTime"])
                                                stored.add("deliveryTime", element.asJsonObject["deliveryTime"])
                                                stored.add("pickupDuration", element.asJsonObject["pickupDuration"])
                                                stored.add("deliveryDuration", element.asJsonObject["deliveryDuration"])
                                                // Distance comes from the fragment's own field, not
                                                // from the response, and is the same for every
                                                // matched provider.
                                                stored.addProperty("distance", fragment.distance)
                                                stored.add("id", element.asJsonObject["id"])
                                                // Writes the merged object back at the position it
                                                // was read from.
                                                providers[counter - 1] = stored
                                            }
                                        }
                                    }
                                }
                                // Sorting is skipped for zero or one providers, and any exception
                                // from the comparator is swallowed so that the adapter still
                                // refreshes.
                                try {
                                    if (providers.size > 1) {
                                        providers.sortWith(SortComparator(17))
                                    }
                                } catch (e: Exception) {
                                }
                                // With no adapter attached, the merged data stays in the list
                                // without a redraw.
                                fragment.adapter?.notifyDataSetChanged()
                            } else
                                try {
                                    val obj = JSONObject(response.errorBody()!!.string())
                                    ApiClient.showError(fragment.requireActivity(), obj.getString("errorMessage"))
                                } catch (e: Exception) {
                                    // Falls back to an empty message when the parse exception
                                    // carries none.
                                    ApiClient.showError(fragment.requireActivity(), e.localizedMessage ?: "")
                                }
                        } catch (e: Exception) {
                            // Errors thrown while merging or sorting are reported only when they
                            // carry a message.
                            if (e.localizedMessage != null) {
                                ApiClient.showError(fragment.requireActivity(), e.localizedMessage ?: "")
                            }
                        }
                    }
                }
            }
            // The whole branch is skipped when the fragment has no binding, so the refresh and
            // loading indicators are left untouched.
            10 -> {
                val fragment = target as CompletedOrdersFragment
                fragment.binding?.let { covering ->
                    if (covering.swipeRefreshLayout.isRefreshing) {
                        covering.swipeRefreshLayout.isRefreshing = false
                    }
                    fragment.binding!!.loadingLayout.visibility = View.GONE
                    try {
                        // A 200 response with a null body is treated as an error and goes to the
                        // error-body path.
                        if (response.code() == 200 && response.body() != null) {
                            // The list is replaced rather than appended to, so a repeated refresh
                            // does not duplicate orders.
                            fragment.orders.clear()
                            // The cast is unchecked; elements go in as whatever type the converter
                            // produced for the body.
                            fragment.orders.addAll(response.body() as Collection<Nothing>)
                            // Runs only after the list holds the new orders.
                            fragment.startLoading()
                        } else
                            try {
                                val obj = JSONObject(response.errorBody()!!.string())
                                Handler(Looper.getMainLooper()).post(
                                    UiTaskRunnable(0, obj.getString("errorMessage"), fragment.appContext)
                                )
                            } catch (e: Exception) {
                                Handler(Looper.getMainLooper()).post(
                                    UiTaskRunnable(0, e.localizedMessage, fragment.appContext)
                                )
                            }
                    } catch (e: Exception) {
                        // Receives whatever message the exception has, null included.
                        ToastHelper.showToast(0, e.localizedMessage, fragment.appContext, Handler(Looper.getMainLooper()))
                    }
                }
            }
            // Mirrors type 10 for the failed orders screen: the history list is cleared, refilled
            // from the body and then refreshList is called.
            11 -> {
                val fragment = target as FailedOrdersFragment
                fragment.binding?.let { fragmentMainBinding ->
                    if (fragmentMainBinding.swipeRefreshLayout.isRefreshing) {
                        fragmentMainBinding.swipeRefreshLayout.isRefreshing = false
                    }
                    fragment.binding!!.loadingLayout.visibility = View.GONE
                    try {
                        // A 200 response with no body takes the error-body path, just as in type
                        // 10.
                        if (response.code() == 200 && response.body() != null) {
                            fragment.orderHistory.clear()
                            fragment.orderHistory.addAll(response.body() as Collection<Nothing>)
                            fragment.refreshList()
                        } else
                            try {
                                val obj = JSONObject(response.errorBody()!!.string())
                                Handler(Looper.getMainLooper()).post(
                                    UiTaskRunnable(0, obj.getString("errorMessage"), fragment.attachedContext)
                                )
                            } catch (e: Exception) {
                                Handler(Looper.getMainLooper()).post(
                                    UiTaskRunnable(0, e.localizedMessage, fragment.attachedContext)
                                )
                            }
                    } catch (e: Exception) {
                        // Receives whatever message the exception has, null included.
                        ToastHelper.showToast(0, e.localizedMessage, fragment.attachedContext, Handler(Looper.getMainLooper()))
                    }
                }
            }
            // Shows one history order's details; nothing runs once the fragment has no application
            // context.
            12 -> {
                val fragment = target as HistoryOrderDetailFragment
                if (fragment.appContext != null) {
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            // The body is stored and bound only while the fragment still has a
                            // context, so a detached fragment drops the result without reporting
                            // an error.
                            if (fragment.context != null) {
                                // bindOrderDetails reads the detail assigned here, so this
                                // assignment must come before that call.
                                fragment.orderDetail = response.body() as HistoryOrderDetailResponse?
                                HistoryOrderDetailFragment.bindOrderDetails(fragment)
                            }
                        } else
                            try {
                                val obj = JSONObject(response.errorBody()!!.string())
                                Handler(Looper.getMainLooper()).post(
                                    UiTaskRunnable(0, obj.getString("errorMessage"), fragment.appContext)
                                )
                            } catch (e: Exception) {
                                Handler(Looper.getMainLooper()).post(
                                    UiTaskRunnable(0, e.localizedMessage, fragment.appContext)
                                )
                            }
                    } catch (e: Exception) {
                        ToastHelper.showToast(0, e.localizedMessage, fragment.appContext, Handler(Looper.getMainLooper()))
                    }
                    // Runs after success, error and exception alike, so the progress layout always
                    // closes while appContext is set.
                    fragment.binding?.progressLayout?.visibility = View.GONE
                }
            }
            // Saves server settings into the activity's prefs; the progress layout is hidden
            // before parsing, so it closes for every status code.
            13 -> {
                (target as SettingsActivity).binding.progressLayout.visibility = View.GONE

                try {
                    // Any other status code leaves the stored settings unchanged and shows
                    // nothing, and every exception in this branch is swallowed silently.
                    if (response.code() == 200) {
                        if (!(response.body() as JsonObject).isJsonNull) {
                            // A missing "checkDistance" key yields null here and throws into the
                            // silent catch, which also skips the keys that follow.
                            if (!(response.body() as JsonObject).getAsJsonObject()["checkDistance"].isJsonNull) {
                                val checkDistanceBoolean = (response.body() as JsonObject).getAsJsonObject()["checkDistance"].asBoolean
                                (target as SettingsActivity).prefs.putBoolean((target as SettingsActivity), "checkDistance", checkDistanceBoolean)
                            }

                            // A non-empty array is stored as its JSON text, while an empty array
                            // or a JSON null both store "", so readers cannot tell those two
                            // apart.
                            if (!(response.body() as JsonObject)["thirdPartyDelivery"].isJsonNull) {
                                if ((response.body() as JsonObject)["thirdPartyDelivery"].asJsonArray.size() > 0) {
                                    (target as SettingsActivity).prefs.putString(
                                        (target as SettingsActivity),
                                        "thirdPartyDelivery", (response.body() as JsonObject)["thirdPartyDelivery"].toString()
                                    )
                                } else {
                                    (target as SettingsActivity).prefs.putString((target as SettingsActivity), "thirdPartyDelivery", "")
                                }
                            } else {
                                (target as SettingsActivity).prefs.putString((target as SettingsActivity), "thirdPartyDelivery", "")
                            }
                            // toString keeps JSON formatting, so a boolean true is saved as "true"
                            // while a string value keeps its surrounding quotes.
                            if (!(response.body() as JsonObject)["thirdPartyEnabled"].isJsonNull) {
                                (target as SettingsActivity).prefs.putString(
                                    (target as SettingsActivity),
                                    "thirdPartyEnabled", (response.body() as JsonObject)["thirdPartyEnabled"].toString()
                                )
                            } else {
                                (target as SettingsActivity).prefs.putString((target as SettingsActivity), "thirdPartyEnabled", "")
                            }
                            // The full body is saved last, after the individual keys, under
                            // "settingsJson".
                            if (!(response.body() as JsonObject).isJsonNull) {
                                (target as SettingsActivity).prefs.putString((target as SettingsActivity), "settingsJson", (response.body() as JsonObject).toString())
                            } else {
                                (target as SettingsActivity).prefs.putString((target as SettingsActivity), "settingsJson", "")
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            else -> if (response.isSuccessful) {
                (target as MutableLiveData<String>).value = response.body().toString()
            }
        }
    }

    /**
     * Runs when no HTTP response arrived; each type hides the same progress view its onResponse
     * branch hides and reports the throwable's message.
     */
    override fun onFailure(call: Call<T>?, t: Throwable) {
        when (type) {
            // Hides the online status layout and shows the message only when the throwable carries
            // one.
            0 -> {
                val activity = target as NewDriverActivity
                activity.binding!!.onlineStatusLayout.visibility = View.GONE
                if (t.localizedMessage != null) {
                    ApiClient.showError(activity, t.localizedMessage)
                }
            }
            // The fallback string is reached only when localizedMessage changes between the check
            // and its use.
            1 -> {
                val activity = target as NewOrderActivity
                activity.binding!!.clProgress.visibility = View.GONE
                if (t.localizedMessage != null) {
                    ApiClient.showError(
                        activity,
                        t.localizedMessage ?: activity.getString(R.string.Unable_to_fetch_data_from_server)
                    )
                }
            }
            // Hides the progress layout; the message is shown only when present.
            2 -> {
                val activity = target as NewOrderDetailActivity
                activity.binding!!.progressLayout.visibility = View.GONE
                if (t.localizedMessage != null) {
                    ApiClient.showError(activity, t.localizedMessage)
                }
            }
            // Nothing happens when the activity has no binding, not even the message.
            3 -> {
                val activity = target as OrderEditActivity
                val binding = activity.binding
                if (binding != null) {
                    binding.progress?.visibility = View.GONE
                    if (t.localizedMessage != null) {
                        val message = t.localizedMessage
                        if (message != null) {
                            ApiClient.showError(activity, message)
                        }
                    }
                }
            }
            // Only the message is posted; the launch is not continued after a failed call.
            4 -> {
                if (t.localizedMessage != null) {
                    Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, t.localizedMessage, target as SplashActivity))
                }
            }
            // Suppresses all thresholds, the same outcome the subscription handler reaches on a
            // parse error.
            5 -> {
                val manager = target as OrderCountManager
                OrderCountManager.suppressAllThresholds(manager)
                if (t.localizedMessage != null) {
                    Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, t.localizedMessage, manager.context))
                }
            }
            // The toast helper is called only when the throwable has a message.
            6 -> {
                if (t.localizedMessage != null) {
                    ToastHelper.showToast(0, t.localizedMessage, (target as OrderViewHolder).context, Handler(Looper.getMainLooper()))
                }
            }
            // The message is passed even when null, unlike most other types.
            7 -> {
                ToastHelper.showToast(0, t.localizedMessage, (target as AppContextHolder).context, Handler(Looper.getMainLooper()))
            }
            // Reversed from onResponse: the message is posted first and the dialog dismissed
            // afterwards, and a failure while posting is swallowed so the dismiss still runs.
            8 -> {
                try {
                    if (t.localizedMessage != null) {
                        Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, t.localizedMessage, (target as RedropDialogFragment).context))
                    }
                } catch (e: Exception) {
                }
                (target as RedropDialogFragment).dismiss()
            }
            // Uses the same guards as the response branch: context present, activity present and
            // fragment added.
            9 -> {
                val fragment = target as ThirdPartyFragment
                if (fragment.context != null) {
                    fragment.binding!!.recyclerView.visibility = View.VISIBLE
                    if (fragment.activity != null && fragment.isAdded) {
                        if (fragment.binding!!.swipeRefreshLayout.isRefreshing) {
                            fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                        }
                        fragment.binding!!.loadingView.visibility = View.GONE
                        if (t.localizedMessage != null) {
                            ApiClient.showError(fragment.requireActivity(), t.localizedMessage ?: "")
                        }
                    }
                }
            }
            // Only runs while a binding exists; it stops refreshing, hides the loading layout and
            // shows the message.
            10 -> {
                val fragment = target as CompletedOrdersFragment
                fragment.binding?.let { covering ->
                    if (covering.swipeRefreshLayout.isRefreshing) {
                        covering.swipeRefreshLayout.isRefreshing = false
                    }
                    covering.loadingLayout.visibility = View.GONE
                    ToastHelper.showToast(0, t.localizedMessage, fragment.appContext, Handler(Looper.getMainLooper()))
                }
            }
            // Same as type 10, but for the failed orders screen.
            11 -> {
                val fragment = target as FailedOrdersFragment
                fragment.binding?.let { fragmentMainBinding ->
                    if (fragmentMainBinding.swipeRefreshLayout.isRefreshing) {
                        fragmentMainBinding.swipeRefreshLayout.isRefreshing = false
                    }
                    fragmentMainBinding.loadingLayout.visibility = View.GONE
                    ToastHelper.showToast(0, t.localizedMessage, fragment.attachedContext, Handler(Looper.getMainLooper()))
                }
            }
            // Shows the message first and hides the progress only while the application context is
            // set.
            12 -> {
                val fragment = target as HistoryOrderDetailFragment
                val context = fragment.appContext
                if (context != null) {
                    ToastHelper.showToast(0, t.localizedMessage, context, Handler(Looper.getMainLooper()))
                    fragment.binding!!.progressLayout.visibility = View.GONE
                }
            }
            // Only the progress layout is hidden; no message is shown for this type.
            13 -> {
                (target as SettingsActivity).binding.progressLayout.visibility = View.GONE
            }
            else -> t.printStackTrace()
        }
    }

    // Joins the shared publish connection held in target, starting a new one when none is live.
    override fun subscribe(subscriber: Subscriber) {
        // The subscription reaches the subscriber before it joins any shared Inner, so the
        // subscriber can already act on it during onSubscribe.
        val subscription = Subscription(subscriber)
        subscriber.onSubscribe(subscription)
        // Retries until the subscription is added to a live Inner; the compare-and-set steps below
        // are what allow concurrent subscribers to join without locks.
        while (true) {
            var curr = (target as AtomicReference<Inner?>).get()
            // A fresh Inner is installed only by compare-and-set against the value just read; if
            // another thread swapped in its own first, the loop rereads and joins that one
            // instead.
            if (curr == null || curr.isDisposed) {
                // The new Inner gets the same AtomicReference and `type`, the only place this
                // method uses `type`.
                val next = Inner(target as AtomicReference<Inner?>, type)
                if ((target as AtomicReference<Inner?>).compareAndSet(curr, next)) {
                    curr = next
                } else {
                    continue
                }
            }

            // Copy-on-write join: the subscriber array is copied with one more slot and swapped in
            // by compare-and-set, retrying when another thread changed it first; with two
            // subscribers, a three-slot array holds the new one at index 2.
            while (true) {
                val subscribersRef = curr!!.subscribers
                val current = subscribersRef.get()
                // A terminated Inner accepts no more subscribers, so control returns to the outer
                // loop, which rereads the reference.
                if (current === Inner.TERMINATED) {
                    break
                }
                val n = current!!.size
                val updated = arrayOfNulls<Subscription>(n + 1)
                System.arraycopy(current, 0, updated, 0, n)
                updated[n] = subscription
                if (subscribersRef.compareAndSet(current, updated)) {
                    // If the subscription already holds Long.MIN_VALUE, it is removed again
                    // instead of getting a parent.
                    if (subscription.get() == Long.MIN_VALUE) {
                        curr.remove(subscription)
                    } else {
                        subscription.parent = curr
                    }
                    // Drain runs after every successful join, including one whose subscription was
                    // just removed.
                    curr.drain()
                    return
                }
            }
        }
    }

    /**
     * Acts as a Flow whose source is chosen by type: 0 collects the target flow through a
     * ForwardingCollector, 1 emits the target itself as a single value, and any other type runs
     * the stored builder block.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            0 -> (target as Flow<Any?>).collect(ForwardingCollector(collector, 1))
            1 -> collector.emit(target)
            else -> {
                // The block emits through a SafeCollector built from the caller's coroutine
                // context, the same wrapping kotlinx's own flow builders apply to a collector.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // The finally block releases the collector even when the block throws or the
                    // coroutine is cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }

    /**
     * Type 0 ignores updates; any other type stores the text before raising both LiveData flags,
     * so observers of those flags read the new message.
     */
    override fun updateMessage(message: String?) {
        when (type) {
            0 -> {}
            else -> {
                (target as MessageMainFragmentVM).message = message
                (target as MessageMainFragmentVM).messageChanged.value = true
                (target as MessageMainFragmentVM).messageVisible.value = true
            }
        }
    }

    /**
     * As a search box listener, type 0 filters the orders list of a SearchViewBinder, 1 the drivers
     * list of a DriversFragment and any other type the order history list of a SearchToolbarHolder,
     * on every change and on submit.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = onQueryTextChange(query)

    /**
     * Picks the Filterable for the current type and passes it the query; a null owner or a null
     * filter does nothing. Returning false leaves SearchView's default action in place for both
     * change and submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val list: Filterable? = when (type) {
            0 -> (target as SearchViewBinder).callback
            1 -> (target as DriversFragment).presenter
            else -> (target as SearchToolbarHolder).callbacks
        }
        list?.filter?.filter(newText)
        return false
    }

    /**
     * The status layout is hidden first. On exactly 200 with "success" true the activity finishes
     * with a slide-out transition; with "success" false the server's "response" text is posted
     * instead.
     */
    private fun handleDriverResponse(call: Call<T>?, response: Response<T>) {
        (target as NewDriverActivity).binding!!.onlineStatusLayout.visibility = View.GONE
        try {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // A null body throws at the cast, and a missing "success" key throws at the read;
                // both land in the outer catch.
                if (!(response.body() as JsonObject).isJsonNull) {
                    if ((response.body() as JsonObject)["success"].asBoolean) {
                        (target as NewDriverActivity).finish()
                        (target as NewDriverActivity).overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage)
                    } else {
                        Handler(Looper.getMainLooper()).post(
                            UiTaskRunnable(0, (response.body() as JsonObject)["response"].asString, target as NewDriverActivity)
                        )
                    }
                }
            } else {
                try {
                    // A null or non-JSON error body falls through to the catch, which shows the
                    // parse exception's message instead.
                    val obj = JSONObject(response.errorBody()!!.string())
                    ApiClient.showError(target as NewDriverActivity, obj.getString("errorMessage"))
                } catch (e: Exception) {
                    ApiClient.showError(target as NewDriverActivity, e.localizedMessage)
                }
            }
        } catch (ex: Exception) {
            if (ex.localizedMessage != null) {
                ApiClient.showError((target as NewDriverActivity), ex.localizedMessage)
            }
        }
    }

    /**
     * Same flow as the driver handler, plus a reset of the shared NewOrderActivity values on
     * success.
     */
    private fun handleNewOrderResponse(call: Call<T>?, response: Response<T>) {
        (target as NewOrderActivity).binding!!.clProgress.visibility = View.GONE
        try {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                if (!(response.body() as JsonObject).isJsonNull) {
                    if ((response.body() as JsonObject)["success"].asBoolean) {
                        // tip, deliveryFee, orderTotal and orderItems are reset to empty values
                        // before the activity finishes.
                        NewOrderActivity.tip = ""
                        NewOrderActivity.deliveryFee = ""
                        NewOrderActivity.orderTotal = ""
                        NewOrderActivity.orderItems = ArrayList()
                        (target as NewOrderActivity).finish()
                        (target as NewOrderActivity).overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage)
                    } else {
                        Handler(Looper.getMainLooper()).post(
                            UiTaskRunnable(0, (response.body() as JsonObject)["response"].asString, target as NewOrderActivity)
                        )
                    }
                }
            } else {
                try {
                    val obj = JSONObject(response.errorBody()!!.string())
                    ApiClient.showError(target as NewOrderActivity, obj.getString("errorMessage"))
                } catch (e: Exception) {
                    // Uses the "unable to fetch" string when the exception has no message.
                    ApiClient.showError(
                        target as NewOrderActivity,
                        e.localizedMessage ?: (target as NewOrderActivity).getString(R.string.Unable_to_fetch_data_from_server)
                    )
                }
            }
        } catch (ex: Exception) {
            if (ex.localizedMessage != null) {
                ApiClient.showError(
                    target as NewOrderActivity,
                    ex.localizedMessage ?: (target as NewOrderActivity).getString(R.string.Unable_to_fetch_data_from_server)
                )
            }
        }
    }

    /**
     * Nothing is checked here; after 3000 ms on the main looper, CallbackRunnable receives the raw
     * response along with the activity.
     */
    private fun handleOrderDetailResponse(call: Call<T>?, response: Response<T>) {
        Handler(Looper.getMainLooper()).postDelayed(CallbackRunnable(13, target as NewOrderDetailActivity, response), 3000L)
    }

    /**
     * On exactly 200, both values of "success" post the "response" text, but only true also closes
     * the screen.
     */
    private fun handleOrderEditResponse(call: Call<T>?, response: Response<T>) {
        (target as OrderEditActivity).binding?.progress?.visibility = View.GONE
        try {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                if (!(response.body() as JsonObject).isJsonNull) {
                    if ((response.body() as JsonObject)["success"].asBoolean) {
                        Handler(Looper.getMainLooper()).post(
                            UiTaskRunnable(
                                0, (response.body() as JsonObject)["response"].asString, (target as OrderEditActivity)
                            )
                        )
                        (target as OrderEditActivity).setResult(Activity.RESULT_OK, Intent())
                        (target as OrderEditActivity).finish()
                    } else {
                        Handler(Looper.getMainLooper()).post(
                            UiTaskRunnable(0, (response.body() as JsonObject)["response"].asString, (target as OrderEditActivity))
                        )
                    }
                }
            } else {
                try {
                    val obj = JSONObject(response.errorBody()!!.string())
                    ApiClient.showError((target as OrderEditActivity), obj.getString("errorMessage"))
                } catch (e: Exception) {
                    if (e.localizedMessage != null) {
                        ApiClient.showError((target as OrderEditActivity), e.localizedMessage)
                    }
                }
            }
        } catch (ex: Exception) {
            if (ex.localizedMessage != null) {
                ApiClient.showError((target as OrderEditActivity), ex.localizedMessage)
            }
        }
    }

    /**
     * Any 2xx response continues the launch through ApiClient.continueLaunch with the activity's
     * prefs and true; other codes post the server's "errorMessage".
     */
    private fun handleSplashResponse(call: Call<T>?, response: Response<T>) {
        try {
            if (response.isSuccessful) {
                // Because this call sits inside the try, an exception thrown during continueLaunch
                // is posted as a message as well.
                ApiClient.continueLaunch(target as SplashActivity, (target as SplashActivity).prefs, true)
            } else {
                try {
                    val obj = JSONObject(response.errorBody()!!.string())
                    Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, obj.getString("errorMessage"), target as SplashActivity))
                } catch (e: java.lang.Exception) {
                    Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, e.localizedMessage, target as SplashActivity))
                }
            }
        } catch (e: java.lang.Exception) {
            if (e.localizedMessage != null) {
                Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, e.localizedMessage, target as SplashActivity))
            }
        }
    }

    /**
     * Only exactly 200 is read; other codes, a null body and a null first element all leave the
     * thresholds untouched.
     */
    private fun handleSubscriptionResponse(call: Call<T>?, response: Response<T>) {
        try {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                val array = response.body() as JsonArray?
                var body: JsonObject? = null
                if (array != null) {
                    // An empty array throws IndexOutOfBoundsException here, and the catch then
                    // suppresses all thresholds.
                    val element = array[0]
                    if (element != null) {
                        body = element.asJsonObject
                    }
                }
                if (body != null) {
                    // Any subscription type other than "STARTER" suppresses all thresholds; a
                    // missing "subscriptionType" key throws and ends up in the same state through
                    // the catch.
                    if (body["subscriptionType"].asString != "STARTER") {
                        OrderCountManager.suppressAllThresholds(target as OrderCountManager)
                    } else {
                        // Reset runs before the check, so the check starts from no suppressed
                        // thresholds; a body with numberOfOrders 40 passes 40 to
                        // checkOrderCountThresholds.
                        OrderCountManager.resetSuppressedThresholds(target as OrderCountManager)
                        OrderCountManager.checkOrderCountThresholds(target as OrderCountManager, body["numberOfOrders"].asInt)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any failure while parsing or checking leaves every threshold suppressed.
            OrderCountManager.suppressAllThresholds(target as OrderCountManager)
        }
    }
}
