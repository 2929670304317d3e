/*
 * Two cold Flow wrappers, each of which subscribes to upstream anew on every collect.
 * LayoutFlowConverter turns each WindowLayoutInfo into its first FoldingFeature and skips updates
 * that have none. OrientationFlowConverter passes values through DropWhileCollector with the given
 * predicate.
 */
package app.zalrilia

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import fa.DropWhileCollector

class LayoutFlowConverter(
    private val upstream: Flow<WindowLayoutInfo>,
    private val host: LayoutHost
) : Flow<FoldingFeature> {

    override suspend fun collect(collector: FlowCollector<FoldingFeature>) {
        upstream.collect(FoldingFeatureCollector(collector, host))
    }
}

class OrientationFlowConverter<T>(
    private val upstream: Flow<T>,
    private val predicate: suspend (T) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // A new Ref.BooleanRef is made on every collect, so separate collections share no flag.
        upstream.collect(DropWhileCollector(Ref.BooleanRef(), collector, predicate))
    }
}
