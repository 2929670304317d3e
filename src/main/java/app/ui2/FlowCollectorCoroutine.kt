package app.ui2

import app.compose.platform.StateCollector
import app.sync.OrderSync

/**
 * Suspends while collecting OrderSync.errorState into a StateCollector bound to this view model.
 */
suspend fun MapViewModel2.collectErrorState(){
    OrderSync.errorState.collect(StateCollector(this, 2))
}
