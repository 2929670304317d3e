package app.main.callbacks

import app.sync.SyncSteps
import com.velsalor.dispatch.activities.mainactivity.MainViewModel

/**
 * Mode 2 takes the else branch, reading carrier update times.
 */
suspend fun collectCarriers(viewModel: MainViewModel) = SyncSteps.thirdFlow.collect(MainDataCollector(viewModel, 2))
