// Stand-in for Compose runtime's SlotWriter (shrunk into app.ui): a group table of 5 ints a group
// (offset 2 the parent group, 3 the group's size counting itself), stored without a gap.
package app.ui;

public final class SlotWriter {
    public final int[] groups;
    /** The group the writer stands at, and the group that holds it (-1 at the root). */
    public int currentGroup;
    public int parent = -1;

    public SlotWriter(int[] groups) {
        this.groups = groups;
    }

    /** With no gap in the table a group's index is its address. */
    public int groupIndexToAddress(int index) {
        return index;
    }

    public int getCurrentGroupEnd() {
        return parent < 0 ? groups.length / 5 : parent + groups[parent * 5 + 3];
    }

    public void skipToGroupEnd() {
        currentGroup = getCurrentGroupEnd();
    }

    /** Leaves the parent group: the writer stands after it, inside its own parent. */
    public void endGroup() {
        currentGroup = getCurrentGroupEnd();
        parent = groups[parent * 5 + 2];
    }
}
