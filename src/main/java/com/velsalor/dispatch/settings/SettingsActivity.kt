/*
 * Hosts the settings screens in a navigation fragment beneath a toolbar that has save and cancel
 * actions, and requests the server's settings when the device is online. Launching with the extra
 * from=autoDispatch jumps straight to dispatch or third-party settings, and back from the
 * dispatch, driver or third-party screen then closes the activity instead of stepping back through
 * the graph. On the other listed settings screens, back hides the keyboard and pops one screen.
 * The top-level extensions let child screens reach the nav controller and show or hide the save
 * actions, which relies on binding being set in onCreate. A touch outside a focused text field
 * dismisses the keyboard.
 */
package com.velsalor.dispatch.settings

import android.graphics.Rect
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.BaseLocalizedActivity
import app.callbacks.ResponseCallback
import app.crypto2.ApiClient
import app.currency.SettingsClickListener
import app.prefs.PrefsHelper
import app.prefs.ViewUtils
import app.utils.AppUtils
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.settings.ui.main.fragments.AccountSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.BusinessSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.DispatchSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.DriverSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.LocationSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.NotificationSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.PasswordChangeFragment
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartySettingsMainFragment
import scheduling.RowChatOtherBinding
import retrofit2.Callback

class SettingsActivity : BaseLocalizedActivity() {
    /**
     * Set in onCreate; showSaveActions reads it, so activateState and deactivateState must not run
     * before then.
     */
    lateinit var binding: RowChatOtherBinding
    val prefs = PrefsHelper()
    @JvmField var navHostFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation lock is applied before super.onCreate, ahead of any view being created.
        ViewUtils.lockTabletOrientation(this)
        super.onCreate(savedInstanceState)
        binding = RowChatOtherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(SettingsClickListener(this, 0))
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_fragment_settings)

        binding.saveText.setOnClickListener(SettingsClickListener(this, 1))
        binding.cancelText.setOnClickListener(SettingsClickListener(this, 2))
        // From auto-dispatch, the pref "thirdPartyEnabled" picks the first screen: exactly "true"
        // opens third-party settings, while null, empty or any other value opens dispatch
        // settings.
        if (intent.hasExtra("from") && intent.getStringExtra("from") == "autoDispatch") {
            val navController = (navHostFragment as NavHostFragment).navController
            val thirdPartyEnabled = prefs.getString(this, "thirdPartyEnabled")
            if (thirdPartyEnabled == null || thirdPartyEnabled.isEmpty()) {
                navController.navigate(R.id.dispatchSettingsFragment, null, null)
            } else if (thirdPartyEnabled == "true") {
                navController.navigate(R.id.thirdPartySettingsMainFragment, null, null)
            } else {
                navController.navigate(R.id.dispatchSettingsFragment, null, null)
            }
        }
        // Offline, no request is sent and the progress layout stays hidden.
        if (AppUtils.isNetworkAvailable(this)){
            binding.progressLayout.visibility = View.VISIBLE
            ApiClient.dispatchApi
                .getSettings("Bearer ${prefs.getString(this, "user_token")}").enqueue(ResponseCallback<JsonObject>(this, 13) as Callback<JsonObject>)
        }
        // The extra background is shown only on API level 26 exactly (Android 8.0), not on later
        // releases.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            binding.backgroundForOreo.visibility=View.VISIBLE
        }
    }

    /**
     * The title resource is written into the toolbar's titleText rather than the window title.
     */
    override fun setTitle(title: Int) {
        binding.titleText.text = getString(title)
    }

    /**
     * The host's primary navigation fragment is the screen on top. Each listed settings screen
     * hides the keyboard, pops one entry and returns before super, so the activity stays open.
     * When the activity was opened from auto-dispatch, the dispatch, driver and third-party
     * screens finish it with the right-out animation instead. Any other screen, or none, falls
     * through to the default back handling with the same animation.
     */
    override fun onBackPressed() {
        navHostFragment?.apply {
            childFragmentManager.primaryNavigationFragment?.apply {
                when(this){
                    is BusinessSettingsFragment -> { context?.let { AppUtils.hideKeyboard(it) }; navController.popBackStack(); return }
                    is DispatchSettingsFragment -> { if (activity != null) {
                        AppUtils.hideKeyboard(activity!!)
                        if(activity!!.intent.hasExtra("from") && activity!!.intent.getStringExtra("from") == "autoDispatch"){
                            activity?.finish()
                            activity?.overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage)
                            return
                        }
                    }; navController?.popBackStack(); return }
                    is DriverSettingsFragment -> { if (activity != null) {
                        AppUtils.hideKeyboard(activity!!)
                        if(activity!!.intent.hasExtra("from") && activity!!.intent.getStringExtra("from") == "autoDispatch"){
                            activity?.finish()
                            activity?.overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage)
                            return
                        }
                    }; navController.popBackStack(); return }
                    is NotificationSettingsFragment -> { context?.let { AppUtils.hideKeyboard(it) }; navController.popBackStack(); return }
                    is AccountSettingsFragment -> { context?.let { AppUtils.hideKeyboard(it) }; navController.popBackStack(); return }
                    is LocationSettingsFragment -> { context?.let { AppUtils.hideKeyboard(it) }; navController?.popBackStack(); return }
                    is PasswordChangeFragment -> { context?.let { AppUtils.hideKeyboard(it) }; navController.popBackStack(); return }
                    is ThirdPartySettingsMainFragment -> { if (activity != null) {
                        AppUtils.hideKeyboard(activity!!)
                        if(activity!!.intent.hasExtra("from") && activity!!.intent.getStringExtra("from") == "autoDispatch"){
                            activity?.finish()
                            activity?.overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage)
                            return
                        }
                    }; navController.popBackStack(); return }
                }
            }
        }
        super.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a finger-down is checked, so a drag that starts inside the field and moves out
        // leaves focus alone.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view: View = this.currentFocus ?: return super.dispatchTouchEvent(ev)
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // rawX and rawY are screen coordinates, matching the global rect. For example, a
                // tap at y=900 on a field spanning y 100 to 250 clears focus and hides the
                // keyboard.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val inputMethodManager =
                        this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tapped view still receives it after the keyboard
        // closes.
        return super.dispatchTouchEvent(ev)
    }

    companion object{ const val UNSET_INDEX = 0 }
}

/** The settings screens' navigation, hosted by nav_fragment_settings. */
fun Activity.navController(): NavController = findNavController(R.id.nav_fragment_settings)

/** A settings screen with unsaved changes shows the toolbar's save and cancel actions. */
fun FragmentActivity.activateState() = showSaveActions(View.VISIBLE)

/** With nothing left to save, the save and cancel actions are hidden. */
fun FragmentActivity.deactivateState() = showSaveActions(View.GONE)

/**
 * The receiver must be a SettingsActivity, because the cast throws ClassCastException for any
 * other activity. Save and cancel always share one visibility.
 */
private fun FragmentActivity.showSaveActions(visibility: Int) {
    val binding = (this as SettingsActivity).binding
    binding.saveText.visibility = visibility
    binding.cancelText.visibility = visibility
}
