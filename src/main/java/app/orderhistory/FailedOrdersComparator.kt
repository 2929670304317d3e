/*
 * Orders two order-history items by one of three timestamps from each item's activity log, so it
 * can be used as a Kotlin function-type comparator. sortField picks the timestamp and is fixed at
 * construction. The direction is read from the fragment's isDescending flag on every call, so that
 * flag should stay unchanged for the length of a sort.
 */
package app.orderhistory

import app.prefs.ViewUtils
import com.velsalor.dispatch.models.orderhistoryresponse.OrderHistoryResponseItem
import com.velsalor.dispatch.orderhistory.FailedOrdersFragment

class FailedOrdersComparator(val fragment: FailedOrdersFragment, val sortField: Int) : (OrderHistoryResponseItem, OrderHistoryResponseItem) -> Int {

    override fun invoke(o1: OrderHistoryResponseItem, o2: OrderHistoryResponseItem): Int {

        // Any sortField other than 0 or 1, negative values included, falls to the delivery-time
        // branch.
        when (sortField) {
            // placement time
            0 -> {
                // A missing activity log or placement time is passed on as an empty string, and
                // ViewUtils.parsePlacementTimestamp decides what value that gives.
                var date1 = ViewUtils.parsePlacementTimestamp(o1.activityLog?.placementTime?:"")
                var date2 = ViewUtils.parsePlacementTimestamp(o2.activityLog?.placementTime?:"")

                // With isDescending true, o1 comes first, giving the natural order of the parsed
                // values; with it false the operands swap and the order reverses.
                return if (fragment.isDescending)
                    date1.compareTo(date2)
                else
                    date2.compareTo(date1)

            }

            // expected delivery date with expected pickup time
            1 -> {
                // Pairs the delivery date with the pickup time through the UTC parser, while the
                // else branch pairs it with the delivery time through parseDateAndTimeMillis.
                var date1 = ViewUtils.parseDateAndTimeMillisUtc(o1.activityLog?.expectedDeliveryDate?:"", o1.activityLog?.expectedPickupTime?:"")
                var date2 = ViewUtils.parseDateAndTimeMillisUtc(o2.activityLog?.expectedDeliveryDate?:"", o2.activityLog?.expectedPickupTime?:"")

                return if (fragment.isDescending)
                    date1.compareTo(date2)
                else
                    date2.compareTo(date1)
            }

            // expected delivery date with expected delivery time
            else -> {
                var date1 = ViewUtils.parseDateAndTimeMillis(o1.activityLog?.expectedDeliveryDate?:"", o1.activityLog?.expectedDeliveryTime?:"")
                var date2 = ViewUtils.parseDateAndTimeMillis(o2.activityLog?.expectedDeliveryDate?:"", o2.activityLog?.expectedDeliveryTime?:"")

                return if (fragment.isDescending)
                    date1.compareTo(date2)
                else
                    date2.compareTo(date1)
            }

        }

    }

}
