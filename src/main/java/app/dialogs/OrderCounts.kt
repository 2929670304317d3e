package app.dialogs

/**
 * The orders tab's current query: the filter (orderStatus) and sort (orderBy) keys it loads with.
 * counts is the size of the latest current-orders list.
 */
object OrderCounts {
    var orderStatus: String? = null
    var orderBy: String? = null
    val counts: Int get() = ResourceCache.total
}
