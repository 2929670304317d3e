package app.ui2

import app.compose.platform.StateCollector
import app.sync.OrderSync
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while collecting OrderSync.errorState into a StateCollector bound to this view model.
 */
suspend fun MapViewModel2.collectErrorState(){
    OrderSync.errorState.collect(StateCollector(this, 2))
}

typealias MapViewModel2 = BaseLocationFragment

/** The coroutine BaseLocationFragment launches when its view is created: it collects the error state. */
class FlowCollectorCoroutine(val fragment: BaseLocationFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectErrorState()
}
