/*
 * Suspending coroutine body that drains a Unit channel, turning each queued signal into one
 * snapshot notification send.
 */
package app.compose.platform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import snapshot.SnapshotNotifications

class CollectFlowContinuation(val channel: Channel<Unit>) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns only once the channel is closed or the coroutine is cancelled, because consumeEach
     * loops until then.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Each signal clears the scheduled flag and sends the notifications
        channel.consumeEach {
            NotificationScheduler.scheduled.set(false)
            SnapshotNotifications.send()
        }
    }
}
