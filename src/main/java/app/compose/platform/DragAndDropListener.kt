/*
 * Turns Android view drag events into calls on one root DragAndDropNode. On drag start, a visitor
 * checks the root and then walks its descendants, and the listener reports whether any visit set
 * the accepted flag; after that, each node in dragTargets is told the drag began. Enter, location
 * and exit events go straight to the root, and a drop returns the root's own answer. Drag end runs
 * a second traversal and then empties dragTargets.
 */
package app.compose.platform

import android.view.DragEvent
import android.view.View
import androidx.collection.ArraySet
import androidx.compose.ui.platform.`DragAndDropModifierOnDragListener$modifier$1`
import app.dragdrop.DragAndDropEvent
import app.dragdrop.DragAndDropNode
import app.dragdrop.DragAndDropTarget
import dragdrop.DragAndDropVisitor
import kotlin.jvm.internal.Ref
import node.TraverseDescendantsAction
import node.traverseDescendants

class DragAndDropListener : View.OnDragListener, DragAndDropTarget {
    val dragState = DragAndDropNode()

    /**
     * Nodes that are told when a drag starts.
     */
    val dragTargets = ArraySet<DragAndDropNode>()

    /**
     * Holds a reference to this listener so the modifier can reach the same root and target set.
     */
    val modifierOnDragListener = `DragAndDropModifierOnDragListener$modifier$1`(this)

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val scope = DragAndDropEvent(event)
        var handled = false
        // Actions not listed here leave handled false.
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // Visit the root first, then its descendants while the visitor asks to continue
                val accepted = Ref.BooleanRef()
                val visitor = DragAndDropVisitor(scope, dragState, accepted, 0)
                // Descendants are visited only when the root's visit asks to continue; otherwise
                // only the root is checked.
                if (visitor.invoke(dragState) == TraverseDescendantsAction.ContinueTraversal) {
                    traverseDescendants(dragState, visitor)
                }
                handled = accepted.element
                // Targets are notified after the traversal, so any node placed in dragTargets
                // during it also receives dispatchDragStarted.
                for (target in dragTargets) {
                    target.dispatchDragStarted(scope)
                }
            }
            DragEvent.ACTION_DRAG_ENTERED -> dragState.dispatchDragEntered(scope)
            DragEvent.ACTION_DRAG_LOCATION -> dragState.dispatchDragMoved(scope)
            DragEvent.ACTION_DRAG_EXITED -> dragState.dispatchDragExited(scope)
            DragEvent.ACTION_DROP -> handled = dragState.dispatchDrop(scope)
            DragEvent.ACTION_DRAG_ENDED -> {
                // The end traversal never touches handled, so ACTION_DRAG_ENDED always returns
                // false.
                val visitor = androidx.collection.ChatLiveDataCallback(scope, 6)
                if (visitor.invoke(dragState) == TraverseDescendantsAction.ContinueTraversal) {
                    traverseDescendants(dragState, visitor)
                }
                // Clearing after the traversal means a target must be added again to hear about
                // the next drag.
                dragTargets.clear()
            }
        }
        return handled
    }
}
