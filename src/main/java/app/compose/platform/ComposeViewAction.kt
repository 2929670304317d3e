/*
 * Action for an AndroidComposeView whose behavior is fixed by kind: 0 re-posts view.A0 after a
 * hover event, and any other kind returns AndroidComposeView.b(view).
 */
package app.compose.platform

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView

class ComposeViewAction(val view: AndroidComposeView, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Only hover events are posted again
            val lastEvent = view.w0
            // With no stored event, or a non-hover action, nothing is posted and Unit is returned.
            if (lastEvent != null) {
                val actionMasked = lastEvent.actionMasked
                if (actionMasked == MotionEvent.ACTION_HOVER_MOVE || actionMasked == MotionEvent.ACTION_HOVER_ENTER) {
                    // The uptime stamp is written immediately before posting, so it matches the
                    // moment of the re-post.
                    view.x0_3 = SystemClock.uptimeMillis()
                    view.post(view.A0)
                }
            }
            Unit
        }
        else -> AndroidComposeView.b(view)
    }
}
