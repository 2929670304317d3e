/*
 * Runs one of many small UI, fragment and background tasks on demand: each instance holds an
 * opcode and two untyped inputs, and run() switches on the opcode and casts target and payload to
 * the types that branch expects, so a mismatched pair fails with ClassCastException only when
 * run() executes. Several branches use state outside the object: static badge counters, the static
 * bitmap map in ResourceCache, static order fields on NewOrderActivity and visit-time entries in
 * SharedPreferences. The badge branches reset a counter, read a stored visit time, count newer
 * items and then post a DispatchRunnable to the main looper. Any opcode without its own branch
 * falls to the else branch, which expects a Number and a DriverSettingsBinding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import animators.LoginTextAnimListener
import androidx.core.os.HandlerCompat
import app.crypto2.ApiClient
import app.dialogs.BitmapLoadListener
import app.dialogs.MainBadgeManager
import app.dialogs.ResourceCache
import app.map.DriverMarker
import app.orders.AccountListAdapter
import app.orders.AccountViewHolder
import app.prefs.UiTaskRunnable
import app.prefs.ViewUtils
import app.startup.AppInitializer
import app.ui.DialogCancelListener
import app.ui.DialogDismissListener
import app.ui.binding.DispatchSettingsBinding
import app.ui.binding.DriverSettingsBinding
import app.ui.binding.ReviewFilterBinding
import androidx.profileinstaller.ProfileInstaller
import androidx.appcompat.app.AppCompatActivity
import app.ui.compat.RunGuard
import app.ui2.AddAccountBottomSheet
import app.ui2.RedropDialogFragment
import app.ui2.RefundRequestDialog
import app.ui2.SpinnerSelectionListener
import com.bumptech.glide.Glide
import android.app.job.JobService
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.kyleduo.switchbutton.SwitchButton
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.LoginActivity
import com.velsalor.dispatch.activities.NewOrderActivity
import com.velsalor.dispatch.activities.NewOrderDetailActivity
import com.velsalor.dispatch.customerreviews.models.CustomerReviewResponse
import com.velsalor.dispatch.customerreviews.ui.main.CustomerReviewFragment
import com.velsalor.dispatch.fragments.DriversFragment
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem
import com.velsalor.dispatch.settings.CommonDispatchSettingsVM
import com.velsalor.dispatch.settings.ui.main.fragments.AssignmentRuleFragment
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import listeners.LoginFadeListener
import org.json.JSONObject
import retrofit2.Response
import review.ReviewVisitTracker
import androidx.fragment.app.strictmode.Violation
import transition.FragmentTransitionHelper
import transition.TransitionInfo
import ui.adapters.StringSpinnerAdapter
import app.utils.AppUtils
import viewtag.ViewTagApplier
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo

/**
 * Runnable that performs one of several small tasks, chosen by [opcode],
 * using [target] and [payload] as its inputs.
 */
