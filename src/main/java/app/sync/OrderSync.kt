/*
 * Fetches current orders, then drivers, then the location from the dispatch services, and each
 * step starts only when the one before it returned a body. Each body is emitted to the matching
 * SyncSteps flow, and the orders body is also handed to the database executor. A server failure
 * posts a UiTaskRunnable to the main thread and puts the server's errorMessage into errorState,
 * while thrown exceptions go through reportError. startPolling keeps one polling job at a time in
 * refreshJob, cancelling the previous job before launching a new PollingLoop.
 */
package app.sync

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.dispatch.CallbackRunnable
import app.dispatch.network.AppState
import app.prefs.UiTaskRunnable
import app.utils.AppUtils
import com.velsalor.dispatch.MyApp
import com.velsalor.dispatch.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

object OrderSync {

    /**
     * Polling job from the latest startPolling call; null until polling first starts.
     */
    @JvmField var refreshJob: Job? = null

    /** The object itself, under the name the Java screens read it by. */
    @JvmField val instance: OrderSync = this

    /**
     * Last error text for observers, where an empty string means no error; loadCurrentOrders
     * resets it to empty first, so a repeated identical message still reaches StateFlow
     * collectors.
     */
    val errorState = MutableStateFlow("")

    suspend fun loadCurrentOrders(application: Application) {
        val application2 = application
        errorState.emit("")
        val isConnected = AppUtils.isNetworkAvailable(application2)
        if (!isConnected) {
            val string = application.getString(R.string.Internet_connection_not_available)
            AppUtils.showToast(application2, string)
        } else {
            try {
                val reportService = AppState.mapHelperAlt
                val response = reportService.getCurrentOrders()
                var isSuccessful = response.isSuccessful()
                // A successful response with a null body counts as a failure, just like an
                // unsuccessful one.
                if (!isSuccessful || response.body() == null) {
                    val errorBody = response.errorBody()
                    val string3 = errorBody?.string()
                    // With no error body, UiTaskRunnable gets a null message and errorState gets
                    // an empty string; a body that is not JSON or lacks errorMessage throws
                    // JSONException, which ends in reportError.
                    val jSONObject = if (string3 != null) JSONObject(string3) else null
                    val message = jSONObject?.getString("errorMessage")
                    val mainLooper = Looper.getMainLooper()
                    val handler = Handler(mainLooper)
                    val runnable = UiTaskRunnable(0, message, application2)
                    handler.post(runnable)
                    val string4 = jSONObject?.getString("errorMessage")
                    errorState.emit(string4 ?: "")
                } else {
                    val body = response.body()!!
                    // A context that is not MyApp throws ClassCastException, which is caught
                    // below, and nothing is emitted.
                    val coroutineScope2 = application2.applicationContext as MyApp
                    val database = coroutineScope2.database
                    // Without a database or executor the write is skipped, but the body is still
                    // emitted and drivers are still loaded.
                    if (database != null) {
                        val executor = database.executor
                        if (executor != null) {
                            val callbackRunnable = CallbackRunnable(
                                14,
                                database,
                                body
                            )
                            executor.execute(callbackRunnable)
                        }
                    }
                    // With no replay or buffer, emit suspends until current collectors take the
                    // value and drops it when there are none.
                    SyncSteps.firstFlow.emit(body)
                    loadDrivers(application2)
                }
            } catch (e: java.lang.Exception) {
                reportError(e)
            }
        }
    }

    @JvmStatic
    fun startPolling(scope: CoroutineScope, application: Application) {
        val refreshJob = this.refreshJob
        if (refreshJob != null) {
            // Cancelling first keeps a single loop running even when startPolling is called
            // repeatedly.
            refreshJob.cancel(null)
        }
        val launch = scope.launch {
            PollingLoop(application).poll(this)
        }
        this.refreshJob = launch
    }

    /**
     * Restarts polling, so the next orders load happens at once instead of after the pending
     * delay.
     */
    fun refresh(scope: CoroutineScope, application: Application) = startPolling(scope, application)

    suspend fun loadDrivers(application: Application) {
        val application2 = application
        val isConnected = AppUtils.isNetworkAvailable(application2)
        if (!isConnected) {
            val string = application.getString(R.string.Internet_connection_not_available)
            AppUtils.showToast(application2, string)
        } else {
            try {
                val dispatchApi = AppState.dispatchApi
                val response = dispatchApi.getDrivers()
                var isSuccessful = response.isSuccessful()
                if (!isSuccessful || response.body() == null) {
                    // A missing error body throws NullPointerException here, and reportError emits
                    // nothing if that exception has no message.
                    val errorBody = response.errorBody()!!
                    val string3 = errorBody.string()
                    val string4 = JSONObject(string3).getString("errorMessage")
                    val mainLooper = Looper.getMainLooper()
                    val handler = Handler(mainLooper)
                    val runnable = UiTaskRunnable(0, string4, application2)
                    handler.post(runnable)
                    errorState.emit(string4)
                } else {
                    val body = response.body()!!
                    SyncSteps.secondFlow.emit(body)
                    // Location is loaded only after drivers succeed, so a driver failure means
                    // thirdFlow gets nothing this cycle.
                    loadLocation(application2)
                }
            } catch (e: java.lang.Exception) {
                reportError(e)
            }
        }
    }

    suspend fun loadLocation(application: Application) {
        val application2 = application
        val isConnected = AppUtils.isNetworkAvailable(application2)
        if (!isConnected) {
            val string = application.getString(R.string.Internet_connection_not_available)
            AppUtils.showToast(application2, string)
        } else {
            try {
                val dispatchApi = AppState.dispatchApi
                val response = dispatchApi.getLocation()
                var isSuccessful = response.isSuccessful()
                if (!isSuccessful || response.body() == null) {
                    val errorBody = response.errorBody()!!
                    val string3 = errorBody.string()
                    val string4 = JSONObject(string3).getString("errorMessage")
                    val mainLooper = Looper.getMainLooper()
                    val handler = Handler(mainLooper)
                    val runnable = UiTaskRunnable(0, string4, application2)
                    handler.post(runnable)
                    errorState.emit(string4)
                } else {
                    val body = response.body()!!
                    // Last step of the chain; nothing is loaded after the location.
                    SyncSteps.thirdFlow.emit(body)
                }
            } catch (e: java.lang.Exception) {
                reportError(e)
            }
        }
    }

    // Cancellation of the polling coroutine is not reported as an error.
    private suspend fun reportError(e: java.lang.Exception) {
        val localizedMessage = e.localizedMessage
        // A null message is dropped too, and the match is case-sensitive, so only that exact
        // wording is filtered.
        if (localizedMessage != null && !localizedMessage.contains("StandaloneCoroutine was cancelled", false)) {
            errorState.emit(e.localizedMessage ?: "")
        }
    }
}
