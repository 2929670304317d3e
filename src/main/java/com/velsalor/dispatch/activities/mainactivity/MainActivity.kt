/*
 * Runs the main dispatch screen. It hosts a drawer menu and a bottom navigation bar, sets the
 * toolbar actions for the active tab, and keeps role, plan and messaging flags in step with the
 * stored session and the server. onCreate binds the views, creates the PrefsHelper session,
 * derives the MessagingConfig flags, wires listeners and badges and starts the first server calls.
 * onResume restores the toolbar for lastFragment, sets each fragment's static isShowing flag and
 * reloads settings, dispatcher info and billing status; responses come back through
 * MainActivityApiCallback instances tagged with an integer. Connectivity callbacks reconnect the
 * chat socket and refresh orders, and onDestroy recycles cached bitmaps, clears socket callbacks
 * and unregisters the connectivity listener.
 */
package com.velsalor.dispatch.activities.mainactivity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import app.orders.OrderListAdapter
import app.callbacks.BaseLocalizedActivity
import app.callbacks.ResponseCallback
import app.listeners.DispatchListener
import chat.SocketManager
import com.bumptech.glide.Glide
import com.drariren.libraries.bottomindicatorview.MultiListenerBottomNavigationView
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kyleduo.switchbutton.SwitchButton
import com.velsalor.dispatch.MyApp
import com.velsalor.dispatch.R
import com.velsalor.dispatch.customerreviews.ui.main.CustomerReviewFragment
import com.velsalor.dispatch.databinding.ActivityMainBinding
import com.velsalor.dispatch.fragments.AppearanceSettingsFragment
import com.velsalor.dispatch.fragments.DriversFragment
import com.velsalor.dispatch.fragments.LanguageSettingsFragment
import com.velsalor.dispatch.fragments.OrderDetailFragment
import com.velsalor.dispatch.fragments.OrdersFragment
import com.velsalor.dispatch.fragments.mapfragment.MapFragment
import com.velsalor.dispatch.models.SettingsResponse
import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment
import com.velsalor.dispatch.orderhistory.FailedOrdersFragment
import com.velsalor.dispatch.orderhistory.HistoryOrderDetailFragment
import com.velsalor.messages.views.activities.MessageRoomActivity
import com.velsalor.messages.views.fragment.MessageMainFragment
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker
import com.treebo.internetavailabilitychecker.InternetConnectivityListener
import common.analyticsLogger
import common.getTodayDate
import common.hasSingleAccount
import app.utils.AppUtils.isNetworkAvailable
import common.isRestrictedUser
import common.parseDate
import app.utils.AppUtils.showToast
import app.dispatch.network.AppState
import app.dispatch.network.DialogDismissListener
import app.dispatch.network.EmployeeRole
import app.crypto2.ApiClient
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import observers.LiveDataObserver
import app.accounts.AccountStore
import app.dialogs.AppUpdateChecker
import app.dialogs.MainBadgeManager
import app.dialogs.RemoteConfigFetchListener
import app.main.callbacks.ActionLongClickListener
import app.main.callbacks.DrawerToggleListener
import app.main.callbacks.MainActivityApiCallback
import app.main.callbacks.MainActivityHolder
import app.main.callbacks.MainMenuClickListener
import app.main.callbacks.NavigationSelectRunnable
import mainscreen.DrawerNavigationListener
import mainscreen.ReconnectRefreshBlock
import app.dialogs.ResourceCache as BitmapCache
import managers.MainScreenInitializer
import messaging.MessagingConfig
import app.ui.CallbackAction
import app.context.AppContextHolder
import plans.AccountPlans
import retrofit2.Response
import review.ReviewVisitTracker
import app.prefs.PrefsHelper
import app.sync.OrderSync
import app.prefs.ViewUtils
import app.utils.AppUtils
import utils.PendingActionRunnable
import app.prefs.PrintHelper
import app.prefs.PermissionRequester

/**
 * Implements InternetConnectivityListener, so once onCreate registers it with
 * InternetAvailabilityChecker, onInternetConnectivityChanged receives each network change until
 * onDestroy removes it.
 */
class MainActivity : BaseLocalizedActivity(), InternetConnectivityListener {

    /**
     * Assigned in onCreate. Most methods below dereference it with !!, so they must not run before
     * onCreate has inflated the layout.
     */
    @JvmField var binding: ActivityMainBinding? = null
    /**
     * Created in onCreate and used as the store for the token, companyId, settingsJson, plan and
     * profile fields. Methods that use session!! throw if called before that point.
     */
    @JvmField var session: PrefsHelper? = null

    /**
     * Made non-clickable in onCreate. Its checked state comes only from the cached settings in
     * updateAutoDispatchSwitch.
     */
    @JvmField var autoDispatchSwitch: SwitchButton? = null
    var completeOrderLayout: ConstraintLayout? = null
    var autoDispatchLayout: ConstraintLayout? = null
    var settingsLayout: ConstraintLayout? = null
    var appearanceLayout: ConstraintLayout? = null
    var referFriendLayout: ConstraintLayout? = null
    var thirdPartySupportLayout: ConstraintLayout? = null
    var logOutLayout: ConstraintLayout? = null
    var privacyLayout: ConstraintLayout? = null
    var languageLayout: ConstraintLayout? = null
    var userPhotoView: ImageView? = null
    var userNameText: TextView? = null
    var companyNameText: TextView? = null
    var roleText: TextView? = null
    /**
     * Names the tab that onResume restores. "MessageFragment", "DriversFragment",
     * "CustomerReviewFragment" and "MapFragment" select their tab; any other value, including the
     * "" that onRestoreInstanceState yields for a missing key, shows current orders.
     */
    var lastFragment: String = "OrdersFragment"
    /**
     * Set by onActivityResult when the "order_assign" extra is "1" or "0". onResume consumes it by
     * scheduling a refresh and then resets it to false.
     */
    var pendingRefresh = false
    /**
     * True when the session holds a non-empty "thirdPartyDelivery" value. onCreate then shows the
     * third-party support entry in the drawer.
     */
    var thirdPartyEnabled = false

    // Account switch UI
    var accountSwitchView: View? = null
    var accountSwitchButton: ImageButton? = null

    /**
     * Starts true and is cleared by the first connectivity callback. From then on, each callback
     * that reports a connection also triggers OrderSync.refresh.
     */
    var ignoreConnectivityChange = true
    /**
     * Created and styled in onCreate, starts hidden, and is handed to ReviewVisitTracker, which
     * updates it.
     */
    var reviewBadge: BadgeDrawable? = null
    /**
     * Created and styled in onCreate, starts hidden, and is handed to MainBadgeManager.
     */
    var ordersBadge: BadgeDrawable? = null
    var trackingHelper: PrintHelper? = null
    /**
     * Assigned in onCreate. onDestroy reads it without a check, so onDestroy relies on onCreate
     * having reached that assignment.
     */
    lateinit var internetAvailabilityChecker: InternetAvailabilityChecker

