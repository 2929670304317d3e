/*
 * First-in, first-out list of ints that ignores add for a value already queued.
 */
package app.prefs;

import java.util.LinkedList;

public final class UniqueIntQueue extends LinkedList<Integer> {
    @Override
    public final boolean add(Integer k) {
        return !this.contains(k) && super.add(k);
    }
}
