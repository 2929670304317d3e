package binding

import android.content.Context
import com.google.firebase.inject.Provider

/**
 * Variant 1: the package name of the context the source gives. Variant 0: the scheduling config,
 * which has no stand-in here: it hands out the event clock it is built from.
 */
class Binder(private val source: Provider<*>, private val variant: Int) : Provider<Any> {

    override fun get(): Any = when (variant) {
        1 -> (source.get() as Context).packageName
        else -> source.get()!!
    }
}
