package app.sync

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PollingLoop(private val application: Application) {

    // Reloads the current orders every 30 seconds while the polling job is active.
    suspend fun poll(scope: CoroutineScope) {
        OrderSync.loadCurrentOrders(application)
        while (true) {
            // Cancellation caught inside loadCurrentOrders does not end the loop, so the job state
            // is checked here.
            val job = scope.coroutineContext[Job]
            if (job != null && !job.isActive) break
            delay(30_000)
            OrderSync.loadCurrentOrders(application)
        }
    }
}
