package mainscreen

import app.sync.OrderSync
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** On a regained connection the main screen reloads the current orders (then drivers and location). */
@Suppress("UNUSED_PARAMETER")
fun ReconnectRefreshBlock(activity: MainActivity, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    OrderSync.loadCurrentOrders(activity.application)
}
