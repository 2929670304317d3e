package app.utils

import android.app.Activity
import android.content.Context

/** Closing the soft keyboard when leaving a settings screen. */
object KeyboardUtils {
    /**
     * Hides the keyboard from the activity's focused view, or its window when nothing has focus.
     * A context that is not an activity has no window, so nothing happens.
     */
    @JvmStatic
    fun hideKeyboard(context: Context) {
        val activity = context as? Activity ?: return
        AppUtils.hideKeyboard(activity, activity.currentFocus ?: activity.window.decorView)
    }
}
