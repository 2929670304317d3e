package app.capture

import android.os.Build
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsNode
import app.collections.IntObjectMap
import app.composeplatform.BoundedNode
import app.composeplatform.NodeSnapshot

/**
 * Reports a compose view's semantics to Android's content capture (API 29 and up): a replaced root
 * node, and a node's text when it changes. DispatchRunnable kind 4 runs one check.
 */
class SemanticsTracker(val view: AndroidComposeView) {
    /** Set while a check is queued. */
    var checkScheduled = false

    /** Snapshots of the nodes the last check saw, by id. */
    val previousNodes = IntObjectMap()
    var previousRoot = NodeSnapshot(view.semanticsOwner.rootNode(), currentNodes())

    private val session get() = if (Build.VERSION.SDK_INT >= 29) view.contentCaptureSession else null

    fun isActive() = session != null

    /** The view's nodes, by id. */
    fun currentNodes() = IntObjectMap().apply { view.semanticsOwner.rootNode().let { j(it.id, BoundedNode(it)) } }

    /** Reports root as appeared when it replaced the previous root. */
    fun processNodeChanges(root: SemanticsNode, previous: NodeSnapshot) {
        val session = session ?: return
        if (root.id != previous.id) {
            session.notifyViewAppeared(session.newVirtualViewStructure(view.autofillId, root.id.toLong()))
        }
    }

    /** Reports the previous root as gone when root replaced it. */
    fun processSubtreeChanges(root: SemanticsNode, previous: NodeSnapshot) {
        if (root.id != previous.id) session?.notifyViewsDisappeared(view.autofillId, longArrayOf(previous.id.toLong()))
    }

    /** Reports node id's new text. */
    fun updateText(id: Int, text: String) {
        session?.let { it.notifyViewTextChanged(it.newAutofillId(view.autofillId, id.toLong()), text) }
    }
}
