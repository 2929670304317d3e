/*
 * Runs the sign-in screen. It inflates the login layout and attaches field watchers and click
 * listeners. It can prefill the fields, or fill them and submit them at once, from the launching
 * intent or from the first stored account. The companion helpers send authenticated requests using
 * the stored user_token and pass each reply to a LoginResponseCallback tagged with a numeric code,
 * so that callback decides the next step. Saved accounts live as JSON strings keyed by email in
 * the AccountStore preferences.
 */
package com.velsalor.dispatch.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import app.accounts.AccountStore
import androidx.core.content.ContextCompat
import com.zalvilix.velsalor.multiaccounts.Account
import com.github.razir.progressbutton.bindProgressButton
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.wang.avi.AVLoadingIndicatorView
import app.prefs.PermissionRequester
import app.prefs.PrefsHelper
import app.prefs.ViewUtils.lockTabletOrientation
import app.utils.AppUtils.findChildViewById
import app.utils.AppUtils.getDeviceId
import app.utils.AppUtils.isNetworkAvailable
import app.utils.AppUtils.showToast
import app.callbacks.BaseLocalizedActivity
import app.callbacks.LoginClickListener
import app.callbacks.LoginFieldWatcher
import app.callbacks.LoginResponseCallback
import app.dispatch.CallbackRunnable
import app.crypto2.ApiClient
import app.listeners.DispatchListener
import app.state.GlobalState
import app.ui.binding.LoginBinding
import org.json.JSONObject

class LoginActivity : BaseLocalizedActivity() {

    var showBanner = true
    var isLoginPending = false
    @JvmField
    var settingsJson: JSONObject? = null

    /**
     * Sent as the token property by updateFcmToken2; nothing in this class assigns it, so it must
     * be filled before that request is made.
     */
    var fcmToken = ""
    @JvmField
    val prefs = PrefsHelper()
    val permissionHelper = PermissionRequester()
    private val accountStore by lazy { AccountStore(this) }
    /**
     * Stays null until onCreate builds it. Reading binding earlier throws a NullPointerException,
     * while saveAccount reads this field directly and does nothing when it is null.
     */
    private var _binding: LoginBinding? = null
    val binding: LoginBinding
        get() = _binding!!
    /**
     * Filled in onCreate from the intent extras; when non-null, the end of onCreate fills the
     * fields and clicks sign-in automatically.
     */
    private var currentAccount: Account? = null


    companion object {
        /**
         * True only between onStart and onStop; because it lives in the companion, it is shared by
         * every LoginActivity instance.
         */
        @JvmField
        var isStarted = false

        /**
         * Sends the stored user_token as a Bearer header and lets LoginResponseCallback with code
         * 0 handle the reply; when offline it only shows a toast.
         */
        @JvmStatic
        fun fetchDispatcher(activity: LoginActivity) {
            if (isNetworkAvailable(activity)) {
                val apiInterface = ApiClient.dispatchApi
                apiInterface.getDispatcher(
                    "Bearer " + PrefsHelper.getStringPref(
                        activity,
                        "user_token"
                    )
                ).enqueue(LoginResponseCallback(activity, 0))
            } else {
                showToast(
                    activity,
                    activity.getString(R.string.Internet_connection_not_available)
                )
            }
        }

        /**
         * Uses the same request pattern with code 1. Unlike fetchDispatcher, its offline branch
         * also re-enables the sign-in button so the user can try again.
         */
        @JvmStatic
        fun fetchSettings(activity: LoginActivity) {
            if (isNetworkAvailable(activity)) {
                val apiInterface = ApiClient.dispatchApi
                apiInterface.getSettings(
                    "Bearer " + PrefsHelper.getStringPref(
                        activity,
                        "user_token"
                    )
                ).enqueue(LoginResponseCallback(activity, 1))
            } else {
                showToast(
                    activity,
                    activity.getString(R.string.Internet_connection_not_available)
                )
                activity.enableSignInButton()
            }
        }

        /**
         * Builds an Account from the current field text plus the dispatcher and company values
         * held in preferences, stamped with the current time. Its JSON is written under the email
         * as key, so saving the same email again replaces the earlier entry.
         */
        @JvmStatic
        fun saveAccount(activity: LoginActivity) {
            activity._binding?.let { binding ->
                val acc = Account(
                    binding.etEmail.text.toString(),
                    (binding.etPassword as EditText).text.toString(),
                    PrefsHelper.getStringPref(activity, "dispatcherName"),
                    PrefsHelper.getStringPref(activity, "companyName"),
                    PrefsHelper.getStringPref(activity, "companyLogo"),
                    System.currentTimeMillis()
                )

                // If store is null, the edit block is skipped and nothing is saved.
                AccountStore(activity).store?.edit {
                    putString(acc.email, acc.json)
                }
            }
        }

        /**
         * Posts fcmToken and this device's id as a JSON body with the Bearer token; the reply goes
         * to LoginResponseCallback with code 2.
         */
        @JvmStatic
        fun updateFcmToken2(activity: LoginActivity) {
            if (isNetworkAvailable(activity)) {
                val authToken = "Bearer " + PrefsHelper.getStringPref(activity, "user_token")
                val obj = JsonObject()
                obj.addProperty("token", activity.fcmToken)
                obj.addProperty("device_id", getDeviceId(activity))
                ApiClient.dispatchApi.updateFcmToken(authToken, obj)
                    .enqueue(LoginResponseCallback(activity, 2))

            } else {
                showToast(
                    activity,
                    activity.getString(R.string.Internet_connection_not_available)
                )
            }
        }
    }

