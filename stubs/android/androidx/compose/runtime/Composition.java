// Stand-in for Compose runtime's Composition (androidx.compose.runtime), which no registry reached
// here serves: the one member the app calls.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public interface Composition {
    /** Replaces the composition's content with a composable (composer, changed) lambda. */
    void setContent(Function2<?, ?, ?> content);
}
