/*
 * Helpers for composable lambda wrappers. They pack changed bits, keep one remembered wrapper per
 * composition position, and decide when a recorded scope may be replaced. When the block at a
 * position changes, rememberComposableLambda invalidates every scope that recordScope kept for the
 * old block, so those scopes recompose with the new one.
 */
package app.compose.runtime

import kotlin.jvm.internal.Lambda
import runtime.Composer
import runtime.ComposerImpl
import runtime.Composers
import runtime.RecomposeScope
import runtime.RecomposeScopeImpl

object ComposableLambdaKt {

    @JvmField
    val EmptySlots = ComposerSlots(0, longArrayOf(), arrayOfNulls<Any>(0))

    /**
     * Shifts [bits] into the changed-flags position of parameter [slot].
     */
    @JvmStatic
    fun changedBitsFor(bits: Int, slot: Int): Int {
        // Each slot takes three bits above one low bit, wrapping every ten slots: bits 1 in slot 2
        // give 1 shl 7 = 128, and slot 12 lands in the same place.
        return bits shl (slot % 10 * 3 + 1)
    }

    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Lambda<*>?, composer: Composer): ComposableLambdaImpl {
        val c = composer as ComposerImpl
        var value = c.rememberedValue()
        // The first composition at this position creates a tracked wrapper and stores it; later
        // ones reuse the same instance.
        if (value === Composers.Empty) {
            value = ComposableLambdaImpl(key, block, true)
            c.updateRememberedValue(value)
        }
        val wrapper = value as ComposableLambdaImpl
        if (wrapper.block != block) {
            // A block set when the old one was null invalidates nothing.
            val wasNull = wrapper.block == null
            wrapper.block = block
            // A replaced block invalidates every scope that read the old one
            if (!wasNull && wrapper.tracked) {
                val scope = wrapper.scope
                if (scope != null) {
                    scope.owner?.invalidate(scope, null)
                    wrapper.scope = null
                }
                val scopes = wrapper.trackedScopes
                if (scopes != null) {
                    for (i in 0 until scopes.size) {
                        val prevScope = scopes[i] as RecomposeScopeImpl
                        prevScope.owner?.invalidate(prevScope, null)
                    }
                    scopes.clear()
                }
            }
        }
        return wrapper
    }

    @JvmStatic
    fun canReuseScope(current: RecomposeScope?, candidate: RecomposeScopeImpl): Boolean {
        if (current != null) {
            if (current is RecomposeScopeImpl) {
                // A null slot can always be replaced, and a scope that is not a RecomposeScopeImpl
                // never can; otherwise it needs to be invalid, equal to the candidate, or share
                // its anchor.
                if (!current.valid() || current == candidate || current.anchor == candidate.anchor) {
                    return true
                }
            }
            return false
        }
        return true
    }
}
