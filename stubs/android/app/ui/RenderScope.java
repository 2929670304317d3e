// Stand-in for Compose runtime's Applier (shrunk into app.ui): walks the node tree as the slot
// writer leaves node groups.
package app.ui;

public interface RenderScope {
    /** Makes the current node's parent the current node. */
    void up();
}
