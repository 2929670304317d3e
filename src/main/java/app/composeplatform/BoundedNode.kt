package app.composeplatform

import androidx.compose.ui.semantics.SemanticsNode

/** A semantics node as one check found it on screen. */
class BoundedNode(val node: SemanticsNode)
