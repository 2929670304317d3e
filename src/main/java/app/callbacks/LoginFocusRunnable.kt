/*
 * Runs a deferred step for the login screen. Mode 0 forces the soft keyboard open, and any other
 * mode fetches settings through LoginActivity.
 */
package app.callbacks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.velsalor.dispatch.activities.LoginActivity

class LoginFocusRunnable(private val activity: LoginActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> { // Show keyboard
                with(activity) {
                    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                }
            }

            else -> {
                LoginActivity.fetchSettings(activity)
            }
        }
    }

    companion object {
        /**
         * Selects the keyboard branch in run. LoginClickListener passes it after asking the email
         * field for focus.
         */
        const val USE_KEYBOARD: Int = 0
    }

}
