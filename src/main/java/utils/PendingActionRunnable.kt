package utils

import app.utils.AppUtils
import com.velsalor.dispatch.activities.mainactivity.MainActivity

/**
 * Shows the main screen the message left for it while it was away (AppState.pendingAction). kind
 * tells the callers' uses apart; every kind shows the message.
 */
class PendingActionRunnable(val kind: Int, val message: String, val activity: MainActivity) : Runnable {
    override fun run() {
        AppUtils.showMessageDialog(activity, message)
    }
}
