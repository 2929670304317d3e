package app.models

/** The order picked in the orders list: MainViewModel's highlighted order. */
typealias SelectedOrder = app.main.callbacks.HighLightedOrder