class CallbackRunnable(
    val opcode: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    /**
     * No branch checks types before casting, so the caller must build the instance with the target
     * and payload pairing that its opcode expects.
     */
    override fun run() {
        when (opcode) {
            0 -> (payload as OnBackPressedDispatcher).setOnBackInvokedDispatcher((target as ComponentActivity).onBackInvokedDispatcher)
            1 -> {
                // The finally block releases the guard even when the wrapped runnable throws, so a
                // failing task cannot leave the guard held; the exception still propagates out of
                // run().
                val guard = target as RunGuard
                val runnable = payload as Runnable
                try {
                    runnable.run()
                } finally {
                    guard.release()
                }
            }
            2 -> FragmentTransitionHelper.applyTransitionInfo(target as TransitionInfo, payload as LongSparseArray<*>)
            3 -> {
                (target as ViewTagApplier).apply {
                    // Inside apply, timestampKey and clearKey are read from the ViewTagApplier,
                    // and -1 means that pass is skipped. With both keys set, every view in the
                    // array first gets the current System.nanoTime() under timestampKey and then
                    // has clearKey set to null.
                    val idleRunnables = payload as Array<View>
                    if (timestampKey != -1) idleRunnables.forEach {
                        it.setTag(timestampKey, System.nanoTime())
                    }
                    // The clearing pass runs after the timestamp pass, so if both keys held the
                    // same id the tag would end as null.
                    if (clearKey != -1) for (i in idleRunnables.indices) {
                        idleRunnables[i].setTag(clearKey, null)
                    }
                }
            }
            // The Typeface is handed to the callback on whatever thread runs this runnable.
            4 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)
            5 -> {
                val transitionInfo = target as DefaultSpecialEffectsController.TransitionInfo
                val operation = payload as SpecialEffectsController.Operation
                // Completes the transition's special effect; the verbose-logging check that
                // follows does not change that outcome.
                transitionInfo.completeSpecialEffect()
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    operation.toString()
                }
            }
            7 -> {
                // target may be null, in which case the message ends in "null". The violation is
                // logged with its stack trace and then rethrown, so this branch always ends by
                // throwing.
                val fragmentName = target as String?
                val violation = payload as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation)
                throw violation
            }
            8 -> {
                // payload must be a Context; the delayed lambda captures it and uses it later from
                // a new thread.
                val context = payload as Context
                // Both branches post to the main looper. On API 28 and later the Handler is built
                // through HandlerCompat.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerCompat.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Randomized delay between 5 and 6 seconds
                val jitter = Random().nextInt(Math.max(1000, 1))
                // jitter is 0..999, so the delay is 5000..5999 ms.
                // The profile is written on a thread of its own.
                handler.postDelayed({ Thread { ProfileInstaller.writeProfile(context) }.start() }, (jitter + 5000).toLong())
            }
            9 -> (target as Consumer<WindowLayoutInfo>).accept(payload as WindowLayoutInfo)
            // wantsReschedule is false, so finishing the job here does not ask the system to retry
            // it.
            10 -> (target as JobService).jobFinished(payload as JobParameters, false)
            11 -> {
                // The keyboard is hidden using the window token of the view passed in payload,
                // through the activity's input method service.
                val activity = target as LoginActivity
                val view = payload as View
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
            12 -> {
                val activity = target as LoginActivity
                val message = payload as String
                // showBanner picks the direction. false slides the toast container down by its own
                // height while fading it to alpha 0; for a container 120 px tall it ends at
                // translationY 120. true slides it back to 0 at full opacity. Both animations last
                // 300 ms, and binding must be non-null or !! throws.
                if (!activity.showBanner) {
                    activity.binding!!.llCustomToast.animate()
                        .translationY(activity.binding!!.llCustomToast.height.toFloat())
                        .alpha(0.0f).setDuration(300L)
                        .setListener(LoginFadeListener(activity, 1))
                } else {
                    // The text is set before the animation starts, so the banner already shows the
                    // new message as it fades in.
                    activity.binding!!.tvMsg.setText(message)
                    activity.binding!!.llCustomToast.animate()
                        .translationY(0.0f).alpha(1.0f).setDuration(300L)
                        .setListener(LoginTextAnimListener(activity, message, 1))
                }
            }
            13 -> {
                val activity = target as NewOrderDetailActivity
                val response = payload as Response<*>
                // The content layout is hidden before the response is examined, whatever the
                // outcome.
                activity.binding!!.contentLayout.visibility = View.GONE
                try {
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, goes to the error-body path.
                    if (response.code() == 200) {
                        if (!(response.body()!! as JsonObject).isJsonNull) {
                            // A true success flag resets the static order fields on
                            // NewOrderActivity to empty values and closes the activity. A false
                            // flag shows the body's response string through a UiTaskRunnable
                            // posted to the main looper.
                            if ((response.body()!! as JsonObject).get("success").asBoolean) {
                                NewOrderActivity.tip = ""
                                NewOrderActivity.deliveryFee = ""
                                NewOrderActivity.orderTotal = ""
                                NewOrderActivity.orderItems = ArrayList()
                                // setResult comes before finish so the calling activity receives
                                // result code 300.
                                activity.setResult(300)
                                activity.finish()
                                // The transition is overridden right after finish, so the close
                                // uses these animations.
                                activity.overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage)
                            } else {
                                val error = (response.body()!! as JsonObject).get("response").asString
                                Handler(Looper.getMainLooper()).post(UiTaskRunnable(0, error, activity))
                            }
                        }
                    } else {
                        try {
                            // If errorBody() is null, is not JSON or has no errorMessage, the
                            // inner catch shows the exception's message instead.
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val error = jObjError.getString("errorMessage")
                            ApiClient.showError(activity, error)
                        } catch (e: Exception) {
                            ApiClient.showError(activity, e.localizedMessage)
                        }
                    }
                } catch (e: Exception) {
                    // Errors from the success path land here, such as a null body or a missing
                    // success field. An exception without a message is dropped without showing
                    // anything.
                    if (e.localizedMessage != null)
                        ApiClient.showError(activity, e.localizedMessage)
                }
            }
            14 -> {
                val manager = target as MainBadgeManager
                val orders = payload as List<CurrentOrderResponseItem>
                // The static counter is reset before counting, so each run replaces the previous
                // count rather than adding to it.
                MainBadgeManager.instanceCount = 0
                val context = manager.activity
                val prefs = context.getSharedPreferences("last_order_fragment_visit_time", Context.MODE_PRIVATE)
                val lastVisit = prefs.getString("last_order_fragment_visit_time", "")
                // Count orders placed after the last visit; record the first visit otherwise
                if (lastVisit != null && lastVisit.isNotEmpty()) {
                    // If parseUtcDate returns null, the comparison below never passes and the
                    // count stays 0.
                    val lastVisitDate = ViewUtils.parseUtcDate(lastVisit)
                    for (item in orders) {
                        val activityLog = item.activityLog
                        if (activityLog != null) {
                            val placementTime = activityLog.placementTime
                            val placementDate: Date? = if (placementTime != null) {
                                try {
                                    // A new formatter is built for each order. The pattern needs
                                    // milliseconds and a literal Z suffix, and any placement time
                                    // that fails to parse counts as not newer.
                                    val format: DateFormat =
                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                                    format.timeZone = TimeZone.getTimeZone("UTC")
                                    format.parse(placementTime)
                                } catch (e: Exception) {
                                    null
                                }
                            } else {
                                null
                            }
                            // Only strictly later placements count, so an order placed at exactly
                            // the stored time is not counted. Orders without an activity log or
                            // placement time are skipped.
                            if (placementDate != null && lastVisitDate != null && placementDate > lastVisitDate)
                                MainBadgeManager.instanceCount++
                        }
                    }
                } else {
                    val currentTime = ViewUtils.getCurrentUtcTimestamp()
                    val editor = context.getSharedPreferences("last_order_fragment_visit_time", Context.MODE_PRIVATE)
                        .edit()
                    editor.putString("last_order_fragment_visit_time", currentTime)
                    editor.apply()
                }
                // The follow-up is posted only after counting has finished, on both the counting
                // path and the first-visit path.
                Handler(Looper.getMainLooper()).post(
                    DispatchRunnable(
                        manager,
                        17
                    )
                )
            }
            15 -> {
                // Elements that are JSON null or lack an icon field are skipped: a missing icon
                // makes get() return null, and the resulting NullPointerException is caught for
                // that element only.
                val images = target as JsonArray
                val appCtx = payload as Application
                if (!images.isJsonNull)
                    images.forEach { e ->
                        try {
                            if (!e.isJsonNull && !e.asJsonObject.get("icon").isJsonNull) {
                                e.asJsonObject.get("icon").asString.let { url ->
                                    if (!ResourceCache.cache.containsKey(url))
                                        Glide.with(appCtx.applicationContext)
                                            .asBitmap().load(url).override(100, 100)
                                            .addListener(BitmapLoadListener()).submit()
                                }
                            }
                        } catch (pe: NullPointerException) {
                        }
                    }
            }
            // Stores the bitmap in the same map that branch 15 checks before loading, keyed by
            // target's string form; target must be non-null or !! throws.
            16 -> ResourceCache.cache.put(target!!.toString(), payload as Bitmap)
            17 -> {
                val adapter = target as AccountListAdapter
                val viewHolder = payload as AccountViewHolder

                // The sheet is shown first and its dismiss and cancel callbacks are assigned
                // afterwards. The holder's context must be an AppCompatActivity or the cast
                // throws.
                val sheet = AddAccountBottomSheet(adapter.title)
                val host = viewHolder.context
                sheet.show((host as AppCompatActivity).supportFragmentManager, sheet.tag)
                sheet.extraCallback = DialogDismissListener(viewHolder, 4)
                sheet.onDismissCallback =
                    DialogCancelListener(viewHolder, 18)
                // On tablets the adapter's accountListener, if one is set, also receives the
                // holder's current binding-adapter position.
                if (ViewUtils.isTablet(host)) adapter.accountListener?.invoke(viewHolder.bindingAdapterPosition)
            }
            18 -> {
                val response = target as CustomerReviewResponse
                val tracker = payload as ReviewVisitTracker
                // An empty review list leaves the stored time, the badge count and the main-thread
                // post all untouched.
                if (response.reviewData.isNotEmpty()) {
                    // Same pattern as the order badge: reset the static count, then count reviews
                    // strictly newer than the stored time, or store the current time on a first
                    // visit and leave the count at 0.
                    ReviewVisitTracker.badgeCount = 0
                    val prefs = tracker.context.getSharedPreferences(
                        "last_review_activity_visit_time",
                        Context.MODE_PRIVATE
                    )
                    val lastVisit = prefs.getString("last_review_activity_visit_time", "")
                    if (lastVisit != null && lastVisit.isNotEmpty()) {
                        val lastVisitDate = ViewUtils.parseUtcDate(lastVisit)
                        for (review in response.reviewData) {
                            val reviewDate = ViewUtils.parseUtcDate(review.review_time)
                            if (reviewDate != null && lastVisitDate != null && reviewDate > lastVisitDate)
                                ReviewVisitTracker.badgeCount++
                        }
                    } else {
                        val currentTime = ViewUtils.getCurrentUtcTimestamp()
                        val editor = tracker.context.getSharedPreferences(
                            "last_review_activity_visit_time",
                            Context.MODE_PRIVATE
                        ).edit()
                        editor.putString("last_review_activity_visit_time", currentTime)
                        editor.apply()
                    }
                    Handler(Looper.getMainLooper()).post(
                        DispatchRunnable(
                            tracker,
                            19
                        )
                    )
                }
            }
            19 -> {
                // AppInitializer.context must be a FragmentActivity whose layout holds a
                // NavHostFragment at nav_fragment_3; a null or different fragment makes the cast
                // throw. payload becomes the destination's arguments.
                val fragMgr = (target as AppInitializer).context as androidx.fragment.app.FragmentActivity
                val args = payload as Bundle
                val navFragment = fragMgr.supportFragmentManager
                    .findFragmentById(R.id.nav_fragment_3) as NavHostFragment
                navFragment.navController
                    .navigate(
                        R.id.historyOrderDetails, args, androidx.navigation.NavOptions.Builder()
                            .setEnterAnim(R.anim.right_in).setExitAnim(R.anim.nothing)
                            .setPopEnterAnim(R.anim.nothing).setPopExitAnim(R.anim.right_out).build()
                    )
            }
            20 -> {
                val binding = target as ReviewFilterBinding
                val fragment = payload as CustomerReviewFragment
                // The date filter layout follows tvFilterRatingsOrder's visibility. When that view
                // is hidden and the time range is "today", the today option is clicked
                // programmatically, which runs its click listener as if the user had tapped it.
                if (binding.tvFilterRatingsOrder.visibility == View.VISIBLE) {
                    fragment.filterUIHelper.timeBinding?.dateFilterLayout?.visibility =
                        View.VISIBLE
                } else {
                    fragment.filterUIHelper.timeBinding?.dateFilterLayout?.visibility =
                        View.GONE
                    if (fragment.getViewModel().timeRange == "today") {
                        fragment.filterUIHelper.timeBinding?.todayOption?.performClick()
                    }
                }
            }
            21 -> {
                val fragment = target as DriversFragment
                val newData = payload as ArrayList<*>
                val adapter = fragment.driversAdapter
                // Without an adapter nothing happens, not even the item reset at the end.
                if (adapter != null) {
                    val newSize = newData.size
                    val activity = adapter.activity
                    // The tab switch is considered only when AppUtils reports the activity not
                    // busy, the tab strip is visible and the new list is empty. For example, an
                    // empty list plus one stored provider with status true moves the pager to page
                    // 1 without smooth scrolling.
                    if (!AppUtils.isActivityBusy(activity) &&
                        (activity.binding!!.llTab as LinearLayout).visibility == View.VISIBLE && newSize == 0
                    ) {
                        var hasEnabledProvider = false
                        try {
                            val prefs =
                                activity.getSharedPreferences("thirdPartyDelivery", Context.MODE_PRIVATE)
                            // An empty stored string makes Gson return null, which counts as no
                            // provider. Malformed JSON, or an element without a boolean status,
                            // lands in the catch and leaves the flag false unless an earlier
                            // element already set it.
                            val json = prefs.getString("thirdPartyDelivery", "")
                            val jsonArray = Gson().fromJson(json, JsonArray::class.java)
                            if (jsonArray != null && jsonArray.size() > 0) {
                                for (ele in jsonArray) {
                                    if ((ele as JsonObject)["status"].asBoolean) {
                                        hasEnabledProvider = true
                                        break
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Switch to the second tab when a third-party delivery provider is enabled
                        if (hasEnabledProvider) {
                            (activity.binding!!.viewPager as ViewPager2).setCurrentItem(1, false)
                            // The highlight is applied after setCurrentItem, with the same binding
                            // that was used for the page change.
                            activity.highlightSelectedTab(activity.binding!!)
                        }
                    }
                    // The inner adapter's items are cleared whenever the outer adapter exists,
                    // whether or not the tab switch ran.
                    adapter.adapter.items = null
                }
            }
            22 -> {
                val view = target as View
                with(payload as RedropDialogFragment) {
                    // Restores the bg_edt background on the view using the dialog's context;
                    // requireContext throws if the fragment is not attached.
                    view.background = ContextCompat.getDrawable(
                            requireContext(), R.drawable.bg_edt
                        )
                }
            }
            23 -> {
                val dialog = target as RefundRequestDialog
                val reasons = payload as ArrayList<String>
                // The `as Spinner?` cast throws if spinnerReason is a non-null view of another
                // type.
                val spinner = dialog.binding?.spinnerReason as Spinner?
                if (spinner != null)
                    // The adapter and the selection listener receive the same reasons list. When
                    // binding or spinnerReason is null, both steps are skipped.
                    spinner.adapter =
                        StringSpinnerAdapter(dialog.requireContext(), reasons)
                (dialog.binding?.spinnerReason as Spinner?)?.onItemSelectedListener =
                    SpinnerSelectionListener(0, dialog, reasons)
            }
            24 -> {
                val view = target as View
                with(payload as RefundRequestDialog) {
                    // Same background reset as branch 22, here using the refund dialog's context;
                    // it also needs the fragment to be attached.
                    view.background = ContextCompat.getDrawable(
                            requireContext(), R.drawable.bg_edt
                        )
                }
            }
            25 -> {
                // Every value must be a DriverMarker. A different value makes the cast throw
                // partway through, leaving earlier markers removed but the map not cleared.
                val driverMarkerMap = payload as MutableMap<*, *>
                for ((_, value) in driverMarkerMap) {
                    val driverData = value as DriverMarker
                    driverData.marker.remove()
                }
                driverMarkerMap.clear()
            }
            26 -> {
                val switchButton = target as SwitchButton
                val viewModel = payload as CommonDispatchSettingsVM
                // updateChangedState runs only after the switch is unchecked and autoDispatch is
                // nulled. settings must be non-null or !! throws before the view model is updated.
                switchButton.isChecked = false
                viewModel.settings!!.autoDispatch = null
                viewModel.updateChangedState()
            }
            27 -> {
                val view = target as View
                with(payload as AssignmentRuleFragment) {
                    // Same background reset as branch 22, using the assignment rule fragment's
                    // context.
                    view.background = ContextCompat.getDrawable(
                            requireContext(), R.drawable.bg_edt
                        )
                }
            }
            28 -> {
                // Converts seconds to hours for display; for example, 5400 gives 1.5 before
                // formatTwoDecimals. The casts sit outside the try, so a wrong type still throws,
                // while errors from formatting or setText leave the old text in place.
                val seconds = target as Number
                val binding = payload as DispatchSettingsBinding
                try {
                    val dec = seconds.toDouble() / 3600
                    binding.leadTimeInput.setText(ViewUtils.formatTwoDecimals(dec))
                } catch (e: Exception) {
                }
            }
            else -> {
                // Handles every opcode without its own branch. It converts seconds to minutes, so
                // 90 gives 1.5 before formatting; as in branch 28, only errors from formatting and
                // setText are caught.
                val seconds = target as Number
                val binding = payload as DriverSettingsBinding
                try {
                    val dec = seconds.toDouble() / 60
                    binding.minutesText.setText(ViewUtils.formatTwoDecimals(dec))
                } catch (e: Exception) {
                }
            }
        }
    }
}
