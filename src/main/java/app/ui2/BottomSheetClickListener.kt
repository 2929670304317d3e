/*
 * Handles clicks on an AddAccountBottomSheet, with kind choosing the action. Kind 0 toggles
 * whether the password field is masked. Kind 1 sends the entered email and password as a login
 * request. Any other kind dismisses the sheet. Kind 0 keeps its shown-or-hidden state in the
 * sheet's isBusy field.
 */
package app.ui2

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import app.crypto2.ApiClient
import app.login.LoginResponseCallback

class BottomSheetClickListener(
    private val sheet: AddAccountBottomSheet,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // isBusy true means the password is visible: the click masks it, sets the hide
                // icon and stores false. The next click unmasks it, sets the show icon and stores
                // true.
                sheet.isBusy = if (sheet.isBusy) {
                    (sheet.binding!!.footerView as EditText).transformationMethod = PasswordTransformationMethod.getInstance()
                    (sheet.binding!!.attachButton as ImageView).setImageResource(R.drawable.ic_password_hide)
                    false
                } else {
                    (sheet.binding!!.footerView as EditText).transformationMethod = HideReturnsTransformationMethod.getInstance()
                    (sheet.binding!!.attachButton as ImageView).setImageResource(R.drawable.ic_password_show)
                    true
                }
            }

            1 -> {
                // The keyboard is hidden only when both the view and its activity exist, using the
                // view's window token.
                sheet.view?.let { view ->
                    sheet.activity?.let {
                        (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
                // toolbarLayout becomes visible before the request is sent.
                sheet.binding!!.toolbarLayout.visibility = View.VISIBLE
                val viewModel = sheet.viewModel
                val email = sheet.binding!!.messageInput.text.toString()
                val password = (sheet.binding!!.footerView as EditText).text.toString()
                val api = ApiClient.getService()
                val body = JsonObject()
                body.addProperty("email", email)
                body.addProperty("password", password)
                body.addProperty("requireRefresh", true)
                // enqueue runs asynchronously; the reply goes to LoginResponseCallback with the
                // sheet's viewModel and 0, and onClick returns at once.
                api.loginUser(body).enqueue(LoginResponseCallback(viewModel, 0))
            }

            else -> sheet.dismiss()
        }
    }
}
