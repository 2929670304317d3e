package app.compose.platform

import app.ui2.BaseLocationFragment
import kotlinx.coroutines.flow.FlowCollector

/** Hands each value of OrderSync.errorState (kind 2) to the screen as its query's error message. */
class StateCollector(val owner: BaseLocationFragment, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        owner.onQueryChanged(value as String)
    }
}
