// Stand-in for Compose UI's SemanticsNode (androidx.compose.ui:ui), which no registry reached here
// serves: one node of the semantics tree, its id and its properties.
package androidx.compose.ui.semantics;

public final class SemanticsNode {
    public final int id;
    public final SemanticsConfiguration config;

    public SemanticsNode(int id, SemanticsConfiguration config) {
        this.id = id;
        this.config = config;
    }
}
