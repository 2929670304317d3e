/*
 * Turns each value a flow emits into state on the view model, choosing the branch by the mode
 * fixed at construction: the orders, carriers and refresh launchers pass 0, 2 and 1. Mode 0
 * recounts order tallies in ResourceCache and rebuilds the per-carrier and per-date maps. Mode 1
 * builds the driver list and marker colours and reads notificationState, which mode 0 writes, so
 * driver order counts stay 0 until an orders list has arrived. Every emission replaces the
 * published values rather than merging into them.
 */
package app.main.callbacks

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainViewModel
import com.velsalor.dispatch.models.DriverResponse
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem
import app.dialogs.OrderCounts
import app.dialogs.ResourceCache
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

// mode 0 collects the orders list, 1 the drivers list, any other value the carrier update times
class MainDataCollector(val viewModel: MainViewModel, val mode: Int) : FlowCollector<Any?> {

    /**
     * A null value changes nothing in any mode, because every branch goes through a safe cast and
     * let; a value of the wrong type throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> handleList(value as List<*>?)

            1 -> handleList(value as List<*>?)

            else -> {
                (value as JsonArray?)?.let {
                    val list: MutableList<JsonObject> = ArrayList()
                    val status: MutableMap<Long?, Boolean?> = HashMap()
                    for (temp in it) {
                        val data = temp as JsonObject
                        list.add(data)
                        // Objects whose carrierId is JSON null still go into the list but get no
                        // staleness entry.
                        if(!data["carrierId"].isJsonNull) {
                            val cal = Calendar.getInstance()
                            // Worked number: if time is 200000 ms before now, the difference
                            // 200000 exceeds 180000 and the flag is true; at exactly 180000 it
                            // stays false.
                            val timeStamp = cal.time.time
                            // true when the carrier's last update is more than three minutes old
                            status[data["carrierId"].asLong] =
                                timeStamp - data["time"].asLong > 180000
                        }
                    }
                    // Both states are replaced as a whole, so a carrier missing from this array
                    // loses its flag.
                    viewModel.routeState.value = status
                    viewModel.customerState.value = list
                }
            }
        }
    }

    fun handleList(value: List<*>?) {
        when(mode){
            0 -> value?.let {
                val total = it.size
                // The counters are zeroed on each emission, so they describe only the latest list.
                ResourceCache.unscheduled = 0
                ResourceCache.scheduled = 0
                ResourceCache.notAssigned = 0
                ResourceCache.started = 0
                ResourceCache.pickedUp = 0
                ResourceCache.readyToDeliver = 0
                ResourceCache.total = total
                val status: MutableMap<Long?, Boolean?> = HashMap()
                val notification: MutableMap<Long?, ArrayList<CurrentOrderResponseItem?>?> = HashMap()
                val summary: MutableMap<String?, Int?> = HashMap()
                // A copy of the old date options is taken before clearing, so options for dates
                // still present keep their existing objects while dates no longer in any order
                // drop out.
                val availability = viewModel.concurrentCache.toMutableMap()
                viewModel.concurrentCache.clear()
                if(availability.containsKey("All")) viewModel.concurrentCache["All"] = availability["All"]!!
                else viewModel.concurrentCache["All"] = DateOption("All")
                for (temp in it){
                    val data = temp as CurrentOrderResponseItem
                    data.orderId?.let { id -> status[id] = true }
                    // Orders are grouped by carrier id, leaving out PRE_ASSIGNED orders.
                    data.assignedCarrier?.id?.let { id ->
                        if(data.orderStatus != "PRE_ASSIGNED") {
                            if(notification.containsKey(id)) notification[id]?.add(data)
                            else notification[id] = arrayListOf(data)
                        }
                    }
                    // Unlike the grouping above, this per-carrier count includes PRE_ASSIGNED
                    // orders. For example, carrier 7 with one STARTED and one PRE_ASSIGNED order
                    // gets one order in notification and summary["7"] = 2.
                    if(data.assignedCarrier?.id != null) {
                        val key:String = data.assignedCarrier?.id.toString()
                        summary[key] = (summary[key] ?: 0) + 1
                    }
                    // tally the orders by scheduling and by status
                    try {
                        // An order whose isScheduled is null counts as neither scheduled nor
                        // unscheduled.
                        if (data.isScheduled == false) ResourceCache.unscheduled++
                        else if (data.isScheduled == true) ResourceCache.scheduled++

                        if (data.orderStatus == "NOT_ASSIGNED" && data.isScheduled == false)
                            // The else-if chain puts each order in at most one status count, and
                            // NOT_ASSIGNED counts only when the order is unscheduled.
                            ResourceCache.notAssigned++
                        else if(data.orderStatus == "STARTED")
                            ResourceCache.started++
                        else if(data.orderStatus == "PICKED_UP")
                            ResourceCache.pickedUp++
                        else if (data.orderStatus == "READY_TO_DELIVER")
                            ResourceCache.readyToDeliver++
                    }catch (exc: Exception){
                        exc.printStackTrace()
                    }
                    val counts = OrderCounts.counts
                    data.activityLog?.expectedDeliveryDate?.let { date ->
                        if(availability.containsKey(date)) viewModel.concurrentCache[date] = availability[date]!!
                        else viewModel.concurrentCache[date] = DateOption(date)
                    }
                }
                availability.clear()
                viewModel.statusState.value = status
                viewModel.notificationState.value = notification
                viewModel.summaryState.value = summary
                // The raw list is published last, after the maps derived from it.
                viewModel.orderState.value = value
            }

            else -> value?.let {
                val drivers: MutableList<DriverResponse> = ArrayList()
                val mapCustomers: MutableMap<Long, DriverResponse> = HashMap()
                it.forEachIndexed { index, temp ->
                    val driver: DriverResponse = temp as DriverResponse
                    drivers.add(driver)
                    // Uses the grouping from the latest orders emission, so the count leaves out
                    // PRE_ASSIGNED orders.
                    val active:ArrayList<CurrentOrderResponseItem?>? = (viewModel.notificationState.value as Map<Long?, ArrayList<CurrentOrderResponseItem?>?>?)?.get(driver.id)
                    if(active != null) driver.numberOfAssignedOrdersLocal = active.size
                    else driver.numberOfAssignedOrdersLocal = 0
                    // Drivers with a null id stay in the driver list but are not put in the map.
                    driver.id?.let { id ->
                        mapCustomers[id] = driver
                    }
                    val colors = viewModel.application.resources.getIntArray(R.array.map_marker)
                    // Colours cycle by position: with 5 colours, the driver at index 7 gets
                    // colors[2].
                    viewModel.cache["${driver.id}"] = colors[index % colors.size]
                }
                viewModel.alertState.value = mapCustomers
                viewModel.driverState.value = drivers
            }
        }
    }
}
