package app.main.callbacks

import app.sync.SyncSteps
import com.velsalor.dispatch.activities.mainactivity.MainViewModel

/**
 * Suspends until firstFlow completes, handling each value as the orders list.
 */
suspend fun collectOrders(viewModel: MainViewModel) = SyncSteps.firstFlow.collect(MainDataCollector(viewModel, 0))
