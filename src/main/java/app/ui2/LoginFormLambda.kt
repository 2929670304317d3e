/*
 * Handles login results for AddAccountBottomSheet, with kind choosing the handler; both handlers
 * first re-enable the sign-in button. Kind 0 takes an error string and shows it as a toast on the
 * main looper when it is non-empty. Other kinds take a success flag.
 */
package app.ui2

import android.os.Handler
import android.os.Looper
import android.widget.EditText
import app.ui.ToastHelper

class LoginFormLambda(
    private val sheet: AddAccountBottomSheet,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val error = it as String?
                AddAccountBottomSheet.enableSignInButton(sheet)
                if (!error.isNullOrEmpty()) {
                    ToastHelper.showToast(0, error, sheet.context, Handler(Looper.getMainLooper()))
                }
            }

            else -> {
                val success = it as Boolean?
                AddAccountBottomSheet.enableSignInButton(sheet)
                // A null flag throws here. On false the sheet stays open; on true extraCallback,
                // if set, receives the entered email and password before the sheet closes.
                if (success!!) {
                    sheet.extraCallback?.let { callback ->
                        val email = sheet.binding?.messageInput?.text.toString()
                        val password = (sheet.binding?.footerView as EditText).text.toString()
                        callback(email, password)
                    }
                    sheet.dismiss()
                }
            }
        }
    }
}
