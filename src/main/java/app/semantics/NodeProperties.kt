package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey

/** Keys of the semantics properties the app reads. */
object NodeProperties {
    /** The node's text, a list of AnnotatedText. */
    @JvmField
    val TEXT = SemanticsPropertyKey("Text")
}
