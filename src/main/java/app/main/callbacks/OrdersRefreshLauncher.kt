@file:JvmName("OrdersRefreshLauncher")

package app.main.callbacks

import androidx.lifecycle.viewModelScope
import app.sync.SyncSteps
import com.velsalor.dispatch.activities.mainactivity.MainViewModel
import kotlinx.coroutines.launch

/**
 * Mode 1 handles each secondFlow value as the drivers list.
 */
suspend fun refreshOrders(viewModel: MainViewModel): Nothing = SyncSteps.secondFlow.collect(MainDataCollector(viewModel, 1))

/** Starts refreshOrders in the view model's scope; MainViewModel calls this from Java. */
fun launchRefreshOrders(viewModel: MainViewModel) = viewModel.viewModelScope.launch { refreshOrders(viewModel) }
