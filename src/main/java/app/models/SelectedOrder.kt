package app.models

/** The order picked in the orders list, by id. */
data class SelectedOrder(val orderId: Long)
