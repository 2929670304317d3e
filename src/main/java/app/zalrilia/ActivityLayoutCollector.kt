/*
 * Suspends while it collects the activity's window layout info, narrowed to folding features with
 * repeats in a row dropped, and passes each one to FoldingFeatureListener(host). It returns only
 * when the flow ends or the coroutine is cancelled.
 */
package app.zalrilia

import android.app.Activity
import kotlinx.coroutines.flow.distinctUntilChanged

class ActivityLayoutCollector(
    private val host: LayoutHost,
    private val activity: Activity
) {

    suspend fun collectLayout() {
        LayoutFlowConverter(host.windowInfoTracker.windowLayoutInfo(activity), host)
            .distinctUntilChanged()
            .collect(FoldingFeatureListener(host))
    }
}
