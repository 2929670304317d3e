/*
 * Orders two order history items by one timestamp chosen by kind: 0 uses placement time, 1 uses
 * pickup time, and any other value uses delivery time. Each side's string comes from its activity
 * log, with an empty string when the log or the time is absent, and is parsed by
 * ViewUtils.parsePlacementTimestamp. The fragment's descending flag, read on every comparison,
 * decides which argument goes first to compareValues, so flipping it and sorting again reverses
 * the order.
 */
package app.orderhistory

import com.velsalor.dispatch.models.orderhistoryresponse.OrderHistoryResponseItem
import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment
import app.prefs.ViewUtils

class OrderHistoryComparator(val fragment: CompletedOrdersFragment, val kind: Int) : (OrderHistoryResponseItem, OrderHistoryResponseItem) -> Int {
    override operator fun invoke(a: OrderHistoryResponseItem, b: OrderHistoryResponseItem): Int {
        return when (kind) {
            0 -> {
                val placementTimeA = ViewUtils.parsePlacementTimestamp(a.activityLog?.placementTime ?: "")
                val placementTimeB = ViewUtils.parsePlacementTimestamp(b.activityLog?.placementTime ?: "")
                // With descending true, a sorts before b when a's parsed time is smaller. False
                // reverses this.
                if (fragment.descending) {
                    compareValues(placementTimeA, placementTimeB)
                } else {
                    compareValues(placementTimeB, placementTimeA)
                }
            }
            1 -> {
                val pickupA = ViewUtils.parsePlacementTimestamp(a.activityLog?.pickedUpTime ?: "")
                val pickupB = ViewUtils.parsePlacementTimestamp(b.activityLog?.pickedUpTime ?: "")
                // Example: pickup times 10 and 20 with descending false call compareValues(20,
                // 10), which is positive, so b is placed before a.
                if (fragment.descending) {
                    compareValues(pickupA, pickupB)
                } else {
                    compareValues(pickupB, pickupA)
                }
            }
            else -> {
                // Any kind other than 0 or 1 reaches this delivery branch, including negative
                // values.
                val deliveryA = ViewUtils.parsePlacementTimestamp(a.activityLog?.deliveryTime ?: "")
                val deliveryB = ViewUtils.parsePlacementTimestamp(b.activityLog?.deliveryTime ?: "")
                if (fragment.descending) {
                    compareValues(deliveryA, deliveryB)
                } else {
                    compareValues(deliveryB, deliveryA)
                }
            }
        }
    }
}
