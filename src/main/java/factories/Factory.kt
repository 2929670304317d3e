package factories

import com.google.firebase.inject.Provider

/**
 * Variant 0: the creation context factory (context, event clock, uptime clock). Variant 1: the
 * schema manager (context, database name, schema version). Neither has a stand-in here: get hands
 * out the values they are built from.
 */
class Factory(
    private val context: Provider<*>,
    private val first: Provider<*>,
    private val second: Provider<*>,
    private val variant: Int
) : Provider<Any> {

    override fun get(): Any = listOf(context.get(), first.get(), second.get())
}
