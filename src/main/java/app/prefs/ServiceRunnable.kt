/*
 * Runs one of two jobs for MyFirebaseMessagingService, chosen by caseIndex, reading
 * MyFirebaseMessagingService.stableMarker first each time. Index 0 runs the app's session if one
 * is set; index 1 and every other index start OrderSync polling on a fresh IO-dispatcher scope
 * with the service's application.
 */
package app.prefs

import com.velsalor.dispatch.MyApp
import com.velsalor.dispatch.utilities.MyFirebaseMessagingService
import app.sync.OrderSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ServiceRunnable(
    val service: MyFirebaseMessagingService,
    val caseIndex: Int,
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                MyFirebaseMessagingService.stableMarker
                // service.application must be a MyApp or the cast throws; a null session means
                // nothing runs.
                val myApp = service.application as MyApp
                val firebaseAnalytics = myApp.session
                firebaseAnalytics?.run()
            }
            1 -> {
                MyFirebaseMessagingService.stableMarker
                OrderSync.startPolling(CoroutineScope(Dispatchers.IO), service.application)
            }
            else -> {
                // Starts polling the same way as index 1, so every index other than 0 behaves
                // alike.
                MyFirebaseMessagingService.stableMarker
                OrderSync.startPolling(
                    CoroutineScope(Dispatchers.IO),
                    service.application,
                )
            }
        }
    }
}
