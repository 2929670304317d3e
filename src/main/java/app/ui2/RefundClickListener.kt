/*
 * Handles the refund dialog's buttons: identifier 0 checks that a reason is chosen and sends the
 * refund request, and any other identifier closes the dialog.
 */
package app.ui2

import android.view.View
import androidx.core.content.ContextCompat
import app.crypto2.ApiClient
import app.dispatch.CallbackRunnable
import app.utils.AppUtils
import com.velsalor.dispatch.R

class RefundClickListener(val dialog: RefundRequestDialog, val identifier: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (identifier) {
            // Submit
            0 -> {
                val binding = dialog.binding
                if (binding != null) {
                    val spinner = binding.progressLayout
                    // Spinner position 0 counts as no reason chosen: the card gets the error
                    // background, CallbackRunnable runs one second later, and nothing is sent.
                    if (spinner != null && spinner.selectedItemPosition == 0) {
                        val layout = dialog.binding?.cardView as View
                        layout.background = ContextCompat.getDrawable(dialog.requireContext(), R.drawable.bg_edit_error)
                        layout.postDelayed(CallbackRunnable(24, layout, dialog), 1000L)
                        return
                    }
                }
                if (AppUtils.isNetworkAvailable(dialog.requireActivity())) {
                    val activity = dialog.requireActivity()
                    // The stored token is sent as a Bearer header with the dialog's requestBody,
                    // and the placeholder layout stays visible while RefundRequestCallback waits
                    // for the response.
                    val str = "Bearer ${dialog.prefs.getString(activity, "user_token")}"
                    val call = ApiClient.apiService().sendRefundRequest(str, dialog.requestBody)
                    dialog.binding?.placeholderLayout?.visibility = View.VISIBLE
                    call.enqueue(RefundRequestCallback(dialog, 1))
                    return
                }
                AppUtils.showToast(
                    dialog.context, dialog.getString(R.string.Internet_connection_not_available)
                )
            }

            // Close
            else -> {
                dialog.dismiss()
            }
        }
    }
}
