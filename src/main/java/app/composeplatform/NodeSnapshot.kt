package app.composeplatform

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import app.collections.IntObjectMap

/**
 * A node's id and a copy of its properties as one check saw them, for the next check to compare
 * against. currentNodes is that check's node map (Compose keeps the node's children found there;
 * these nodes have none).
 */
class NodeSnapshot(node: SemanticsNode, currentNodes: IntObjectMap) {
    val id = node.id
    val config = SemanticsConfiguration().also { it.props.putAll(node.config.props) }
}
