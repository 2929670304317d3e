/*
 * Handles taps on the login screen. The constructor's mode chooses the action: 0 moves focus onto
 * the email field, 1 toggles password visibility, and any other value submits the login.
 * Submitting hides the keyboard, checks notification permission and the network, and disables the
 * sign-in button. It then fetches the Firebase messaging token and posts the email, password and
 * token through ApiClient, passing the reply to LoginResponseHandler. The focus steps finish in
 * runnables posted to the email field, so they run after the current event.
 */
package app.callbacks

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import app.crypto2.ApiClient
import app.dispatch.CallbackRunnable
import app.listeners.DispatchListener
import app.prefs.PermissionRequester
import app.utils.AppUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.LoginActivity
import kotlin.jvm.internal.Ref

class LoginClickListener(private val activity: LoginActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.apply {
            when (mode) {
                0 -> { // Focus handling for the email field
                    with(binding!!) {
                        if (etPassword.isFocused) {
                            return // nothing to do while the password field has focus
                        } else if (etEmail.isFocused) {
                            etEmail.clearFocus()
                            // Posting defers the runnable until after clearFocus has been
                            // processed in the view's message queue.
                            etEmail.post(CallbackRunnable(11, activity, view))
                        } else {
                            etEmail.requestFocus()
                            // The keyboard is opened from a posted runnable so that requestFocus
                            // has already taken effect.
                            etEmail.post(LoginFocusRunnable(this@apply, LoginFocusRunnable.USE_KEYBOARD))
                        }
                    }
                }

                1 -> { // Password visibility toggle
                    binding!!.apply {
                        // isLoginPending is true while the password is shown in plain text. Each
                        // tap flips the flag and the icon together.
                        if (isLoginPending) {
                            (etPassword as EditText).transformationMethod = PasswordTransformationMethod.getInstance()
                            ivShowHide.setImageResource(R.drawable.ic_password_hide)
                            isLoginPending = false
                        } else {
                            (etPassword as EditText).transformationMethod = HideReturnsTransformationMethod.getInstance()
                            ivShowHide.setImageResource(R.drawable.ic_password_show)
                            isLoginPending = true
                        }
                    }
                }

                else -> {
                    // When nothing has focus, a new unattached View is passed so that hideKeyboard
                    // always gets a non-null view.
                    AppUtils.hideKeyboard(activity, currentFocus ?: View(activity))

                    // Login goes ahead only when requestPermissions returns true. Otherwise the
                    // tap does nothing further.
                    if (PermissionRequester.requestPermissions(activity, PermissionRequester.postNotificationPermissions)) {
                        binding!!.apply {
                            // The button is disabled before any request so that repeated taps
                            // cannot start a second login. The offline branch below turns it back
                            // on.
                            tvSignIn.let {
                                it.isEnabled = false
                                it.isClickable = false
                            }
                            val email = etEmail.text.toString()
                            val password = (etPassword as EditText).text.toString()

                            if (AppUtils.isNetworkAvailable(activity)) {
                                clProgressbar.visibility = View.VISIBLE
                                // A Ref holder lets both completion listeners share one token
                                // value. It starts as an empty string, so the request always
                                // carries a string.
                                val fcmToken = Ref.ObjectRef<String>()
                                fcmToken.element = ""
                                // DispatchListener is registered first. The lambda after it sends
                                // the login even when the token task fails, and in that case it
                                // uses whatever value fcmToken already holds.
                                FirebaseMessaging.getInstance().token.addOnCompleteListener(DispatchListener(fcmToken, 1))
                                    .addOnCompleteListener { task ->
                                        if (task.isSuccessful) fcmToken.element = task.result as String? ?: ""
                                        // dispatchApi is read as the receiver before the argument
                                        // is built. As a result, ApiClient.setup runs after that
                                        // read but before loginUser is called.
                                        ApiClient.dispatchApi.loginUser(
                                            JsonObject().apply {
                                                addProperty("email", email)
                                                addProperty("password", password)
                                                addProperty("fcm_token", fcmToken.element)
                                                addProperty("requireRefresh", true)
                                            }.also { ApiClient.setup(activity) }
                                        ).enqueue(LoginResponseHandler(0, activity, email))
                                    }
                            } else {
                                tvSignIn.let {
                                    it.isEnabled = true
                                    it.isClickable = true
                                }
                                AppUtils.showToast(activity, getString(R.string.Internet_connection_not_available))
                            }
                        }
                    }
                }
            }
        }
    }
}
