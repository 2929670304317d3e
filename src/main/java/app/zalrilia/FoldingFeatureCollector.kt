package app.zalrilia

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

// Forwards the first folding feature of each layout update, if there is one.
class FoldingFeatureCollector(
    private val downstream: FlowCollector<FoldingFeature>,
    private val host: LayoutHost
) : FlowCollector<WindowLayoutInfo> {

    override suspend fun emit(layoutInfo: WindowLayoutInfo) {
        // Only the first FoldingFeature in an update is used; any later ones in the same list are
        // ignored.
        val fold =
            layoutInfo.displayFeatures
                .firstOrNull { it is FoldingFeature } as? FoldingFeature
        // An update with no fold emits nothing, so downstream never receives null.
        if (fold != null) {
            downstream.emit(fold)
        }
    }
}

// Emits START once, on the first positive value.
class TableModeCollector(
    private val state: Ref.BooleanRef,
    private val onTableTop: FlowCollector<SharingCommand>
) : FlowCollector<Int> {

    override suspend fun emit(orientation: Int) {
        // Once the flag is set, later positive values emit nothing; zero and negative values never
        // emit.
        if (orientation > 0 && !state.element) {
            state.element = true
            onTableTop.emit(SharingCommand.START)
        }
    }
}
