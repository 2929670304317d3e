/*
 * Compares orders by one ViewUtils time in milliseconds: placement for kind 0, expected pickup for
 * kind 1, expected delivery otherwise. fragment.sortDescending is read on every comparison. With
 * o1 at 1000 and o2 at 2000, true yields -1 and puts o1 first, while false swaps the operands and
 * yields 1.
 */
package app.ui2

import app.prefs.ViewUtils
import com.velsalor.dispatch.fragments.OrdersFragment
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem

class OrderComparator(
    private val kind: Int,
    private val fragment: OrdersFragment,
) : (CurrentOrderResponseItem?, CurrentOrderResponseItem?) -> Int {
    /**
     * Same as the primary constructor, with the arguments in the other order.
     */
    constructor(fragment: OrdersFragment, kind: Int) : this(kind, fragment)

    /**
     * Both items must be non-null; the !! calls throw otherwise.
     */
    override fun invoke(o1: CurrentOrderResponseItem?, o2: CurrentOrderResponseItem?): Int = when (kind) {
        0 -> if (fragment.sortDescending) {
            ViewUtils.getPlacementMillis(o1!!).compareTo(ViewUtils.getPlacementMillis(o2!!))
        } else {
            ViewUtils.getPlacementMillis(o2!!).compareTo(ViewUtils.getPlacementMillis(o1!!))
        }

        1 -> if (fragment.sortDescending) {
            ViewUtils.getExpectedPickupMillis(o1!!).compareTo(ViewUtils.getExpectedPickupMillis(o2!!))
        } else {
            ViewUtils.getExpectedPickupMillis(o2!!).compareTo(ViewUtils.getExpectedPickupMillis(o1!!))
        }

        else -> if (fragment.sortDescending) {
            ViewUtils.getExpectedDeliveryMillis(o1!!).compareTo(ViewUtils.getExpectedDeliveryMillis(o2!!))
        } else {
            ViewUtils.getExpectedDeliveryMillis(o2!!).compareTo(ViewUtils.getExpectedDeliveryMillis(o1!!))
        }
    }
}
