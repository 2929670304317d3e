package app.composeplatform

import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.platform.AndroidComposeView

/** Tells accessibility services when a compose view's semantics may have changed. */
class AccessibilityHelper(val view: AndroidComposeView) {
    /** Set while a check is queued. */
    var checkScheduled = false

    fun checkForSemanticsChanges() = view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
}
