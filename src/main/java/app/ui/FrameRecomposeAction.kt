/*
 * Runs one frame of recomposition for a Recomposer when a frame time arrives. First it hands the
 * frame time to anything awaiting animation frames. Then it loops: gather invalidated scopes,
 * recompose them and queue those with changes, pull in compositions whose observed state changed,
 * and run late recomposition. Once nothing is left to recompose, it applies the queued changes,
 * the late changes and the completion callbacks. On the normal path every mutable working
 * collection is left empty. On any exception the error goes to the recomposer, RecomposerHelper
 * resets the collections and the frame stops.
 */
package app.ui

import android.os.Trace
import androidx.collection.MutableScatterSet
import app.changes.ChangeNotifier
import app.snapshot.SnapshotRegistry

/**
 * invoke fills and clears each mutable collection. changedStates is only read, to decide which
 * known compositions must recompose.
 */
class FrameRecomposeAction(
    val recomposer: Recomposer,
    val pendingChanges: MutableScatterSet<Any>,
    val invalidScopes: MutableScatterSet<Any>,
    val recomposeScopes: MutableList<Any>,
    val lateScopes: MutableList<Any>,
    val invalidations: MutableScatterSet<Any>,
    val deferredScopes: MutableList<Any>,
    val removedScopes: MutableScatterSet<Any>,
    val changedStates: Set<Any>
) : (Long) -> Unit {
    override fun invoke(nanos: Long) {
        val recomposer = recomposer
        val pendingChanges = pendingChanges
        val invalidScopes = invalidScopes
        val recomposeScopes = recomposeScopes
        val lateScopes = lateScopes
        val invalidations = invalidations
        val deferredScopes = deferredScopes
        val removedScopes = removedScopes
        val changedStates = changedStates

        // Frame work for animations runs only when something awaits a frame. Apply notifications
        // are sent right after, before the recompose section begins.
        if (Recomposer.hasFrameAwaiters(recomposer)) {
            Trace.beginSection("Recomposer:animation")

            try {
                recomposer.frameClock.sendFrame(nanos)
                ChangeNotifier.sendApplyNotifications()
            } finally {
                Trace.endSection()
            }
        }

        Trace.beginSection("Recomposer:recompose")

        try {
            // Modifications are recorded first. The invalidation list is then copied into
            // recomposeScopes and cleared inside one lock, so an invalidation added concurrently
            // is either copied now or kept for a later pass.
            Recomposer.recordComposerModifications(recomposer)
            synchronized(recomposer.stateLock) {
                val vector = recomposer.compositionInvalidations
                val size = vector.size
                if (size > 0) {
                    val array = vector.content
                    for (index in 0 until size) {
                        recomposeScopes.add(array[index] as RecomposeTarget)
                    }
                }
                recomposer.compositionInvalidations.clear()
            }

            pendingChanges.e()
            invalidScopes.e()
            // Each loop round either finishes the frame or recomposes. Scopes found after a
            // recompose send control round again.
            while (true) {
                // The exit phase is reached only when no regular or late scope is left. It applies
                // deferred changes, then late changes, then completion callbacks, and then updates
                // the recomposer state.
                if (recomposeScopes.isEmpty() && lateScopes.isEmpty()) {
                    if (deferredScopes.isNotEmpty()) {
                        try {
                            // Every deferred scope is added to removedScopes before any
                            // applyChanges runs, so the completion pass below covers all of them.
                            for (index in 0 until deferredScopes.size) {
                                removedScopes.d(deferredScopes[index] as RecomposeTarget)
                            }
                            for (index in 0 until deferredScopes.size) {
                                (deferredScopes[index] as ComposeNode).applyChanges()
                            }
                        } catch (e: Exception) {
                            // On failure the error goes to the recomposer, the frame state is
                            // reset and the loop ends; the finally still clears deferredScopes.
                            Recomposer.processCompositionError(recomposer, e, false, 6)
                            RecomposerHelper.resetFrameState(recomposer, recomposeScopes, lateScopes, deferredScopes, invalidations, removedScopes, pendingChanges, invalidScopes)
                            break
                        } finally {
                            deferredScopes.clear()
                        }
                    }

                    if (invalidations.c()) {
                        try {
                            removedScopes.i(invalidations)
                            // Walks the set's backing arrays directly. Each Long in metadata packs
                            // one byte per slot, eight slots to a group, and the element for byte
                            // position p of group g sits at index g*8+p. For example, byte 3 of
                            // group 1 is element 11.
                            val elements = invalidations.b
                            val metadata = invalidations.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                // Visit every occupied slot of the set's metadata groups
                                var groupIndex = 0
                                while (true) {
                                    var slot = metadata[groupIndex]
                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        // This is 8 for every group before lastIndex and 7 for the
                                        // group at lastIndex. For example, lastIndex 2 gives group
                                        // sizes 8, 8 and 7, and a size of 7 ends the scan.
                                        val groupSize = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                        for (bitIndex in 0 until groupSize) {
                                            if ((slot and 0xFFL) < 128L) {
                                                (elements[(groupIndex shl 3) + bitIndex] as ComposeNode).applyLateChanges()
                                            }
                                            // Shifting right by 8 brings the next slot's byte to
                                            // the low end for the test above.
                                            slot = slot shr 8
                                        }
                                        if (groupSize != 8) {
                                            break
                                        }
                                    }
                                    if (groupIndex == lastIndex) {
                                        break
                                    }
                                    groupIndex++
                                }
                            }
                        } catch (e: Exception) {
                            Recomposer.processCompositionError(recomposer, e, false, 6)
                            RecomposerHelper.resetFrameState(recomposer, recomposeScopes, lateScopes, deferredScopes, invalidations, removedScopes, pendingChanges, invalidScopes)
                            break
                        } finally {
                            // The set is emptied even when a late change throws.
                            invalidations.e()
                        }
                    }

                    // Completion pass: every scope collected in removedScopes gets changesApplied,
                    // and the set is emptied in the finally even on failure.
                    if (removedScopes.c()) {
                        try {
                            val elements = removedScopes.b
                            val metadata = removedScopes.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                // Visit every occupied slot of the set's metadata groups
                                var groupIndex = 0
                                while (true) {
                                    var slot = metadata[groupIndex]
                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        val groupSize = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                        for (bitIndex in 0 until groupSize) {
                                            if ((slot and 0xFFL) < 128L) {
                                                (elements[(groupIndex shl 3) + bitIndex] as ComposeNode).changesApplied()
                                            }
                                            slot = slot shr 8
                                        }
                                        if (groupSize != 8) {
                                            break
                                        }
                                    }
                                    if (groupIndex == lastIndex) {
                                        break
                                    }
                                    groupIndex++
                                }
                            }
                        } catch (e: Exception) {
                            Recomposer.processCompositionError(recomposer, e, false, 6)
                            RecomposerHelper.resetFrameState(recomposer, recomposeScopes, lateScopes, deferredScopes, invalidations, removedScopes, pendingChanges, invalidScopes)
                            break
                        } finally {
                            removedScopes.e()
                        }
                    }

                    // The state update happens under stateLock. After it, the current
                    // SnapshotRegistry is notified, the frame's sets are cleared and
                    // pendingFrameWork is set to null.
                    synchronized(recomposer.stateLock) {
                        recomposer.updateStateLocked()
                    }

                    SnapshotRegistry.current().notifyObjectsInitialized()

                    invalidScopes.e()
                    pendingChanges.e()

                    recomposer.pendingFrameWork = null
                    break
                }

                // Recomposes each scope against pendingChanges and queues any non-null result for
                // the exit phase. Each scope is also marked in invalidScopes, which the checks
                // below use to skip scopes already handled this frame.
                try {
                    for (index in 0 until recomposeScopes.size) {
                        val scope = recomposeScopes[index] as RecomposeTarget
                        val applied = Recomposer.performRecompose(recomposer, scope, pendingChanges)
                        if (applied != null) {
                            deferredScopes.add(applied)
                        }
                        invalidScopes.d(scope)
                    }
                } catch (e: Exception) {
                    Recomposer.processCompositionError(recomposer, e, true, 2)
                    RecomposerHelper.resetFrameState(recomposer, recomposeScopes, lateScopes, deferredScopes, invalidations, removedScopes, pendingChanges, invalidScopes)
                    break
                } finally {
                    recomposeScopes.clear()
                }

                // When recomposition recorded changes or new invalidations arrived, known
                // compositions that observe any changed state, and were not yet recomposed this
                // frame, join the next pass.
                if (pendingChanges.c() || recomposer.compositionInvalidations.isNotEmpty()) {
                    synchronized(recomposer.stateLock) {
                        val compositions = recomposer.knownCompositions()
                        for (index in 0 until compositions.size) {
                            val scope = compositions[index] as RecomposeTarget
                            if (!invalidScopes.a(scope)) {
                                val node = scope as ComposeNode
                                if (node.observesAnyOf(changedStates)) {
                                    recomposeScopes.add(node)
                                }
                            }
                        }
                        // Move pending invalidations into the scope list and compact the rest
                        val vector = recomposer.compositionInvalidations
                        val size = vector.size
                        var removed = 0
                        // Example: content [A, B, C], with A and C new and B already recomposed. A
                        // is taken and removed becomes 1. B shifts to index 0. C is taken and
                        // removed becomes 2. newSize is 1, and slots 1 and 2 are set to null.
                        for (index in 0 until size) {
                            val scope = vector.content[index] as RecomposeTarget
                            if (!invalidScopes.a(scope) && !recomposeScopes.contains(scope)) {
                                recomposeScopes.add(scope)
                                removed++
                            } else if (removed > 0) {
                                val array = vector.content
                                array[index - removed] = array[index]
                            }
                        }
                        val newSize = size - removed
                        vector.content.fill(null, newSize, size)
                        vector.size = newSize
                    }
                }

                // Late recomposition runs only when the regular list is empty. It repeats while
                // collectLateScopes finds more, and each inserted item is stored in
                // invalidations.b at the index that f returns.
                if (recomposeScopes.isEmpty()) {
                    try {
                        RecomposerHelper.collectLateScopes(lateScopes, recomposer)
                        while (!lateScopes.isEmpty()) {
                            val inserted = recomposer.performLateRecompose(lateScopes, pendingChanges)
                            for (item in inserted) {
                                val index = invalidations.f(item)
                                invalidations.b[index] = item
                            }
                            RecomposerHelper.collectLateScopes(lateScopes, recomposer)
                        }
                    } catch (e: Exception) {
                        Recomposer.processCompositionError(recomposer, e, true, 2)
                        RecomposerHelper.resetFrameState(recomposer, recomposeScopes, lateScopes, deferredScopes, invalidations, removedScopes, pendingChanges, invalidScopes)
                        break
                    }
                }
            }
        } finally {
            // Closes the recompose trace section on every exit, including the error breaks.
            Trace.endSection()
        }
    }
}
