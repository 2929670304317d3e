/*
 * Kind 0 redraws the orders adapter; other kinds reload the orders for any non-null value and
 * ignore null.
 */
package app.ui2

import com.velsalor.dispatch.fragments.OrdersFragment

class OrdersLambda(
    private val kind: Int,
    private val fragment: OrdersFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.ordersAdapter?.notifyDataSetChanged()
            else -> if (value != null) {
                fragment.loadOrders()
            }
        }
    }
}
