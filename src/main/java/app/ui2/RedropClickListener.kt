/*
 * Handles clicks in RedropDialogFragment, with kind choosing the action; kind 0 submits and any
 * other kind dismisses. Submitting needs a non-empty reason and an available network. It then
 * sends orderId and fragment.payload to the redrop call, authorised by "Bearer " plus the stored
 * "user_token". It also shows loadingLayout and hands the reply to ResponseCallback(fragment, 8).
 */
package app.ui2

import android.view.View
import androidx.core.content.ContextCompat
import com.velsalor.dispatch.R
import app.crypto2.ApiClient
import app.callbacks.ResponseCallback
import app.utils.AppUtils
import app.dispatch.CallbackRunnable

class RedropClickListener(
    private val fragment: RedropDialogFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val text = fragment.binding?.etReason?.text
                if (!text.isNullOrEmpty()) {
                    val orderId = fragment.orderId
                    // When offline only a toast appears; no request is made and the loading layout
                    // stays as it was.
                    if (AppUtils.isNetworkAvailable(fragment.requireActivity())) {
                        val activity = fragment.requireActivity()
                        val token = "Bearer " + fragment.prefsHelper.getString(activity, "user_token")
                        val call = ApiClient.getService().redrop(token, orderId, fragment.payload)
                        fragment.binding?.loadingLayout?.visibility = View.VISIBLE
                        call.enqueue(ResponseCallback(fragment, 8))
                    } else {
                        AppUtils.showToast(
                            fragment.context,
                            fragment.getString(R.string.Internet_connection_not_available)
                        )
                    }
                } else {
                    // Highlight the empty field for a second
                    val view = fragment.binding?.etReason as View
                    view.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_edit_error)
                    // After 1000 ms, CallbackRunnable kind 22 runs on the view's thread with the
                    // view and the fragment.
                    view.postDelayed(CallbackRunnable(22, view, fragment), 1000L)
                }
            }

            else -> fragment.dismiss()
        }
    }
}
