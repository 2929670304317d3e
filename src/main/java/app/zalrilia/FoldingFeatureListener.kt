package app.zalrilia

import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector

// Hands each folding feature that reaches it to the host.
class FoldingFeatureListener(private val host: LayoutHost) : FlowCollector<FoldingFeature> {

    override suspend fun emit(value: FoldingFeature) {
        host.onFoldingFeature(value)
    }
}
