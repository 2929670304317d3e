package collectors

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every value it is given on to downstream unchanged. kind names the caller; the flow
 * forwarding in ResponseCallback (1) is the only one asked for.
 */
class ForwardingCollector(val downstream: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
