package app.main.callbacks

import app.sync.SyncSteps
import com.velsalor.dispatch.activities.mainactivity.MainViewModel

/**
 * Mode 1 handles each secondFlow value as the drivers list.
 */
suspend fun refreshOrders(viewModel: MainViewModel) = SyncSteps.secondFlow.collect(MainDataCollector(viewModel, 1))
