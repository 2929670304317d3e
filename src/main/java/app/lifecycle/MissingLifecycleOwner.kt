/*
 * A no-argument function whose invoke always throws IllegalStateException naming the absent
 * LocalLifecycleOwner, and INSTANCE is its shared zero-arity object.
 */
package app.lifecycle

import kotlin.jvm.internal.Lambda

class MissingLifecycleOwner(arity: Int) : Lambda<Nothing>(arity), () -> Nothing {
    override fun invoke(): Nothing = throw IllegalStateException(
        "CompositionLocal LocalLifecycleOwner not present".toString()
    )

    companion object {
        @JvmField
        val INSTANCE = MissingLifecycleOwner(0)
    }
}
