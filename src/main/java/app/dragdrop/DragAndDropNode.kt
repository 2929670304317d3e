/*
 * Routes drag-and-drop events down a node tree through two child slots. firstChild holds the node
 * currently under the drag, and secondChild holds the target set by DragAndDropLambda case 0 at
 * session start. dispatchDragMoved recomputes firstChild on each move, falling back to a case-1
 * tree walk when the stored node no longer matches. It then sends entered, moved and exited calls
 * so the old and new nodes stay in step. Drop prefers firstChild while entered and ended prefer
 * secondChild, and each recurses into its choice. Exited notifies both children and clears
 * firstChild, while j clears both.
 */
package app.dragdrop

import kotlin.jvm.internal.Ref

class DragAndDropNode : d0.d_2(), x0.u1_2, DragAndDropTarget {
    var firstChild: DragAndDropTarget? = null
    var secondChild: DragAndDropTarget? = null

    /**
     * Clearing both slots lets a later session start with secondChild null, as DragAndDropLambda
     * case 0 requires.
     */
    override fun j() {
        secondChild = null
        firstChild = null
    }

    /**
     * The node under the drag wins; with none, the drop goes to secondChild, and the result is
     * false when neither exists.
     */
    fun dispatchDrop(event: DragAndDropEvent): Boolean {
        val targetNode = firstChild
        return if (targetNode == null) {
            val fallbackNode = secondChild
            if (fallbackNode != null) {
                val node = fallbackNode as DragAndDropNode
                node.dispatchDrop(event)
            } else {
                false
            }
        } else {
            val node = targetNode as DragAndDropNode
            node.dispatchDrop(event)
        }
    }

    /**
     * Unlike dispatchDrop, secondChild wins here and firstChild is used only when it is null.
     */
    fun dispatchDragEntered(event: DragAndDropEvent) {
        val fallbackNode = secondChild
        if (fallbackNode == null) {
            val primaryNode = firstChild
            if (primaryNode != null) {
                val node = primaryNode as DragAndDropNode
                node.dispatchDragEntered(event)
            }
        } else {
            val node = fallbackNode as DragAndDropNode
            node.dispatchDragEntered(event)
        }
    }

    /**
     * Both children hear the exit, but only firstChild is cleared; secondChild stays until j runs.
     */
    fun dispatchDragExited(event: DragAndDropEvent) {
        if (secondChild != null) {
            val node = secondChild as DragAndDropNode
            node.dispatchDragExited(event)
        }
        if (firstChild != null) {
            val node = firstChild as DragAndDropNode
            node.dispatchDragExited(event)
        }
        firstChild = null
    }

    /**
     * previousNode ends up as the node now under the drag; comparing it with the stored firstChild
     * picks one of the transitions below.
     */
    fun dispatchDragMoved(event: DragAndDropEvent) {
        val firstChild = firstChild
        var previousNode: DragAndDropTarget? = null
        // The stored node is kept if h9.n_2.j still accepts it at the new position, which avoids a
        // tree walk.
        if (firstChild != null && h9.n_2.j(firstChild, h9.n_2.g(event.dragEvent.x, event.dragEvent.y))) {
            previousNode = firstChild
        }
        if (previousNode == null) {
            // The walk runs only when g.r is set; otherwise no new node is found on this move.
            previousNode = if (g.r) {
                // Look for a registered descendant under the drag position
                val ref = Ref.ObjectRef<Any?>()
                x0.e0_2.m(this, DragAndDropLambda(ref, this, event))
                ref.element as DragAndDropTarget?
            } else {
                null
            }
        }
        // Entering a node with none before: the new node gets entered and moved, and secondChild
        // gets exited.
        if (previousNode != null && firstChild == null) {
            val node = previousNode as DragAndDropNode
            node.dispatchDragEntered(event)
            node.dispatchDragMoved(event)
            if (secondChild != null) {
                val node = secondChild as DragAndDropNode
                node.dispatchDragExited(event)
            }
        } else if (previousNode == null && firstChild != null) {
            // Leaving every node: secondChild gets entered and moved, and the node left behind
            // gets exited.
            if (secondChild != null) {
                val node = secondChild as DragAndDropNode
                node.dispatchDragEntered(event)
                node.dispatchDragMoved(event)
            }
            val node = firstChild as DragAndDropNode
            node.dispatchDragExited(event)
        } else if (previousNode != firstChild) {
            // Both are non-null and differ here, so the new node is entered and moved before the
            // old one is exited.
            previousNode?.let {
                val node = it as DragAndDropNode
                node.dispatchDragEntered(event)
                node.dispatchDragMoved(event)
            }
            firstChild?.let {
                val node = it as DragAndDropNode
                node.dispatchDragExited(event)
            }
        } else if (previousNode != null) {
            // Same node as before, so only a move is sent.
            val node = previousNode as DragAndDropNode
            node.dispatchDragMoved(event)
        } else {
            // No node before or now, so moves go to secondChild when it exists.
            if (secondChild != null) {
                val node = secondChild as DragAndDropNode
                node.dispatchDragMoved(event)
            }
        }
        // Stored, even as null, so the next move compares against it.
        this.firstChild = previousNode
    }

    /**
     * secondChild takes precedence, as in dispatchDragEntered; firstChild gets the call only when
     * secondChild is null.
     */
    fun dispatchDragEnded(event: DragAndDropEvent) {
        if (secondChild == null) {
            if (firstChild != null) {
                val node = firstChild as DragAndDropNode
                node.dispatchDragEnded(event)
            }
        } else {
            val node = secondChild as DragAndDropNode
            node.dispatchDragEnded(event)
        }
    }
}
