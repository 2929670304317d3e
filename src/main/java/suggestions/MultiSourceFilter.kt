/*
 * Filters one of several adapters by a text query, with the integer kind fixed at construction
 * picking both the target's type and the matching logic. performFiltering builds a FilterResults
 * from the target's current data, and publishResults is later called with that result to write it
 * back onto the target and refresh it. Kind 0 runs a suggestions query that yields a Cursor. Kinds
 * 1 to 3 match drivers, current orders and order history, and any other kind treats the target as
 * a connections dropdown. The target is held as Any and cast inside each branch, so a kind paired
 * with the wrong target throws a ClassCastException only when filtering runs.
 */
package suggestions

import android.database.Cursor
import android.util.Log
import android.widget.Filter
import androidx.cursoradapter.widget.CursorAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.ConnectionsDropdownAdapter
import com.velsalor.dispatch.models.DriverResponse
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem
import com.velsalor.dispatch.models.orderhistoryresponse.OrderHistoryResponseItem
import com.velsalor.messages.data.models.user.Connection
import app.orderhistory.OrderHistoryAdapter
import app.orders.DriversAdapter
import app.orders.OrderListAdapter
import predicates.SearchPredicate
import java.util.Locale

/**
 * Filter shared by the search suggestions cursor adapter and several list adapters;
 * [kind] selects which behaviour applies to [target].
 */
class MultiSourceFilter private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Filter() {

    /**
     * Any kind can be paired with a RecyclerView adapter, so the target's type must match what the chosen
     * kind casts it to.
     */
    constructor(kind: Int, adapter: RecyclerView.Adapter<*>) : this(kind, adapter as Any)

    /**
     * Suggestions always use kind 0, whose target must also be a CursorAdapter and a CursorBackedAdapter.
     */
    constructor(adapter: SearchSuggestionsAdapter) : this(0, adapter as Any)

