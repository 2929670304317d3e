package app.crypto2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.dialogs.SelectionListener
import app.dispatch.CallbackRunnable
import app.dispatch.network.AppState
import app.dispatch.network.DispatchApi
import app.orderhistory.OrderHistoryApi
import app.prefs.PrefsHelper
import app.ui.binding.OrderDialogBinding
import app.ui.binding.DateSortBinding
import app.utils.AppUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.LoginActivity
import com.zalvilix.velsalor.multiaccounts.Account
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Access to the Retrofit services and HTTP clients that MyApp builds, the session kept in
 * preferences, and the messages, status labels and filter looks the screens share. An instance
 * stands for a screen's companion, told apart by kind (CustomerReviewFragment's is 26); the second
 * constructor argument only marks the constructor.
 */
class ApiClient(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Int) {
    companion object {
        /** The dispatch server's service, built by MyApp. */
        @JvmStatic
        val dispatchApi: DispatchApi
            get() = AppState.dispatchApi ?: throw IllegalStateException("dispatchApi is built in MyApp.onCreate")

        @JvmStatic
        fun dispatchApi(): DispatchApi = dispatchApi

        @JvmStatic
        fun getApi(): DispatchApi = dispatchApi

        @JvmStatic
        fun getService(): DispatchApi = dispatchApi

        @JvmStatic
        fun getApiService(): DispatchApi = dispatchApi

        @JvmStatic
        fun apiService(): DispatchApi = dispatchApi

        /** The report server's service (order history and current orders), built by MyApp. */
        @JvmStatic
        fun getOrderHistoryApi(): OrderHistoryApi =
            AppState.mapHelper ?: throw IllegalStateException("mapHelper is built in MyApp.onCreate")

        /** The shared client whose calls run one at a time (AppState.httpClient). */
        @JvmStatic
        val httpClient: OkHttpClient
            get() = AppState.httpClient ?: throw IllegalStateException("httpClient is built in MyApp.onCreate")

        /** A client with OkHttp's defaults: no interceptor, so requests go out without a token. */
        @JvmStatic
        fun createClient(): OkHttpClient = OkHttpClient()

        /** Forgets the signed-in user's tokens. */
        @JvmStatic
        fun clearSession(context: Context) {
            PrefsHelper.putStringPref(context, "user_token", "")
            context.getSharedPreferences(context.getString(R.string.app_name), 0).edit()
                .remove("access_token").remove("refresh_token").apply()
        }

        /** A sign-in starts from a clean session: the tokens of an earlier one are dropped. */
        @JvmStatic
        fun setup(context: Context) = clearSession(context)

        /**
         * Tells the server whether this device (by its id) is the user's active one for push
         * messages; sent once its push token is registered.
         */
        @JvmStatic
        fun initialize(context: Context, @Suppress("UNUSED_PARAMETER") prefs: PrefsHelper?, active: Boolean) {
            val body = JsonObject()
            body.addProperty("device_id", AppUtils.getDeviceId(context))
            body.addProperty("active", active)
            dispatchApi.activeDevice("Bearer " + PrefsHelper.getStringPref(context, "user_token"), body)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (!response.isSuccessful) Log.w("ApiClient", "activeDevice answered " + response.code())
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Log.w("ApiClient", "activeDevice failed", t)
                    }
                })
        }

        @JvmStatic
        fun navigateAfterLogin(context: Context, prefs: PrefsHelper?, active: Boolean) = initialize(context, prefs, active)

        @JvmStatic
        fun continueLaunch(context: Context, prefs: PrefsHelper?, active: Boolean) = initialize(context, prefs, active)

        /**
         * Switches to a stored account: calls in flight are cancelled, the session is dropped and
         * the login screen signs in with the account's email (an empty one for the "@addaccount"
         * row).
         */
        @JvmStatic
        fun selectAccount(context: Context, account: Account) {
            httpClient.dispatcher.cancelAll()
            clearSession(context)
            PrefsHelper.putBooleanPref(context, "is_login", false)
            val email = if (account.email == "@addaccount") "" else account.email
            context.startActivity(
                Intent(context, LoginActivity::class.java).putExtra("email", email)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        /** Opens screen over activity, sliding in from the right. */
        @JvmStatic
        fun launchActivity(activity: Activity, screen: Class<*>) {
            activity.startActivity(Intent(activity, screen))
            activity.overridePendingTransition(R.anim.right_in_percentage, R.anim.nothing)
        }

        /** Loads the third-party delivery services' icons into ResourceCache. */
        @JvmStatic
        fun saveThirdPartyDelivery(services: JsonArray, application: Application) =
            CallbackRunnable(15, services, application).run()

        @JvmStatic
        fun saveThirdPartyServices(services: JsonArray, application: Application) =
            saveThirdPartyDelivery(services, application)

        /**
         * A dialog with message and an OK button; listener, if any, runs when OK closes it. Needs
         * an activity context.
         */
        @JvmStatic
        @JvmOverloads
        fun showMessage(context: Context, message: String?, listener: View.OnClickListener? = null) {
            val dialog = AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.Ok, null).setCancelable(false).show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                dialog.dismiss()
                listener?.onClick(it)
            }
        }

        @JvmStatic
        fun showError(context: Context, message: String?) = showMessage(context, message)

        @JvmStatic
        fun showErrorMessage(context: Context, message: String?) = showMessage(context, message)

        @JvmStatic
        fun showAlert(context: Context, message: String?) = showMessage(context, message)

        /**
         * Runs an order action unless the month's order count stands in the way (the thresholds
         * OrderCountManager marks "2"): the final one stops it with the upgrade notice; the first
         * or second is told once (marked "3" after) and the action then gets its key. Otherwise
         * listener gets "".
         */
        @JvmStatic
        fun runOrderAction(context: Context, listener: SelectionListener) {
            when {
                PrefsHelper.getStringPref(context, "order_count_final") == "2" ->
                    showMessage(context, context.getString(R.string.You_are_currently_in_our_free_plan_Please_upgrade_to))
                PrefsHelper.getStringPref(context, "order_count_second") == "2" -> warnOrderCount(context, "order_count_second", listener)
                PrefsHelper.getStringPref(context, "order_count_first") == "2" -> warnOrderCount(context, "order_count_first", listener)
                else -> listener.onValueSelected("")
            }
        }

        private fun warnOrderCount(context: Context, key: String, listener: SelectionListener) {
            PrefsHelper.putStringPref(context, key, "3")
            showMessage(context, context.getString(R.string.order_limit_near)) { listener.onValueSelected(key) }
        }

        @JvmStatic
        fun showConfirmation(context: Context, listener: SelectionListener) = runOrderAction(context, listener)

        /** The label shown for an order status (matched ignoring case); an unknown status is shown as it is. */
        @JvmStatic
        fun getStatusText(context: Context, status: String?): String {
            val label = when (status?.uppercase(Locale.ROOT)) {
                "NOT_ASSIGNED" -> R.string.status_not_assigned
                "NOT_ACCEPTED" -> R.string.status_not_accepted
                "PRE_ASSIGNED" -> R.string.status_pre_assigned
                "NOT_STARTED_YET" -> R.string.status_not_started_yet
                "STARTED" -> R.string.status_started
                "PICKED_UP" -> R.string.status_picked_up
                "READY_TO_DELIVER" -> R.string.status_ready_to_deliver
                "BROADCASTED" -> R.string.status_broadcasted
                "READY_TO_PICKUP" -> R.string.status_ready_to_pickup
                "NOT_READY_TO_PICKUP" -> R.string.status_not_ready_to_pickup
                "COMPLETED", "ALREADY_DELIVERED" -> R.string.status_completed
                "INCOMPLETE" -> R.string.status_incomplete
                "FAILED_DELIVERY" -> R.string.status_failed_delivery
                "CANCELED" -> R.string.status_canceled
                else -> return status ?: ""
            }
            return context.getString(label)
        }

        @JvmStatic
        fun getOrderStatusText(context: Context, status: String?): String = getStatusText(context, status)

        @JvmStatic
        fun localizedStatus(context: Context, status: String?): String = getStatusText(context, status)

        /** Marks a filter or sort button as set to something other than its default. */
        @JvmStatic
        fun markFilterApplied(view: View?) = tintLabel(view, R.color.theme)

        /** Gives a filter or sort button its default look back. */
        @JvmStatic
        fun markFilterDefault(view: View?) = tintLabel(view, R.color.main_text)

        @JvmStatic
        fun setTimeLabel(view: View?) = markFilterApplied(view)

        @JvmStatic
        fun setDateLabel(view: View?) = markFilterDefault(view)

        @JvmStatic
        fun applyAlternateStyle(view: View?) = markFilterApplied(view)

        @JvmStatic
        fun applyFirstStyle(view: View?) = markFilterDefault(view)

        private fun tintLabel(view: View?, color: Int) {
            val label = view as? TextView ?: return
            val tint = ContextCompat.getColor(label.context, color)
            label.setTextColor(tint)
            TextViewCompat.setCompoundDrawableTintList(label, ColorStateList.valueOf(tint))
        }

        /** Highlights the chosen option of a sort dialog. Nothing happens without a context. */
        @JvmStatic
        fun selectSortOption(context: Context?, option: View?) {
            val ctx = context ?: return
            option ?: return
            (option as? TextView)?.setTextColor(ContextCompat.getColor(ctx, R.color.theme))
            option.background = ContextCompat.getDrawable(ctx, R.drawable.bg_dialog_item_selected)
        }

        @JvmStatic
        fun highlightOption(context: Context?, option: View?) = selectSortOption(context, option)

        /** Takes the highlight off every sort option of the dialog. */
        @JvmStatic
        fun resetSortOptions(context: Context?, dialog: OrderDialogBinding?) {
            val ctx = context ?: return
            dialog ?: return
            for (option in listOf(dialog.option2, dialog.option3, dialog.option4, dialog.option5, dialog.option6, dialog.option7)) {
                option.setTextColor(ContextCompat.getColor(ctx, R.color.black))
                option.background = null
            }
        }

        @JvmStatic
        fun clearSortSelection(context: Context?, dialog: OrderDialogBinding?) = resetSortOptions(context, dialog)

        @JvmStatic
        fun clearSortSelection(context: Context?, dialog: DateSortBinding?) {
            val ctx = context ?: return
            dialog ?: return
            for (option in listOf(dialog.option2, dialog.option3, dialog.option4, dialog.option5, dialog.option6, dialog.option7)) {
                option.setTextColor(ContextCompat.getColor(ctx, R.color.black))
                option.background = null
            }
        }
    }
}
