/*
 * Wraps a replaceable composable block so that each call runs it inside a restart group keyed by
 * key. When tracked, it also records the calling recompose scope, and afterwards it installs
 * itself as that scope's restart block so that recomposition calls it again. There are two entry
 * points: one for blocks taking (Composer, Int), and one for blocks taking an extra value first.
 * The stored block is cast to the matching function type only at call time.
 * rememberComposableLambda invalidates the recorded scopes when it swaps the block.
 */
package app.compose.runtime

import app.compose.runtime.ComposableLambdaKt.canReuseScope
import app.compose.runtime.ComposableLambdaKt.changedBitsFor
import kotlin.jvm.internal.Lambda
import runtime.Composer
import runtime.ComposerImpl
import runtime.RecomposeScope
import runtime.RecomposeScopeImpl
import runtime.RestartLambda

class ComposableLambdaImpl(
    val key: Int,
    block: Lambda<*>?,
    val tracked: Boolean
) : ComposableLambda {
    /**
     * Latest reusable scope; scopes that cannot replace it are kept in trackedScopes.
     */
    var scope: RecomposeScopeImpl? = null
    var trackedScopes: ArrayList<RecomposeScope>? = null
    var block: Any? = block

    override fun invoke(c: Composer, changed: Int): Any? {
        val composer = c as ComposerImpl
        composer.startRestartGroup(key)
        recordScope(composer)
        // This wrapper's state goes in parameter slot 0: changedBitsFor(2, 0) = 4 when it changed,
        // changedBitsFor(1, 0) = 2 when not, ORed with the caller's bits.
        val dirty = changed or if (composer.changed(this)) {
            changedBitsFor(2, 0)
        } else {
            changedBitsFor(1, 0)
        }
        @Suppress("UNCHECKED_CAST")
        val result = (block as (Composer, Int) -> Any?).invoke(composer, dirty)
        val scope = composer.endRestartGroup()
        if (scope != null) {
            @Suppress("UNCHECKED_CAST")
            scope.block = this as (Composer, Int) -> Unit
        }
        return result
    }

    /**
     * Flags the current recompose scope and keeps it so it can be invalidated later.
     */
    fun recordScope(composer: Composer) {
        if (tracked) {
            val current = (composer as ComposerImpl).currentRecomposeScope()
            if (current != null) {
                // The lowest flag bit is set on every scope seen, whether or not it is kept.
                current.flags = current.flags or 1
                // A scope replaces the single slot when that slot is empty, invalid, the same
                // scope or on the same anchor; otherwise it replaces the first matching list
                // entry, or is appended when none matches.
                if (canReuseScope(scope, current)) {
                    scope = current
                } else {
                    val scopes = trackedScopes
                    if (scopes == null) {
                        trackedScopes = arrayListOf<RecomposeScope>(current)
                    } else {
                        for (i in 0 until scopes.size) {
                            if (canReuseScope(scopes[i], current)) {
                                scopes[i] = current
                                return
                            }
                        }
                        scopes.add(current)
                    }
                }
            }
        }
    }

    fun composeBlock(value: Any?, composer: Composer, changed: Int): Any? {
        val c = composer as ComposerImpl
        c.startRestartGroup(key)
        recordScope(c)
        // Here the wrapper's bits go to slot 1: changedBitsFor(2, 1) = 2 shl 4 = 32, and
        // changedBitsFor(1, 1) = 16.
        val dirty = (if (c.changed(this)) {
            changedBitsFor(2, 1)
        } else {
            changedBitsFor(1, 1)
        }) or changed
        @Suppress("UNCHECKED_CAST")
        val result = (block as (Any?, Composer, Int) -> Any?).invoke(value, c, dirty)
        val scope = c.endRestartGroup()
        if (scope != null) {
            // The restart block keeps value and the caller's original changed bits, not dirty, so
            // a restart repeats the call as it first arrived.
            scope.block = RestartLambda(this, changed, 2, value)
        }
        return result
    }

    override fun invoke(value: Any?, composer: Composer, changed: Int): Any? {
        return composeBlock(value, composer, changed)
    }
}
