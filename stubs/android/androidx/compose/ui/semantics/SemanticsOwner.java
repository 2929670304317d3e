// Stand-in for Compose UI's SemanticsOwner (androidx.compose.ui:ui), which no registry reached here
// serves: owns the semantics tree of one compose view.
package androidx.compose.ui.semantics;

public final class SemanticsOwner {
    private final SemanticsNode root;

    public SemanticsOwner(SemanticsNode root) {
        this.root = root;
    }

    public SemanticsNode rootNode() {
        return root;
    }
}
