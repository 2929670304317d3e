@file:JvmName("OrdersCollectLauncher")

package app.main.callbacks

import androidx.lifecycle.viewModelScope
import app.sync.OrderSync
import app.sync.SyncSteps
import com.velsalor.dispatch.activities.mainactivity.MainViewModel
import kotlinx.coroutines.launch

/**
 * Suspends until firstFlow completes, handling each value as the orders list.
 */
suspend fun collectOrders(viewModel: MainViewModel): Nothing = SyncSteps.firstFlow.collect(MainDataCollector(viewModel, 0))

/** Starts collectOrders in the view model's scope; MainViewModel calls this from Java. */
fun launchCollectOrders(viewModel: MainViewModel) = viewModel.viewModelScope.launch { collectOrders(viewModel) }

/** Loads the current orders once, then clears the view model's isLoading. */
fun launchLoadOrders(viewModel: MainViewModel) = viewModel.viewModelScope.launch {
    OrderSync.loadCurrentOrders(viewModel.application)
    viewModel.isLoading.value = false
}
