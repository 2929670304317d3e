package app.sync

import app.dispatch.network.DispatchApi
import app.orderhistory.OrderHistoryApi
import com.google.gson.JsonArray
import com.velsalor.dispatch.models.DriverResponse
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponse
import retrofit2.Response
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Suspending forms of the Retrofit calls that DispatchApi and OrderHistoryApi declare in Java with a
// trailing Continuation (Retrofit runs such methods as suspend functions), so OrderSync can call them.

suspend fun DispatchApi.getDrivers(): Response<List<DriverResponse>> =
    suspendCoroutineUninterceptedOrReturn { getDrivers(it) }

suspend fun DispatchApi.getLocation(): Response<JsonArray> =
    suspendCoroutineUninterceptedOrReturn { getLocation(it) }

suspend fun OrderHistoryApi.getCurrentOrders(): Response<CurrentOrderResponse> =
    suspendCoroutineUninterceptedOrReturn { getCurrentOrders(it) }
