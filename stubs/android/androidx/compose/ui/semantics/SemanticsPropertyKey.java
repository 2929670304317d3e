// Stand-in for Compose UI's SemanticsPropertyKey (androidx.compose.ui:ui), which no registry reached
// here serves: the named key of one semantics property.
package androidx.compose.ui.semantics;

public final class SemanticsPropertyKey {
    public final String name;

    public SemanticsPropertyKey(String name) {
        this.name = name;
    }
}
