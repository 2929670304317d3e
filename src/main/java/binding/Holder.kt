package binding

import com.google.firebase.inject.Provider
import scheduling.UploadScheduler
import scheduling.WorkStarter

/**
 * Variant 0: the work scheduler (context, store, config, uptime clock). Variant 1: the work
 * initializer, scheduling the store (b) with the scheduler (c) on the executor (a); d is the guard.
 */
class Holder(
    private val a: Provider<*>,
    private val b: Provider<*>,
    private val c: Provider<*>,
    private val d: Provider<*>,
    private val variant: Int
) : Provider<Any> {

    override fun get(): Any = when (variant) {
        1 -> WorkStarter(b.get(), c.get(), a.get())
        else -> UploadScheduler()
    }
}