    /**
     * The ViewModel is created on first access to value and is scoped to this activity through
     * ViewModelProvider. It is exposed only as Any.
     */
    val lazyViewModel: Lazy<Any> = lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    @JvmField var bottomNavigation: MultiListenerBottomNavigationView? = null
    /**
     * Delegates to bottomNavigation through a property reference, so reading or writing either
     * name touches the same field.
     */
    var bottomNavigationView: MultiListenerBottomNavigationView? by this::bottomNavigation
    var thirdPartyServiceInfoLayout: ConstraintLayout? = null

    /**
     * A ReviewVisitTracker bound to reviewBadge. onResume calls its run(), and onCreate also
     * stores it on the application object.
     */
    var messageBadgeHelper: ReviewVisitTracker? = null
    /**
     * A MainBadgeManager bound to ordersBadge. onCreate also stores it on the application object,
     * which outlives this activity.
     */
    var orderBadgeHelper: MainBadgeManager? = null


    companion object {
        /**
         * Lives in the companion, so it survives recreation of the activity within the same
         * process.
         */
        @JvmField var savedListState: Parcelable? = null
        /** Yes on the exit dialog: closes it and leaves the screen as back does. */
        @JvmStatic
        fun onDialogConfirmed(dialog: Dialog, activity: MainActivity) {
            dialog.dismiss()
            activity.finish()
            activity.overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage)
        }

        // The order selected on the map; the map clears it when its selection is reset.
        var selectedOrder: com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem? = null

