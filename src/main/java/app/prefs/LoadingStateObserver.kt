/*
 * Turns a Boolean LiveData value into a change on a ReviewResponseBottomSheet, with caseIndex
 * picking the reaction: 0 dismisses the sheet on true, and any other index toggles the loading
 * state of the send row.
 */
package app.prefs

import android.view.View
import com.velsalor.dispatch.R

class LoadingStateObserver(
    val dialog: ReviewResponseBottomSheet,
    val caseIndex: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        when (caseIndex) {
            0 -> {
                if (isLoading) {
                    dialog.dismiss()
                }
            }
            else -> {
                // While loading, the spinner shows and the send label is disabled and blanked;
                // false hides the spinner and restores the label from R.string.Send, and a null
                // binding makes every step a no-op.
                if (isLoading) {
                    dialog.binding?.loadingView?.visibility = View.VISIBLE
                    dialog.binding?.tvSend?.isEnabled = false
                    dialog.binding?.tvSend?.text = ""
                } else {
                    dialog.binding?.loadingView?.visibility = View.GONE
                    dialog.binding?.tvSend?.isEnabled = true
                    dialog.binding?.tvSend?.text = dialog.getString(R.string.Send)
                }
            }
        }
    }
}
