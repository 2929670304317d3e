package component

import com.google.firebase.inject.Provider
import eventstore.EventDatabase

/**
 * Variant 2 builds the event store from the event clock (a) and the store config (c); the
 * in-memory store has no use for the uptime clock, schema manager or package name. Variant 1 (the
 * default scheduler: executor, backend registry, work scheduler, store, guard) and variant 0 (the
 * transport runtime: clocks, scheduler, uploader, work initializer) have no stand-in here: they
 * hand out the values they are built from.
 */
class Wiring(
    private val a: Provider<*>,
    private val b: Provider<*>,
    private val c: Provider<*>,
    private val d: Provider<*>,
    private val e: Provider<*>,
    private val variant: Int
) : Provider<Any> {

    override fun get(): Any = when (variant) {
        2 -> EventDatabase(a.get() as EventDatabase.Clock, c.get() as EventDatabase.Config)
        else -> listOf(a.get(), b.get(), c.get(), d.get(), e.get())
    }
}
