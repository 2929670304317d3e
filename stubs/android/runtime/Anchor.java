// Stand-in for Compose runtime's Anchor (shrunk into runtime): a group's location in the slot
// table; a negative location counts back from the end of the table.
package runtime;

public final class Anchor {
    public int loc;

    public Anchor(int loc) {
        this.loc = loc;
    }
}
