/*
 * Serves as a one-argument callback for DriversFragment that does one of two jobs, chosen by kind.
 * Kind 0 takes a driver id, shows the loading layout and sends an end-shift request whose reply
 * goes to ReassignDriverCallback. Any other kind uses the argument only as a trigger. It reads the
 * driver list from the fragment's view model, keeps active drivers, and puts on-shift drivers
 * ahead of off-shift ones. It then copies the result into the fragment's drivers list, reapplies
 * the adapter's filter and sort, and updates the empty, list and spinner views.
 */
package app.ui2

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.crypto2.ApiClient
import app.dispatch.CallbackRunnable
import app.orders.DriversAdapter
import app.prefs.PrefsHelper
import app.sort.DriverFieldComparator
import com.google.gson.Gson
import com.velsalor.dispatch.fragments.DriversFragment
import com.velsalor.dispatch.models.DriverResponse
import com.velsalor.dispatch.models.SettingsResponse
import retrofit2.Callback

// kind 0 ends the shift of the given driver id; any other kind rebuilds the shown driver list
class DriverListUpdater(val driversFragment: DriversFragment, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // A non-null argument that is not a Long throws ClassCastException here; a null
                // argument does nothing and returns.
                val l = o as Long?
                if (l != null) {
                    val context = driversFragment.context
                    val value: Long = l
                    val presenter: DriversAdapter = driversFragment.presenter!!
                    val dispatchApi = ApiClient.dispatchApi
                    val activity = driversFragment.requireActivity()
                    // The token stored under "user_token" is sent with a "Bearer " prefix, and the
                    // driver id goes in as decimal text, e.g. 42L becomes "42".
                    val authorization = "Bearer " + PrefsHelper.getStringPref(activity, "user_token")
                    val binding = driversFragment.binding
                    val progressLayout: View? = if (binding != null) binding.loadingLayout else null
                    progressLayout?.visibility = View.VISIBLE
                    dispatchApi.endShift(authorization, value.toString())
                        .enqueue(ReassignDriverCallback(value, context, presenter, driversFragment) as Callback<Void>)
                }
                return
            }
            else -> {
                if (o == null) return
                // The argument is not read past the null check; the list always comes from
                // driverState, and a null state becomes an empty list, which ends in the empty
                // view.
                var driverList = driversFragment.viewModel.driverState.getValue() as List<DriverResponse>?
                if (driverList == null) {
                    driverList = ArrayList()
                }

                val searchQuery = driversFragment.searchQuery
                // In "dialogue" mode nothing is rebuilt until the per-driver order counts are in, and views and
                // spinner are left as they are.
                if (searchQuery == "dialogue" && driversFragment.viewModel.summaryState.getValue() == null) {
                    return
                }
                val list = ArrayList<DriverResponse>()
                val list2 = ArrayList<DriverResponse>()
                for (element in driverList) {
                    // Drivers whose isActive is null or false are dropped; active ones go to list
                    // when on shift and to list2 otherwise.
                    element.isActive?.let { isActive ->
                        if (isActive) {
                            if (element.isOnShift) {
                                list.add(element)
                            } else {
                                list2.add(element)
                            }
                        }
                    }
                }
                // sorted holds the on-shift drivers first, then the off-shift ones, each part
                // ordered by its own comparator; e.g. two on-shift and one off-shift driver fill
                // indexes 0 and 1, then 2.
                val sorted = ArrayList<DriverResponse>()
                if (list.size > 0) {
                    val sortedList = if (driversFragment.searchQuery == "dialogue") {
                        list.sortedWith(DriverAssignCountComparator(driversFragment, 0))
                    } else {
                        list.sortedWith(DriverFieldComparator(15))
                    }
                    for (o2 in sortedList) sorted.add(o2)
                }

                // off-shift drivers are left out when scheduled delivery is turned off
                var includeOffShift = true
                // The settings check is skipped when searchQuery is "fragment", when isPreAssign
                // is true, or when there is no context; a null scheduledDelivery also keeps
                // off-shift drivers.
                if (driversFragment.searchQuery != "fragment" && !driversFragment.isPreAssign) {
                    val context = driversFragment.context
                    if (context != null) {
                        val settingsJson = PrefsHelper.getStringPref(context, "settingsJson")
                        val sd = Gson().fromJson(settingsJson, SettingsResponse::class.java).scheduledDelivery
                        if (sd != null && !sd) {
                            includeOffShift = false
                        }
                    }
                }
                if (includeOffShift) {
                    if (list2.size > 0) {
                        val s2 = if (driversFragment.searchQuery == "dialogue") {
                            list2.sortedWith(DriverAssignCountComparator(driversFragment, 1))
                        } else {
                            list2.sortedWith(DriverFieldComparator(16))
                        }
                        for (o2 in s2) sorted.add(o2)
                    }
                }
                val binding = driversFragment.binding
                if (sorted.size > 0) {
                    val emptyView: View? = binding?.emptyLayout
                    emptyView?.visibility = View.GONE
                    val refreshLayout: SwipeRefreshLayout? = binding?.swipeRefreshLayout
                    refreshLayout?.visibility = View.VISIBLE
                    // fragment.drivers is cleared and refilled in place rather than replaced, so
                    // anything holding that same list object sees the new contents.
                    val currentList: ArrayList<DriverResponse> = driversFragment.drivers
                    currentList.clear()
                    currentList.addAll(sorted)
                    val presenter: DriversAdapter? = driversFragment.presenter
                    if (presenter != null) {
                        // The current filter and sort types are saved and blanked, then reapplied
                        // in that order, filter before sort, so the new drivers pass through the
                        // same filter and sort that were already chosen.
                        val oldFilter = presenter.filterType
                        val oldSort = presenter.sortType
                        presenter.filterType = ""
                        presenter.sortType = ""
                        presenter.filterDrivers(oldFilter)
                        presenter.sortDrivers(oldSort)
                    }
                } else {
                    // With nothing to show, only the views change; fragment.drivers and the
                    // adapter keep their previous contents.
                    val emptyView: View? = binding?.emptyLayout
                    emptyView?.visibility = View.VISIBLE
                    val refreshLayout: SwipeRefreshLayout? = binding?.swipeRefreshLayout
                    refreshLayout?.visibility = View.GONE
                }
                // Both branches end here, so the pull-to-refresh indicator and loading layout are
                // cleared whether or not drivers were found.
                val refreshLayout: SwipeRefreshLayout? = binding?.swipeRefreshLayout
                refreshLayout?.isRefreshing = false
                val progressLayout: View? = binding?.loadingLayout
                progressLayout?.visibility = View.GONE
                val handler2 = Handler(Looper.getMainLooper())
                // The posted runnable receives list, the on-shift drivers in their original
                // unsorted order rather than sorted, and runs later on the main thread.
                handler2.post(CallbackRunnable(21, driversFragment, list))
                return
            }
        }
    }
}