    /**
     * Enables the button only when the email is non-empty and matches the platform email pattern
     * and the password is longer than 4 characters. For example, a valid address with password
     * "abcd" stays disabled, while "abcde" enables it. The background drawable follows the same
     * state.
     */
    fun updateSignInState() {
        if (binding.etEmail.text.isNotEmpty() && !(binding.etPassword as EditText).text.isNullOrEmpty() && (binding.etPassword as EditText).text!!.length > 4 && Patterns.EMAIL_ADDRESS.matcher(
                binding.etEmail.text
            ).matches()
        ) {
            binding.tvSignIn.isEnabled = true
            binding.tvSignIn.background =
                ContextCompat.getDrawable(this, R.drawable.tv_sign_in_enable_true)

        } else {
            binding.tvSignIn.isEnabled = false
            binding.tvSignIn.background =
                ContextCompat.getDrawable(this, R.drawable.tv_sign_in_enable_false)
        }
    }

    /**
     * Restores both enabled and clickable but leaves the background drawable, which only
     * updateSignInState changes.
     */
    fun enableSignInButton() {
        binding.tvSignIn.isEnabled = true
        binding.tvSignIn.isClickable = true
    }


    /**
     * Posts a CallbackRunnable with code 12 to the main looper, so callers on other threads can
     * use it.
     */
    fun postMessage(msg: String) {
        Handler(Looper.getMainLooper()).post(CallbackRunnable(12, this, msg))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        lockTabletOrientation(this)
        super.onCreate(savedInstanceState)
        // Inflated without a parent; this root becomes the content view after the binding is
        // built.
        val view = layoutInflater.inflate(
            R.layout.activity_login,
            null, false
        )

        // Looks up a required child view and fails with its resource name when it is missing.
        fun requiredView(id: Int): View = findChildViewById(id, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Views that are looked up but not kept still make onCreate fail at once with their
        // resource name if the layout lacks them.
        requiredView(R.id.cl_email) as ConstraintLayout
        requiredView(R.id.cl_password) as ConstraintLayout
        val clProgressbar = requiredView(R.id.cl_progressbar) as ConstraintLayout
        val etEmail = requiredView(R.id.et_email) as EditText
        // Kept as a plain View; every place that reads its text casts it to EditText.
        val etPassword = requiredView(R.id.et_password)
        requiredView(R.id.imgLogo) as ImageView
        val ivEmail = requiredView(R.id.iv_email) as ImageView
        val ivPassword = requiredView(R.id.iv_password) as ImageView
        val ivShowHide = requiredView(R.id.iv_show_hide) as ImageView
        val llCustomToast = requiredView(R.id.ll_custom_toast) as LinearLayout
        val llEmail = requiredView(R.id.ll_email) as LinearLayout
        val root = view as ConstraintLayout
        val llPassword = requiredView(R.id.ll_password) as LinearLayout
        requiredView(R.id.loadingView) as AVLoadingIndicatorView
        requiredView(R.id.logo_container) as FrameLayout
        requiredView(R.id.progress) as AVLoadingIndicatorView
        val progressSwitchAccount = requiredView(R.id.progress_switch_account) as ConstraintLayout
        requiredView(R.id.textView9) as TextView
        val tvEmailValid = requiredView(R.id.tv_email_valid) as TextView
        requiredView(R.id.tv_login) as TextView
        val tvMsg = requiredView(R.id.tv_msg) as TextView
        requiredView(R.id.tv_password) as TextView
        val tvPasswordValid = requiredView(R.id.tv_password_valid) as TextView
        val tvSignIn = requiredView(R.id.tv_sign_in) as TextView
        requiredView(R.id.tv_warning) as TextView

        _binding = LoginBinding(
            root,
            clProgressbar,
            etEmail,
            etPassword,
            ivEmail,
            ivPassword,
            ivShowHide,
            llCustomToast,
            llEmail,
            llPassword,
            progressSwitchAccount,
            tvEmailValid,
            tvMsg,
            tvPasswordValid,
            tvSignIn,
        )
        setContentView(root)
        supportActionBar?.hide()

        // An empty email clears currentAccount. An email with a key extra builds an Account from
        // those two values, with blank names and a zero timestamp. Otherwise the saved JSON for
        // that email is parsed, and a missing or empty entry leaves null.
        intent.getStringExtra("email")?.let { arg ->
            currentAccount = when {
                arg.isEmpty() -> null
                intent.hasExtra("key") -> Account(
                    arg,
                    intent.getStringExtra("key") ?: "",
                    "",
                    "",
                    "",
                    0
                )

                else -> accountStore.store?.getString(arg, "")?.takeIf { s ->
                    s.isNotEmpty()
                }?.let { s ->
                    Gson().fromJson(s, Account::class.java)
                }
            }
        }

        bindProgressButton(binding.tvSignIn)


        // The token arrives asynchronously; its completed task goes to DispatchListener with code
        // 0.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(DispatchListener(this, 0))

        (accountStore.accounts().firstOrNull()?.takeIf {
            // The @addaccount entry is skipped, so only a real first account prefills the fields.
            it.email != "@addaccount"
        })?.also {
            binding.etEmail.setText(it.email)
            (binding.etPassword as EditText).setText(it.secret)
        }



        // Each LoginClickListener and LoginFieldWatcher receives this activity and a code that
        // selects its behaviour.
        binding.ivShowHide.setOnClickListener(
            LoginClickListener(
                this,
                0x1
            )
        )
        binding.etEmail.addTextChangedListener(LoginFieldWatcher(this, 0x0))
        (binding.etPassword as EditText).addTextChangedListener(LoginFieldWatcher(this, 0x1))
        binding.tvSignIn.setOnClickListener(LoginClickListener(this, 0x2))
        // Sets the initial button state from whatever the fields hold now, including any prefilled
        // credentials.
        updateSignInState()

        PermissionRequester.requestPermissions(this, PermissionRequester.postNotificationPermissions)

        // A click anywhere on the content area goes to LoginClickListener with code 0.
        findViewById<View>(android.R.id.content)!!.setOnClickListener(
            LoginClickListener(
                this,
                0x0
            )
        )

        GlobalState.retryPolicy.reset()

        // Runs last, after the sign-in listener is attached, so performClick reaches it. The
        // intent's credentials replace any stored-account prefill, and the switch-account progress
        // view is shown meanwhile.
        currentAccount?.run {
            binding.progressSwitchAccount.visibility = View.VISIBLE
            binding.etEmail.setText(email)
            (binding.etPassword as EditText).setText(secret)

            binding.tvSignIn.performClick()
            lastAccess
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the progress overlay each time the screen returns to the foreground.
        binding.clProgressbar.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }



}