        /**
         * Treats a response body whose companyId, dispatcherId and emailAddress are all JSON null
         * as a deleted account, and shows a message dialog with MainMenuClickListener tag 15. A
         * body that is not a JsonObject, or one missing any of the three keys, ends in a caught
         * exception and no dialog.
         */
        @JvmStatic
        fun checkAccountDeleted(activity: MainActivity, response: Response<*>) {
            try {
                val jsonObject = response.body() as JsonObject?
                if (jsonObject != null) {
                    // Gson returns null for an absent member, so isJsonNull then throws. For
                    // example, {"companyId":null,"dispatcherId":null,"emailAddress":null} shows
                    // the dialog; {"companyId":12,...} stops at the first test; {} goes to the
                    // catch.
                    val companyId = jsonObject.asJsonObject["companyId"]
                    if (companyId.isJsonNull
                        && jsonObject.asJsonObject["dispatcherId"].isJsonNull
                        && jsonObject.asJsonObject["emailAddress"].isJsonNull
                    ) {
                        val string = activity.getString(R.string.Your_account_has_been_deleted)
                        AppUtils.showMessageDialog(activity, string, MainMenuClickListener(activity, 15))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Logs at most one opening event per calendar day, using "last_app_open_date" in the
         * session as the gate. A missing date falls back to "0" before parsing. Any exception is
         * printed and the stored date is left unchanged.
         */
        @JvmStatic
        fun trackAppOpening(activity: MainActivity) {
            try {
                val session = activity.session
                val lastDate = session?.getString(activity, "last_app_open_date")
                val last = lastDate ?: "0"
                val cal = parseDate(last)
                val now = parseDate(getTodayDate())
                // Logs only when the stored date is strictly earlier than today. A first launch
                // today logs the event and stores today; a second launch on the same day compares
                // equal and skips.
                if (cal.compareTo(now) < 0) {
                    // Gather session values
                    val userEmail = activity.session?.getString(activity, "user_email")
                    val companyId = activity.session?.getString(activity, "companyId")
                    val country = activity.session?.getString(activity, "countryName")

                    // Log event
                    val bundle = Bundle()
                    // The email, country and companyId are joined with single spaces. A null
                    // session value appears as the text "null" because of Kotlin string templates.
                    val info = "$userEmail $country $companyId"
                    bundle.putString("dispatch_app_opening_event_info_android", info)
                    ViewUtils.logAnalyticsEvent(activity, "dispatch_app_opening_event_android", bundle)

                    // Update last open date
                    activity.session?.putString(activity, "last_app_open_date", getTodayDate())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Reads settings from a SharedPreferences file named "settingsJson", not from PrefsHelper.
         * Any failure (an empty or missing string, which Gson parses to JsonNull, no businessType
         * object, or no isDeliveryOnly key) leaves AppState.isDeliveryOnly at true.
         */
        @JvmStatic
        fun loadDeliveryOnlySetting(activity: MainActivity) {
            try {
                val sharedPref =
                    activity.getSharedPreferences("settingsJson", Context.MODE_PRIVATE)
                val saved = sharedPref.getString("settingsJson", "")
                val settingsObject = JsonParser.parseString(saved).asJsonObject
                val businessType = settingsObject["businessType"].asJsonObject
                AppState.isDeliveryOnly = businessType["isDeliveryOnly"].asBoolean
            } catch (e: Exception) {
                AppState.isDeliveryOnly = true
            }
        }

        /**
         * Copies the map latitude and longitude from the cached settings into the session, and
         * clears AppState.cameraPosition when either stored string changed. A null coordinate
         * keeps the old stored value. Parse errors are swallowed.
         */
        @JvmStatic
        fun syncDispatcherLocation(activity: MainActivity) {
            val session = activity.session
            if (session != null) {
                try {
                    val settingsElement =
                        JsonParser.parseString(session.getString(activity, "settingsJson")).asJsonObject
                    val settings = Gson().fromJson(
                        settingsElement, SettingsResponse::class.java
                    )

                    val oldLat = session.getString(activity, "dispatcher_lat")
                    val oldLng = session.getString(activity, "dispatcher_lng")

                    // A null result from Gson throws here and lands in the empty catch. For
                    // example, stored "52.1" with settings latitude 52.1 leaves the camera alone;
                    // settings latitude 52.2 rewrites the string and resets the camera.
                    val lat = settings!!.mapSettings?.latitude
                    if (lat != null) {
                        session.putString(activity, "dispatcher_lat", lat.toString())
                    }

                    val lng = settings.mapSettings?.longitude
                    if (lng != null) {
                        session.putString(activity, "dispatcher_lng", lng.toString())
                    }

                    val newLat = session.getString(activity, "dispatcher_lat")
                    val newLng = session.getString(activity, "dispatcher_lng")

                    // A moved dispatcher location invalidates the cached map position
                    if (oldLat != newLat || oldLng != newLng) {
                        AppState.cameraPosition = null
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Built the first time onStart reads value, and reused on later starts, so fetchAndActivate
     * always runs on the same AppUpdateChecker.
     */
    val remoteConfigLazy: Lazy<AppUpdateChecker> = lazy {
        AppUpdateChecker(this, AccountStore(this))
    }

    /**
     * Created when the activity is constructed, before onCreate, and attached to the bottom
     * navigation there.
     */
    val navItemSelectedListener = DispatchListener(this, 22)

    /**
     * The switch is on when the cached settings hold a non-null "autoDispatch" value.
     * {"autoDispatch":{...}} checks it and {"autoDispatch":null} unchecks it. A missing key makes
     * isJsonNull throw, which the catch absorbs, leaving the switch unchanged.
     */
    fun updateAutoDispatchSwitch() {
        if (session != null) {
            try {
                val getSettingsJson =
                    JsonParser.parseString(session?.getString(this, "settingsJson")).asJsonObject
                val autoDispatch = getSettingsJson["autoDispatch"]
                val isAutoDispatchOn = !autoDispatch.isJsonNull

                autoDispatchSwitch?.setChecked(isAutoDispatchOn)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only hides or removes views and never makes anything visible. The show*Tab methods therefore
     * set their defaults first and call this last, so the role rules override the tab defaults.
     */
    fun applyRoleVisibility() {
        // Limited dispatchers and staff lose the add-order button unless
        // MessageMainFragment.canAddOrder is true.
        if (ViewUtils.getUserRole(this, session) == EmployeeRole.dispatcher_limited || ViewUtils.getUserRole(this, session) == EmployeeRole.staff) {
            if (!MessageMainFragment.canAddOrder) {
                binding!!.includeMain.ivAddOrder.visibility = View.GONE
            }
        }

        // Staff without messaging lose the whole bottom bar. Staff with messaging keep it minus
        // the drivers, map and review tabs. In both cases the drawer entries below are hidden,
        // which needs the layouts that onCreate found.
        if (ViewUtils.getUserRole(this, session) == EmployeeRole.staff) {
            if (!MessagingConfig.isMessagingEnabled) {
                binding!!.includeMain.bottomNavigationView.visibility = View.GONE
            } else {
                // Hide the tabs staff cannot use
                bottomNavigationView?.menu?.findItem(R.id.nav_drivers)?.isVisible = false
                bottomNavigationView?.menu?.findItem(R.id.nav_map)?.isVisible = false
                bottomNavigationView?.menu?.findItem(R.id.nav_review)?.isVisible = false
            }

            completeOrderLayout!!.visibility = View.GONE
            autoDispatchLayout!!.visibility = View.GONE
            settingsLayout!!.visibility = View.GONE
            referFriendLayout!!.visibility = View.GONE

            thirdPartyServiceInfoLayout!!.visibility = View.GONE
            thirdPartySupportLayout!!.visibility = View.GONE
        }
    }

    /**
     * Uses the given plan or, when null, the session's "accountPlan". The comparison with
     * "STARTER" is case-sensitive, unlike the one in onCreate. For example, "STARTER" with a staff
     * role shows the dialog (tag 13), while the same plan for an owner or sub_admin, or the value
     * "starter", shows nothing.
     */
    fun checkStarterPlanLimit(planParam: String?) {
        try {
            var accountPlan = planParam

            if (accountPlan == null) {
                accountPlan = session!!.getString(this, "accountPlan")
            }

            if (accountPlan == "STARTER") {
                if (ViewUtils.getUserRole(
                        this, session
                    ) != EmployeeRole.owner && ViewUtils.getUserRole(
                        this, session
                    ) != EmployeeRole.sub_admin
                ) {
                    val string = getString(
                        R.string.Please_ask_your_Admin_to_upgrade_to_keep_using_multiuser_feature
                    )
                    AppUtils.showMessageDialog(this, string, MainMenuClickListener(this, 13))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the cached settings back with "autoDispatch" set to JSON null, with
     * MainActivityApiCallback tag 4. Nothing is sent when it is already null. The stored
     * settingsJson string is not rewritten here.
     */
    fun disableAutoDispatch() {
        if (session == null) {
            return
        }

        try {
            val getSettingsJson =
                JsonParser.parseString(session?.getString(this, "settingsJson")).asJsonObject
            val autoDispatch = getSettingsJson["autoDispatch"]

            if (!autoDispatch.isJsonNull) {
                getSettingsJson.asJsonObject.add("autoDispatch", JsonNull.INSTANCE)

                val token = "Bearer " + session!!.getString(this, "user_token")

                ApiClient.getApiService()
                    .updateSettings(token, getSettingsJson)
                    .enqueue(MainActivityApiCallback(this, 4))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reviews tab: no add-order, broadcast, new-message or map-menu icon. The chat AI icon follows
     * isChatAiEnabled.
     */
    fun showReviewsTab() {
        binding!!.includeMain.toolbarTitle.text = getString(R.string.Reviews)
        binding!!.includeMain.ivAddOrder.visibility = View.GONE
        binding!!.includeMain.ivMessageBroadcast.visibility = View.GONE
        binding!!.includeMain.ivNewMessage.visibility = View.GONE
        binding!!.includeMain.ivMapMenu.visibility = View.GONE

        if (MessagingConfig.isChatAiEnabled) {
            binding?.includeMain?.ivChatAi?.visibility = View.VISIBLE
        } else {
            binding?.includeMain?.ivChatAi?.visibility = View.GONE
        }

        applyRoleVisibility()
    }

    /**
     * Drivers tab: the add-order icon is shown by default but can still be hidden by
     * applyRoleVisibility.
     */
    fun showDriversTab() {
        binding!!.includeMain.toolbarTitle.text = getString(R.string.Drivers)
        binding!!.includeMain.ivAddOrder.visibility = View.VISIBLE
        binding!!.includeMain.ivMessageBroadcast.visibility = View.GONE
        binding!!.includeMain.ivNewMessage.visibility = View.GONE
        binding!!.includeMain.ivMapMenu.visibility = View.GONE

        if (MessagingConfig.isChatAiEnabled) {
            binding?.includeMain?.ivChatAi?.visibility = View.VISIBLE
        } else {
            binding?.includeMain?.ivChatAi?.visibility = View.GONE
        }

        applyRoleVisibility()
    }

    /**
     * The only tab that shows ivMapMenu, the same view getProfileImage returns.
     */
    fun showMapTab() {
        binding!!.includeMain.toolbarTitle.text = getString(R.string.Map)
        binding!!.includeMain.ivAddOrder.visibility = View.GONE
        binding!!.includeMain.ivMessageBroadcast.visibility = View.GONE
        binding!!.includeMain.ivNewMessage.visibility = View.GONE
        binding!!.includeMain.ivMapMenu.visibility = View.VISIBLE

        if (MessagingConfig.isChatAiEnabled) {
            binding?.includeMain?.ivChatAi?.visibility = View.VISIBLE
        } else {
            binding?.includeMain?.ivChatAi?.visibility = View.GONE
        }

        applyRoleVisibility()
    }


    /**
     * The only tab that shows the broadcast and new-message icons, and it hides the chat AI icon
     * whatever isChatAiEnabled says.
     */
    fun showMessagesTab() {
        binding!!.includeMain.toolbarTitle.text = getString(R.string.Messages)
        binding!!.includeMain.ivAddOrder.visibility = View.GONE
        binding!!.includeMain.ivMessageBroadcast.visibility = View.VISIBLE
        binding!!.includeMain.ivNewMessage.visibility = View.VISIBLE
        binding!!.includeMain.ivMapMenu.visibility = View.GONE
        binding!!.includeMain.ivChatAi.visibility = View.GONE

        applyRoleVisibility()
    }

    /**
     * The default tab, chosen by onResume for any lastFragment value it does not recognise.
     */
    fun showCurrentOrdersTab() {
        binding!!.includeMain.toolbarTitle.text = getString(R.string.Current_Orders)
        binding!!.includeMain.ivAddOrder.visibility = View.VISIBLE
        binding!!.includeMain.ivMessageBroadcast.visibility = View.GONE
        binding!!.includeMain.ivNewMessage.visibility = View.GONE
        binding!!.includeMain.ivMapMenu.visibility = View.GONE

        if (MessagingConfig.isChatAiEnabled) {
            binding?.includeMain?.ivChatAi?.visibility = View.VISIBLE
        } else {
            binding?.includeMain?.ivChatAi?.visibility = View.GONE
        }

        applyRoleVisibility()
    }

    /**
     * Acts only on tablets; on phones it does nothing. On tablets, onConnectionState hides the
     * black screen again once a connection is reported.
     */
    fun showProgress() {
        if (ViewUtils.isTablet(this)) {
            binding?.includeMain?.viewBlackScreen?.visibility = View.VISIBLE
        }
    }

    /**
     * Only ACTION_DOWN is checked, and only while an EditText has focus. super is always called
     * afterward, so the touch still reaches whatever view was tapped.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus

            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)

                // True when the touch point lies inside the focused field's visible rectangle. In
                // that case the focus and keyboard are kept.
                val isKeyboardVisible = outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())

                // A touch outside the focused field drops the focus and hides the keyboard
                if (!isKeyboardVisible) {
                    v.clearFocus()

                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Looks at the top fragment of the nav_fragment_2 host. If it is the map and no pending order
     * has an id equal to s, its selection is reset with "0". For example, with pending ids 101 and
     * 102, s = 103 resets the selection and s = 102 returns early. Any exception ends the method
     * quietly.
     */
    fun refreshMapOrder(s: Long) {
        try {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_fragment_2)

            if (navHostFragment == null) {
                return
            }

            val primaryFragment = navHostFragment.childFragmentManager.primaryNavigationFragment

            if (primaryFragment != null && primaryFragment is MapFragment) {
                for (pendingOrder in primaryFragment.pendingOrders) {
                    val orderId = pendingOrder.orderId
                    if (orderId != null && orderId.toLong() == s) {
                        return
                    }
                }

                primaryFragment.handleSelectionState("0")
            }
        } catch (_: Exception) {
        }
    }

    // Closes the details of the order that was selected on the map, if they are open.
    fun refreshOrderDetails() {
        // The order detail lives in the nav_fragment_3 host, not in the map host nav_fragment_2.
        // Any other fragment on top is left as it is.
        val p = supportFragmentManager.findFragmentById(R.id.nav_fragment_3)?.childFragmentManager?.primaryNavigationFragment
        if (p is OrderDetailFragment) p.closeOrderDetail()
    }

    /** An order detail closed from the nav host: the map's selected card goes back to unselected. */
    fun onOrderDetailClosed() = resetSelectedCard()

    /**
     * Sets the static OrderListAdapter.cardView back to the unselected background, but only while
     * the map, with an adapter, is the top fragment of nav_fragment_2.
     */
    fun resetSelectedCard() {
        try {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_fragment_2)

            if (navHostFragment == null) {
                return
            }

            val primaryFragment = navHostFragment.childFragmentManager.primaryNavigationFragment

            if (primaryFragment != null && primaryFragment is MapFragment && primaryFragment.orderAdapter != null) {
                OrderListAdapter.cardView?.setBackgroundResource(R.drawable.not_selected_order_card_background)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * An "order_assign" extra of "1" or "0" marks a pending refresh for onResume. Any other value,
     * or no data, leaves pendingRefresh as it was.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null) {
            val r = data.getStringExtra("order_assign")

            if (r != null && r.length != 0 && r == "1") {
                pendingRefresh = true
            } else if (r != null && r.length != 0 && r == "0") {
                pendingRefresh = true
            }
        }
    }

    /**
     * Order matters: an open drawer is closed first; then a sub-screen on top of nav_fragment_3
     * handles back itself; only otherwise is the exit confirmation shown. Each earlier case
     * returns, so one press does exactly one of these.
     */
    override fun onBackPressed() {
        if (binding != null) {
            val drawer = binding!!.root

            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START)
                return
            }
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_fragment_3)

        if (navHostFragment != null) {
            val childFragmentManager = navHostFragment.childFragmentManager
            val p = childFragmentManager.primaryNavigationFragment

            if (p != null) {
                if (p is OrderDetailFragment) {
                    p.closeOrderDetail()
                    return
                }

                if (p is FailedOrdersFragment) {
                    p.navigateBack()
                    return
                }

                if (p is CompletedOrdersFragment) {
                    p.goBack()
                    return
                }

                if (p is AppearanceSettingsFragment) {
                    p.closeScreen()
                    return
                }

                if (p is HistoryOrderDetailFragment) {
                    p.navigateBack()
                    return
                }

                if (p is LanguageSettingsFragment) {
                    p.navigateBack()
                    return
                }
            }
        }

        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirmation)
        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, and gravity 17 is
        // Gravity.CENTER, so the dialog spans the width and is centred vertically.
        dialog.window!!.setLayout(-1, -2)
        dialog.window!!.setGravity(17)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val yesButton = dialog.findViewById<TextView>(R.id.tv_yes)!!
        val noButton = dialog.findViewById<TextView>(R.id.tv_no)!!
        val messageText = dialog.findViewById<TextView>(R.id.tv_msg)!!

        messageText.text = getString(R.string.Are_you_sure_you_want_to_exit)

        yesButton.setOnClickListener {
            dialog.dismiss()
            // Calls the activity's own super.onBackPressed from the lambda, so Yes finishes the
            // screen just as back would have without this dialog.
            super.onBackPressed()
            overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage)
        }
        noButton.setOnClickListener(DialogDismissListener(dialog, 1))

        // Back presses and outside touches do not dismiss the dialog, so it closes only through
        // its Yes or No button.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    /**
     * The locale is applied before super.onCreate and before the layout is inflated, so the
     * strings set below are read after it is in place.
     */
    override fun onCreate(b: Bundle?) {
        AppUtils.applyLocale(this)

        super.onCreate(b)

        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding!!.root)

        bottomNavigationView =
            findViewById(R.id.bottom_navigation_view)
        bottomNavigationView?.setOnItemSelectedListener(this.navItemSelectedListener)

        // The toggle is registered as a drawer listener and synced, so the toolbar's navigation
        // icon follows the drawer's open state.
        val toggle = DrawerToggleListener(
            this, binding!!.root,
            binding!!.includeMain.toolbar
        )
        binding!!.root.addDrawerListener(toggle)

        toggle.syncState()

        binding!!.includeMain.toolbarTitle.text = getString(R.string.Current_Orders)
        binding!!.includeMain.toolbar.setNavigationIcon(R.drawable.ic_menu_new)
        binding!!.tvVersionNumber.text = getString(R.string.Version_) + " " + ViewUtils.getAppVersion(this)

        val navigationView = findViewById<NavigationView>(R.id.nav_view)

        autoDispatchSwitch = findViewById<SwitchButton>(R.id.switch_auto_dispatch)
        autoDispatchLayout = findViewById<ConstraintLayout>(R.id.cl_auto_dispatch)
        settingsLayout = findViewById<ConstraintLayout>(R.id.cl_settings)
        appearanceLayout = findViewById<ConstraintLayout>(R.id.cl_appearance_settings)
        completeOrderLayout = findViewById<ConstraintLayout>(R.id.cl_complete_order)
        referFriendLayout = findViewById<ConstraintLayout>(R.id.cl_refer_friend)
        thirdPartySupportLayout = findViewById<ConstraintLayout>(R.id.cl_third_party_support)
        thirdPartyServiceInfoLayout =
            findViewById<ConstraintLayout>(R.id.cl_third_party_service_info)
        logOutLayout = findViewById<ConstraintLayout>(R.id.cl_log_out)
        privacyLayout = findViewById<ConstraintLayout>(R.id.cl_privacy)
        languageLayout = findViewById<ConstraintLayout>(R.id.cl_language)
        userPhotoView = findViewById<ImageView>(R.id.iv_user_photo)
        userNameText = findViewById<TextView>(R.id.tv_user_name)
        companyNameText = findViewById<TextView>(R.id.tv_company_name)
        roleText = findViewById<TextView>(R.id.tv_role)
        accountSwitchView = findViewById<View>(R.id.view_account_switch)
        accountSwitchButton = findViewById<ImageButton>(R.id.ib_account_switch)

        // Each drawer entry gets a MainMenuClickListener whose integer selects its action. The
        // same class with tags 13 and 15 also backs the dialogs in checkStarterPlanLimit and
        // checkAccountDeleted.
        completeOrderLayout!!.setOnClickListener(MainMenuClickListener(this, 1))

        referFriendLayout!!.setOnClickListener(MainMenuClickListener(this, 3))
        thirdPartySupportLayout!!.setOnClickListener(MainMenuClickListener(this, 4))
        thirdPartyServiceInfoLayout!!.setOnClickListener(MainMenuClickListener(this, 5))

        settingsLayout?.setOnClickListener(MainMenuClickListener(this, 6))

        appearanceLayout?.setOnClickListener(MainMenuClickListener(this, 7))

        autoDispatchLayout?.setOnClickListener(MainMenuClickListener(this, 8))

        // Taps do not toggle the switch directly; they reach the auto-dispatch row's listener (tag
        // 8) instead.
        autoDispatchSwitch?.setClickable(false)

        // The session is created here. Nothing above this line reads it, and everything below may
        // use session!!.
        this.session = PrefsHelper()

        val thirdPartyDelivery = session?.getString(this, "thirdPartyDelivery")

        if (thirdPartyDelivery != null && thirdPartyDelivery.length != 0) {
            thirdPartyEnabled = true
        }

        logOutLayout!!.setOnClickListener(MainMenuClickListener(this, 9))

        binding!!.includeMain.ivAddOrder.setOnClickListener(MainMenuClickListener(this, 10))

        binding!!.includeMain.ivNewMessage.setOnClickListener(MainMenuClickListener(this, 11))

        binding!!.includeMain.ivMessageBroadcast.setOnClickListener(MainMenuClickListener(this, 2))

        // A null or empty logo shows the bundled logo. Otherwise Glide loads the stored value with
        // a placeholder shown while loading.
        val companyLogo = session!!.getString(this, "companyLogo")
        if (companyLogo == null || companyLogo.length == 0) {
            userPhotoView!!.setImageResource(R.drawable.ic_logo_colored)
        } else {
            Glide.with(this).load(session!!.getString(this, "companyLogo"))
                .placeholder(R.drawable.ic_place_holder).into(
                    userPhotoView!!
                )
        }

        val dispatcherName = session!!.getString(this, "dispatcherName")
        if (dispatcherName != null && !dispatcherName.isEmpty()) {
            userNameText!!.text = session!!.getString(this, "dispatcherName")
        }

        val companyName = session!!.getString(this, "companyName")
        if (companyName != null && !companyName.isEmpty()) {
            companyNameText!!.text = session!!.getString(this, "companyName")
        }

        val userRole = ViewUtils.getUserRoleLabel(this, session)

        // The role label is compared in lower case, so "Owner" and "OWNER" both hide the role
        // text.
        if (userRole!!.lowercase(Locale.ROOT) == "owner") {
            roleText!!.visibility = View.GONE
        } else {
            roleText!!.text = userRole
        }


        if (thirdPartyEnabled) {
            thirdPartySupportLayout!!.visibility = View.VISIBLE
        }

        MainScreenInitializer(this)

        applyRoleVisibility()

        val accountPlan = session!!.getString(this, "accountPlan")

        // Messaging and chat AI both need a known plan other than starter, compared
        // case-insensitively. "Starter" or null gives false; any other plan name gives true.
        MessagingConfig.isMessagingEnabled = accountPlan != null && accountPlan.lowercase(Locale.ROOT) != "STARTER".lowercase(
            Locale.ROOT
        )
        MessagingConfig.isChatAiEnabled = accountPlan != null && accountPlan.lowercase(Locale.ROOT) != "STARTER".lowercase(
            Locale.ROOT
        )
        // The AI assistant also needs English as the default locale and a plan listed in
        // AccountPlans.PREMIUM_PLANS. Any exception from that lookup counts as unsupported.
        MessagingConfig.isAiAssistantEnabled = MessagingConfig.isChatAiEnabled && (Locale.getDefault().getLanguage() == "en") && try {
            AccountPlans.PREMIUM_PLANS.contains(accountPlan)
        } catch (_: Exception) {
            false
        }

        // Applied after the plan checks, so restricted users lose messaging even on a paid plan.
        if (isRestrictedUser(this)) {
            MessagingConfig.isMessagingEnabled = false
        }

        // With messaging off, the messages tab is hidden. With it on, SocketManager gets a holder
        // for this activity, which onDestroy clears again.
        if (!MessagingConfig.isMessagingEnabled) {
            bottomNavigationView?.menu?.findItem(R.id.nav_messages)?.isVisible = false
        } else {
            SocketManager.activityListener = MainActivityHolder(this)
        }

        if (isRestrictedUser(this)) {
            bottomNavigationView?.menu?.findItem(R.id.nav_drivers)?.isVisible = false
        }

        // Both runnables run on the main thread after onCreate returns. The one tagged 2 runs
        // before the one tagged 1, because equal delays keep posting order.
        Handler(Looper.getMainLooper()).postDelayed(NavigationSelectRunnable(this, 2), 1)

        Handler(Looper.getMainLooper()).postDelayed(NavigationSelectRunnable(this, 1), 1)

        privacyLayout?.setOnClickListener(MainMenuClickListener(this, 17))
        languageLayout?.setOnClickListener(MainMenuClickListener(this, 14))

        accountSwitchView?.setOnClickListener(MainMenuClickListener(this, 12))

        // Only the arrow button is hidden; the switch view keeps its click listener (tag 12).
        if (hasSingleAccount(this)) {
            accountSwitchButton?.visibility = View.GONE
        }

        // Crash reports are keyed by the user's email, and only when it is non-empty. Any failure
        // here is ignored.
        try {
            if (session != null) {
                val userEmail = session?.getString(this, "user_email")
                if (userEmail != null && userEmail.length > 0) {
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("userId", session?.getString(this, "user_email")!!)

                    FirebaseCrashlytics.getInstance()
                        .setUserId(session?.getString(this, "user_email")!!)
                }
            }
        } catch (_: Exception) {
        }

        // Payment info is requested once at creation through an AppContextHolder that carries this
        // activity and the session. The result is handled by ResponseCallback tag 7.
        val currentSession = session
        if (currentSession != null) {
            val paymentInfoLoader = AppContextHolder(this, currentSession, androidx.lifecycle.ActiveRoomForwarder(0))
            // Fetch the payment info right away
            AppState.paymentApi.getPaymentInfo(
                "Bearer " + paymentInfoLoader.session.getString(paymentInfoLoader.context, "user_token")
            ).enqueue(ResponseCallback(paymentInfoLoader, 7))
        }

        // The checker is a shared instance. onDestroy removes this listener from it, so it holds
        // no reference to a destroyed activity.
        internetAvailabilityChecker = InternetAvailabilityChecker.getInstance()
        internetAvailabilityChecker.addInternetConnectivityListener(this)

        // The messages badge is styled like the other two, starts hidden, and is then driven by
        // unreadCount.
        val messagesBadge =
            bottomNavigationView?.getOrCreateBadge(R.id.nav_messages)
        messagesBadge?.backgroundColor = ContextCompat.getColor(this, R.color.badge)
        messagesBadge?.badgeTextColor = ContextCompat.getColor(this, R.color.primary_white)
        messagesBadge?.verticalOffset =
            resources.getDimension(R.dimen.elevation).toInt()
        bottomNavigationView?.getBadge(R.id.nav_messages)?.setVisible(false)

        // LiveData observation is tied to this activity's lifecycle, so updates stop when it is
        // destroyed.
        MessagingConfig.unreadCount.observe(
            this,
            LiveDataObserver(1, CallbackAction(12, messagesBadge, this))
        )

        reviewBadge =
            bottomNavigationView?.getOrCreateBadge(R.id.nav_review)
        reviewBadge?.backgroundColor = ContextCompat.getColor(this, R.color.badge)
        reviewBadge?.badgeTextColor = ContextCompat.getColor(this, R.color.primary_white)
        reviewBadge?.verticalOffset =
            resources.getDimension(R.dimen.elevation).toInt()
        reviewBadge?.setVisible(false)

        // The tracker keeps the review badge; onResume calls its run() on each resume that gets
        // that far.
        messageBadgeHelper = ReviewVisitTracker(this, reviewBadge)

        (application as MyApp).session =
            messageBadgeHelper

        ordersBadge = bottomNavigationView?.getOrCreateBadge(R.id.nav_orders)
        ordersBadge?.backgroundColor = ContextCompat.getColor(this, R.color.badge)
        ordersBadge?.badgeTextColor = ContextCompat.getColor(this, R.color.primary_white)
        ordersBadge?.verticalOffset =
            resources.getDimension(R.dimen.elevation).toInt()
        ordersBadge?.setVisible(false)

        orderBadgeHelper = MainBadgeManager(this, ordersBadge)

        (application as MyApp).database =
            orderBadgeHelper

        // The chat AI icon has separate tap (MainMenuClickListener tag 0) and long-press
        // (ActionLongClickListener tag 0) handlers.
        binding?.includeMain?.ivChatAi?.setOnClickListener(MainMenuClickListener(this, 0))
        binding?.includeMain?.ivChatAi?.setOnLongClickListener(
            ActionLongClickListener(this, 0)
        )

        trackingHelper = PrintHelper(this)

        val companyId = session?.getString(this, "companyId")
        session?.getString(this, "dispatcherId")
        val userEmail = session?.getString(this, "user_email")

        // Shared through the analyticsLogger global. Missing email or companyId become empty
        // strings rather than null.
        val logger = AnalyticsLogger()
        logger.analytics = FirebaseAnalytics.getInstance(applicationContext)
        logger.userEmail = userEmail ?: ""
        logger.companyId = companyId ?: ""
        logger.context = applicationContext
        analyticsLogger = logger

        val authToken = "Bearer " + session?.getString(this, "user_token")

        val zone = ViewUtils.getCurrentUtcTimestamp()

        // Completed orders of the last 30 days
        val cal = Calendar.getInstance()
        // The date moves back 30 days in local time. It is then formatted in UTC with a literal Z,
        // so the string names the same instant in UTC; Locale.US keeps the digits ASCII on any
        // device locale.
        cal.add(Calendar.DAY_OF_MONTH, -30)
        val startDate =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(cal.time)

        val orderService = ApiClient.getOrderHistoryApi()

        val call = orderService.getCompleteOrderHistoryCount(
            authToken, "COMPLETED", startDate, zone
        )

        // The completed-orders count is handled by its own callback with tag 3.
        call.enqueue(androidx.datastore.preferences.protobuf.CompletedOrdersCountCallback(3))
    }

    /**
     * Posts NavigationSelectRunnable tag 0 after 100 ms. onResume calls this when pendingRefresh
     * was set by an activity result.
     */
    fun scheduleRefresh() {
        Handler(Looper.getMainLooper()).postDelayed(NavigationSelectRunnable(this, 0), 100)
    }

    /**
     * Runs after onStart and before onResume, so the restored tab is the one onResume applies.
     */
    override fun onRestoreInstanceState(state: Bundle) {
        super.onRestoreInstanceState(state)
        lastFragment = state.getString("last_fragment", "")
    }

    override fun onStart() {
        super.onStart()

        // The notification permission request is made on every start.
        PermissionRequester.requestPermissions(this, PermissionRequester.postNotificationPermissions)

        // Fetches and activates remote config on every start. The lazy AppUpdateChecker is created
        // on the first start.
        val rc = remoteConfigLazy.value
        rc.remoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigFetchListener(rc, 0))
    }

    /**
     * A stored restart request relaunches this screen with its own intent and no animation. No
     * return follows, so the rest of onResume still runs for this finishing instance.
     */
    override fun onResume() {
        if (session != null) {
            val restartPreferences = this.getSharedPreferences("NEED_RESTART", Context.MODE_PRIVATE)
            val getRequest = restartPreferences.getBoolean("NEED_RESTART", false)

            if (getRequest) {
                session?.putBoolean(this, "NEED_RESTART", false)

                val intent = intent

                // Disable animation
                overridePendingTransition(0, 0)

                // Restart without animation
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                // Finish the current activity
                finish()

                // Disable transition animations and restart
                overridePendingTransition(0, 0)
                startActivity(intent)
            }
        }

        super.onResume()

        if (pendingRefresh) {
            scheduleRefresh()
        }

        pendingRefresh = false

        // Every isShowing flag is cleared before one is set. The map flag starts true on tablets,
        // so a tablet with lastFragment "DriversFragment" ends with both the map and drivers flags
        // true.
        OrdersFragment.isShowing = false

        MapFragment.isShowing = ViewUtils.isTablet(this)

        DriversFragment.isShowing = false

        MessageMainFragment.isShowing = false

        CustomerReviewFragment.isShowing = false

        when (lastFragment) {
            "MessageFragment" -> {
                MessageMainFragment.isShowing = true

                showMessagesTab()
            }

            "DriversFragment" -> {
                DriversFragment.isShowing = true

                showDriversTab()
            }

            "CustomerReviewFragment" -> {
                CustomerReviewFragment.isShowing = true

                showReviewsTab()
            }

            "MapFragment" -> {
                MapFragment.isShowing = true

                showMapTab()
            }

            else -> {
                OrdersFragment.isShowing = true

                showCurrentOrdersTab()
            }
        }

        // While an order detail is attached, none of the steps below run: no reloads, no pending
        // action, no switch update, no socket connect and no badge run.
        if (OrderDetailFragment.isAttached) {
            return
        }

        // Each of these calls checks the network itself. Offline, only loadDispatcherInfo does
        // anything, showing cached values and a toast.
        this.loadSettings()
        this.loadDispatcherInfo()
        this.loadBillingStatus()

        if (isNetworkAvailable(this)) {
            val orderService = ApiClient.getApiService()

            val authToken = "Bearer " + session!!.getString(this, "user_token")

            val companyId = session!!.getString(this, "companyId")

            // The third-party block is requested only when a non-empty companyId is stored, with
            // MainActivityApiCallback tag 3.
            if (companyId != null && companyId.length != 0) {
                orderService.getThirdPartyBlock(authToken, companyId.toLong())
                    .enqueue(MainActivityApiCallback(this, 3))
            }
        }

        // The pending action is posted once and then cleared, so a later resume or reconnect does
        // not run it again. onConnectionState follows the same pattern.
        val pendingAction = AppState.pendingAction
        if (pendingAction != null) {
            Handler(Looper.getMainLooper()).post(PendingActionRunnable(0, pendingAction, this))

            AppState.pendingAction = null
        }

        updateAutoDispatchSwitch()

        // The socket is connected on every resume while messaging is enabled.
        if (MessagingConfig.isMessagingEnabled) {
            SocketManager.connect(
                application
            )
        }

        messageBadgeHelper?.run()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("last_fragment", lastFragment)
    }

    /**
     * Requests billing status with MainActivityApiCallback tag 0, and does nothing when offline.
     */
    fun loadBillingStatus() {
        if (isNetworkAvailable(this)) {
            val orderService = ApiClient.getApiService()

            val authToken = "Bearer " + session!!.getString(this, "user_token")

            orderService.getBillingStatus(authToken).enqueue(MainActivityApiCallback(this, 0))
        }
    }

    /**
     * Online, it requests the dispatcher with tag 1. Offline, it shows a toast and rebuilds the
     * drawer header from cached values, then runs the starter plan check against the stored plan.
     */
    fun loadDispatcherInfo() {
        if (isNetworkAvailable(this)) {
            val orderService = ApiClient.getApiService()

            val authToken = "Bearer " + session!!.getString(this, "user_token")

            orderService.getDispatcher(authToken).enqueue(MainActivityApiCallback(this, 1))
        } else {
            showToast(
                this, getString(R.string.Internet_connection_not_available)
            )

            showCachedCompanyInfo()

            // Only an empty stored logo selects the bundled image here. A null value goes on to
            // Glide, unlike the null check in onCreate.
            if (session!!.getString(this, "companyLogo").equals("", false)) {
                userPhotoView!!.setImageResource(R.drawable.ic_logo_colored)
            } else {
                Glide.with(this)
                    .load(session!!.getString(this, "companyLogo"))
                    .placeholder(R.drawable.ic_place_holder).into(
                        userPhotoView!!
                    )
            }

            val userRole = ViewUtils.getUserRoleLabel(this, session)

            if (userRole!!.lowercase(Locale.ROOT) == "owner") {
                roleText!!.visibility = View.GONE
            } else {
                roleText!!.text = userRole
            }

            checkStarterPlanLimit(null)
        }
    }

    /**
     * Returns null before the binding exists.
     */
    fun getProfileImage(): ImageView? {
        return binding?.includeMain?.ivMapMenu
    }

    /**
     * Casting null to the non-null type throws, so this must not be called before onCreate.
     */
    fun getContentLayout(): ConstraintLayout {
        return binding?.includeMain?.clProgress
                as ConstraintLayout
    }

    /**
     * Signs out: the server ends the session (logoutUser, with the tokens read before they are
     * cleared), and the app's interceptor cancels calls, clears the session and opens the login screen.
     */
    fun logout() {
        // The refresh token is read from the preferences file named after the app_name string.
        // Both tokens are read before httpInterceptor.logout() runs.
        val refreshToken = getSharedPreferences(getString(R.string.app_name), 0).getString("refresh_token", "") ?: ""
        val call = ApiClient.dispatchApi.logoutUser("Bearer " + PrefsHelper.getStringPref(this, "user_token"), refreshToken)
        (application as MyApp).httpInterceptor.logout()
        call.enqueue(object : retrofit2.Callback<okhttp3.ResponseBody> {
            override fun onResponse(call: retrofit2.Call<okhttp3.ResponseBody>, response: Response<okhttp3.ResponseBody>) {
                // Closing the body releases the response's connection. Failures are ignored
                // because the interceptor has already logged the user out locally.
                response.body()?.close()
            }

            override fun onFailure(call: retrofit2.Call<okhttp3.ResponseBody>, t: Throwable) {}
        })
    }

    /** The chat refused the token: a server call lets AuthInterceptor renew it and reconnect the chat. */
    fun onTokenInvalid() = loadDispatcherInfo()

    /**
     * Requests the settings with MainActivityApiCallback tag 2, and does nothing when offline.
     */
    fun loadSettings() {
        if (isNetworkAvailable(this)) {
            val orderService = ApiClient.getApiService()

            val authToken = "Bearer " + session!!.getString(this, "user_token")

            orderService.getSettings(authToken).enqueue(MainActivityApiCallback(this, 2))
        }
    }

    /**
     * Shows the clProgress overlay and a progress dialog together. Nothing in this method hides
     * them.
     */
    fun showLoadingOverlay() {
        getContentLayout().visibility = View.VISIBLE
        AppUtils.showProgressDialog(this, null)
    }

    fun navigateTo(target: Class<*>?, key: String?) {
        binding!!.root.closeDrawers()
        // The listener is added after closeDrawers starts the close, so it receives the resulting
        // drawer events carrying the target class and key.
        binding!!.root.addDrawerListener(DrawerNavigationListener(this, target, key))
    }

    /**
     * Exactly one extra is set: "common_room" for a group chat, otherwise "new_room".
     */
    fun openMessageRoom(isGroupChat: Boolean) {
        val intent = Intent(this, MessageRoomActivity::class.java)

        if (isGroupChat) {
            intent.putExtra("common_room", true)
        } else {
            intent.putExtra("new_room", true)
        }

        startActivity(intent)

        overridePendingTransition(R.anim.right_in_percentage, R.anim.nothing)
    }

    /**
     * Each name is written only when the stored value is not empty. Exceptions are ignored,
     * leaving the header as it was.
     */
    fun showCachedCompanyInfo() {
        try {
            if (!session!!.getString(this, "companyName").equals("", false)) {
                companyNameText?.text =
                    session!!.getString(this, "companyName").toString()
            }

            if (!session!!.getString(this, "dispatcherName").equals("", false)) {
                userNameText!!.text =
                    session!!.getString(this, "dispatcherName").toString()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * With no connection, the map card selection is reset. With a connection, a tablet's black
     * screen is hidden. Only when isConnected is also true does it launch the reconnect block and
     * reload settings, dispatcher info, billing status and any pending action.
     */
    fun onConnectionState(hasConnection: Boolean, isConnected: Boolean) {
        if (!hasConnection) {
            resetSelectedCard()
        } else {
            if (ViewUtils.isTablet(this) && binding != null && binding!!.includeMain.viewBlackScreen?.visibility == View.VISIBLE) {
                binding?.includeMain?.viewBlackScreen?.visibility = View.GONE
            }

            if (isConnected) {
                lifecycleScope.launch(block = ReconnectRefreshBlock(this, null))

                loadSettings()

                loadDispatcherInfo()

                loadBillingStatus()


                val pendingAction = AppState.pendingAction
                if (pendingAction != null) {
                    Handler(
                        Looper.getMainLooper()
                    ).post(PendingActionRunnable(0, pendingAction, this))

                    AppState.pendingAction = null
                }
            }
        }
    }

    /**
     * The socket reconnect runs on every callback reporting a connection, even the first. Only the
     * order refresh is skipped then. A false value does neither.
     */
    override fun onInternetConnectivityChanged(z: Boolean) {
        try {
            if (z && MessagingConfig.isMessagingEnabled) {
                SocketManager.reconnect(application)
            }
        } catch (_: Exception) {
        }

        // The first callback only reports the initial state
        if (ignoreConnectivityChange) {
            ignoreConnectivityChange = false
            return
        }

        if (z) {
            OrderSync.refresh(
                lifecycleScope, application
            )
        }
    }

    /**
     * While paused, no fragment counts as showing. onResume sets the right flags again.
     */
    override fun onPause() {
        super.onPause()

        OrdersFragment.isShowing = false
        DriversFragment.isShowing = false
        MapFragment.isShowing = false
        CustomerReviewFragment.isShowing = false
        MessageMainFragment.isShowing = false
    }

    /**
     * The bitmap cache is shared through BitmapCache, so every bitmap in it is recycled and the
     * map emptied. Later users then find no recycled entries.
     */
    public override fun onDestroy() {
        for (entry in BitmapCache.bitmaps.entries) {
            val bitmap = entry.value

            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        BitmapCache.bitmaps.clear()

        // Socket teardown depends on the messaging flag at destroy time. The flag is read once
        // before MessagingConfig.reset(), so every socket callback below is still cleared.
        if (MessagingConfig.isMessagingEnabled) {
            SocketManager.socket?.disconnect()
            SocketManager.socket = null
            MessagingConfig.reset()
            SocketManager.roomsCallback = null
            SocketManager.roomCallback = null
            SocketManager.messagesCallback = null
            SocketManager.typingCallback = null
            SocketManager.statusCallback = null
            SocketManager.userCallback = null
            SocketManager.unreadCallback = null
            SocketManager.activityListener = null
        }

        // Removed before super.onDestroy, so this activity receives no connectivity callbacks
        // after it is destroyed.
        internetAvailabilityChecker.removeInternetConnectivityChangeListener(this)

        super.onDestroy()
    }
}
