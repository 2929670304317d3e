@file:JvmName("CarriersCollectLauncher")

package app.main.callbacks

import androidx.lifecycle.viewModelScope
import app.sync.SyncSteps
import com.velsalor.dispatch.activities.mainactivity.MainViewModel
import kotlinx.coroutines.launch

/**
 * Mode 2 takes the else branch, reading carrier update times.
 */
suspend fun collectCarriers(viewModel: MainViewModel): Nothing = SyncSteps.thirdFlow.collect(MainDataCollector(viewModel, 2))

/** Starts collectCarriers in the view model's scope; MainViewModel calls this from Java. */
fun launchCollectCarriers(viewModel: MainViewModel) = viewModel.viewModelScope.launch { collectCarriers(viewModel) }
