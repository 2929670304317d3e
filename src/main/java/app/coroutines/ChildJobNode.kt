/*
 * Job node that is either a job's whole state or one entry in that job's node list, and whose
 * dispose takes it out of whichever holds it. Dispose re-reads the job state on every pass. When
 * this node alone is the state, it is swapped for the empty state by compare-and-set. When the
 * state is a list, the successor is marked with a RemovedMarker and helpRemove finishes the
 * unlink.
 */
package app.coroutines

import operations.CallbackOperation
import runtime.LinkedListNode
import runtime.RemovedMarker

/**
 * Node kept in the state of a [CancellableJob]; [dispose] takes it out of that state again.
 */
abstract class ChildJobNode :
    LinkedListNode(), Disposable, JobState,
    CallbackOperation {
    /**
     * Must be set before dispose, parent or toString is used, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: CancellableJob

    final override val isRunning: Boolean
        get() = true

    // A single node has no list of its own
    final override val state: JobNodeList?
        get() = null

    open val parent: JobHandle
        get() = job

    final override fun dispose() {
        val ownerJob = job
        while (true) {
            val current = ownerJob.currentState()
            if (current !is ChildJobNode) {
                // The job keeps a list of nodes: unlink this node from it
                if (current is JobState && current.state != null) {
                    // Each pass reads the successor afresh, so a concurrent change to next only
                    // restarts the unlink and does not lose it.
                    while (true) {
                        val nextRef = next()
                        if (nextRef is RemovedMarker) {
                            return
                        }
                        if (nextRef === this) {
                            return
                        }
                        val nextNode = nextRef as LinkedListNode
                        val removedRefUpdater = LinkedListNode.removedRefUpdater
                        // The marker is cached on the successor with lazySet, so repeated attempts
                        // reuse one RemovedMarker instead of allocating a new one.
                        var removed = removedRefUpdater.get(nextNode) as RemovedMarker?
                        if (removed == null) {
                            removed = RemovedMarker(nextNode)
                            removedRefUpdater.lazySet(nextNode, removed)
                        }
                        do {
                            val nextUpdater = LinkedListNode.nextUpdater
                            // Swapping next for the marker is the step that counts as removal; if
                            // the swap fails while next is still nextRef, it is retried, and
                            // otherwise the outer read starts over.
                            if (nextUpdater.compareAndSet(this, nextRef, removed)) {
                                nextNode.helpRemove()
                                return
                            }
                        } while (nextUpdater.get(this) === nextRef)
                    }
                }
                return
            }
            // Another single node owns the state, so this node is not in the job and there is
            // nothing to remove.
            if (current !== this) {
                return
            }
            // This node alone is the job's state: swap it for the empty state
            val empty = InternalUtils.emptyState
            // If the state changed away from this node, the outer loop re-reads it, for example
            // after it became a list.
            do {
                val stateUpdater = CancellableJob.stateUpdater
                if (stateUpdater.compareAndSet(ownerJob, current, empty)) {
                    return
                }
            } while (stateUpdater.get(ownerJob) === current)
        }
    }

    final override fun toString(): String =
        javaClass.simpleName + "@" + InternalUtils.toIdentityHex(this) + "[job@" + InternalUtils.toIdentityHex(
            job
        ) + "]"

    abstract fun onCancelled(cause: Throwable?)
}