    /**
     * Filter calls this off the UI thread, so the branches only build the filtered list;
     * publishResults writes it onto the target on the UI thread.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        when (kind) {
            0 -> {
                val adapter = target as SearchSuggestionsAdapter
                var query = ""
                // A null constraint leaves the query as the empty string.
                constraint?.let { query = it.toString() }

                var cursor: Cursor? = null
                // The query runs only when both visibility values are 0; otherwise cursor stays
                // null and the result reports zero rows.
                if (adapter.q.visibility == 0 && adapter.q.windowVisibility == 0) {
                    // A RuntimeException from the query is logged and treated as no cursor, so
                    // filtering still completes with an empty result.
                    try {
                        val c = adapter.g(adapter.r, query)
                        if (c != null) {
                            // Reading count here, before the cursor is handed on, makes the cursor
                            // work out its row count on the filtering thread.
                            c.count
                            cursor = c
                        }
                    } catch (e: RuntimeException) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                    }
                }

                val results = FilterResults()
                // count mirrors the cursor's row count; with no cursor, values is null, which
                // publishResults ignores.
                if (cursor != null) {
                    results.count = cursor.count
                    results.values = cursor
                } else {
                    results.count = 0
                    results.values = null
                }
                return results
            }

            1 -> {
                val query = constraint.toString()
                val adapter = target as DriversAdapter
                val filtered = if (query.isEmpty()) {
                    // An empty query shares the allDrivers list itself rather than a copy.
                    adapter.allDrivers
                } else {
                    // Each driver is tested with a SearchPredicate built from the query and 2, and
                    // the matches are collected into a new mutable list.
                    adapter.allDrivers.asSequence()
                        .filter(SearchPredicate(query, 2))
                        .toMutableList()
                }
                val results = FilterResults()
                results.values = filtered
                return results
            }

            2 -> {
                val query = constraint.toString()
                val adapter = target as OrderListAdapter
                val filteredOrders = if (query.isEmpty()) {
                    // If orderList is null here, the result is null and publishResults leaves the
                    // list untouched.
                    adapter.orderList as ArrayList<CurrentOrderResponseItem>?
                } else {
                    val filtered = ArrayList<CurrentOrderResponseItem>()
                    // A null orderList with a non-empty query yields an empty list.
                    (adapter.orderList as List<CurrentOrderResponseItem>?)?.let { allOrders ->
                        val lower = query.lowercase(Locale.ROOT)
                        for (order in allOrders) {
                            val orderNumber = order.orderNumber
                            val customerName = order.customer?.name
                            val restaurantName = order.restaurant?.name
                            // An order matches when the lowercased query is a substring of its
                            // order number, customer name or restaurant name, and null fields
                            // never match; for example, the query "ab" matches order number
                            // "AB12".
                            if ((orderNumber != null && orderNumber.lowercase(Locale.ROOT).contains(lower)) ||
                                (customerName != null && customerName.lowercase(Locale.ROOT).contains(lower)) ||
                                (restaurantName != null && restaurantName.lowercase(Locale.ROOT).contains(lower))
                            ) {
                                filtered.add(order)
                            }
                        }
                    }
                    filtered
                }
                val results = FilterResults()
                results.values = filteredOrders
                return results
            }

            3 -> {
                val query = constraint.toString()
                val adapter = target as OrderHistoryAdapter
                val filteredOrders = if (query.isEmpty()) {
                    adapter.orderHistory as ArrayList<OrderHistoryResponseItem>?
                } else {
                    val filtered = ArrayList<OrderHistoryResponseItem>()
                    (adapter.orderHistory as List<OrderHistoryResponseItem>?)?.let { allOrders ->
                        val lower = query.lowercase(Locale.ROOT)
                        for (order in allOrders) {
                            // Missing fields become empty strings, which contain no non-empty
                            // query, so the outcome is the same as the null checks in kind 2.
                            val orderNumber = order.orderNumber?.lowercase(Locale.ROOT) ?: ""
                            val customerName = order.customer?.name?.lowercase(Locale.ROOT) ?: ""
                            val restaurantName = order.restaurant?.name?.lowercase(Locale.ROOT) ?: ""
                            if (orderNumber.contains(lower) ||
                                customerName.contains(lower) ||
                                restaurantName.contains(lower)
                            ) {
                                filtered.add(order)
                            }
                        }
                    }
                    filtered
                }
                val results = FilterResults()
                results.values = filteredOrders
                return results
            }

            else -> {
                val query = constraint.toString()
                val adapter = target as ConnectionsDropdownAdapter
                // This starting value remains the result when the query is non-empty but no
                // connection has a non-null name.
                var filteredConnections = adapter.filteredConnections
                if (query.isEmpty()) {
                    filteredConnections = adapter.connections
                } else {
                    val filtered = ArrayList<Connection>()
                    for (connection in adapter.connections) {
                        if (connection.name != null) {
                            // The connection name is lowercased with Locale.ROOT and the query
                            // with the default locale before the substring test.
                            if (connection.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.getDefault()))) {
                                filtered.add(connection)
                            }
                            filteredConnections = filtered
                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredConnections
                return results
            }
        }
    }

    /**
     * Runs with the result from performFiltering and replaces the target's displayed data,
     * followed by a refresh in kinds 1 to 3 and the dropdown kind.
     */
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        when (kind) {
            0 -> {
                val adapter = target as SearchSuggestionsAdapter
                // The cursor currently shown is read so that the same cursor is never passed to
                // changeCursor again.
                val oldCursor = (adapter as CursorBackedAdapter).cursor
                // A null values field, from a skipped or failed query, keeps the old cursor.
                val values = results!!.values
                if (values != null && values !== oldCursor) {
                    (adapter as CursorAdapter).changeCursor(values as Cursor)
                }
            }

            1 -> {
                // A missing or non-list result returns early and leaves filteredDrivers unchanged.
                val items = results?.values as? MutableList<DriverResponse> ?: return
                val adapter = target as DriversAdapter
                // expandedDriverId lives on the companion, so this reset applies to every
                // DriversAdapter, not just this target.
                DriversAdapter.expandedDriverId = -1L
                adapter.filteredDrivers = items
                adapter.notifyDataSetChanged()
            }

            2 -> {
                results?.let {
                    // Null values, such as from a null orderList, skip the update and the notify.
                    val values = it.values ?: return
                    val adapter = target as OrderListAdapter
                    // Filtered orders go into currentOrders while filtering reads orderList, so
                    // each new query still starts from the full order list.
                    adapter.currentOrders = values as ArrayList<CurrentOrderResponseItem>
                    adapter.notifyDataSetChanged()
                }
            }

            3 -> {
                results?.let {
                    val values = it.values ?: return
                    val adapter = target as OrderHistoryAdapter
                    // Results go into orderList while filtering reads orderHistory, so each new
                    // query still starts from the full history.
                    adapter.orderList = values as ArrayList<OrderHistoryResponseItem>
                    adapter.notifyDataSetChanged()
                }
            }

            else -> {
                val adapter = target as ConnectionsDropdownAdapter
                // The list written here is also the starting value that the next performFiltering
                // call keeps in its fallback case.
                adapter.filteredConnections = results?.values as MutableList<Connection>
                (target as ConnectionsDropdownAdapter).notifyDataSetChanged()
            }
        }
    }

    override fun convertResultToString(resultValue: Any?): CharSequence? {
        // Only suggestion rows are turned into text through convertToString; other kinds use the default
        // conversion.
        if (kind != 0) {
            return super.convertResultToString(resultValue)
        }
        val cursor = resultValue as Cursor
        val adapter = target as CursorAdapter
        return adapter.convertToString(cursor)
    }
}
