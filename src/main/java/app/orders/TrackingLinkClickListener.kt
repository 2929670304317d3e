/*
 * Handles taps on the actions of a tracking-link popup: the action code chosen at construction
 * decides whether the link is opened or copied, and both paths close the popup.
 */
package app.orders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.velsalor.dispatch.activities.WebViewActivity
import kotlin.jvm.internal.Ref

// Action 0 opens the tracking link in a web view, any other action copies it to the clipboard
class TrackingLinkClickListener(private val owner: OrderViewHolder, private val trackingLinkRef: Ref.ObjectRef<String>, val dialog: PopupWindow, private val action: Int) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        when (action) {
            0 -> {
                // The link is read from the shared Ref when the tap happens, so any value stored
                // into it after construction is the one sent as the "trackingLink" extra.
                val context = owner.context
                val intent = Intent(context, WebViewActivity::class.java).apply {
                    putExtra("trackingLink", trackingLinkRef.element)
                }
                ContextCompat.startActivity(context, intent, null)
                dialog.dismiss()
            }
            else -> {
                val context = owner.context
                // Every non-zero action code, not only 1, reaches this branch and copies the link
                // under the label "tracking_link".
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("tracking_link", trackingLinkRef.element)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
        }
    }
}
