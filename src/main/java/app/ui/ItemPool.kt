package app.ui

import java.util.concurrent.atomic.AtomicInteger

/** Items waiting on the pool; pendingFlag is 1 while any are queued. Guarded by lock. */
class ItemPool {
    val lock = Any()
    val items = ArrayList<PoolItem>()
    val pendingFlag = AtomicInteger(0)
}

/** One entry queued on an ItemPool. */
class PoolItem
