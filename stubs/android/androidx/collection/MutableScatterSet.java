// Stand-in for androidx.collection's MutableScatterSet (collection 1.4+; the build serves 1.1.0):
// a mutable set, with only what the app calls.
package androidx.collection;

import java.util.HashSet;

public final class MutableScatterSet<E> {
    private final HashSet<E> elements = new HashSet<>();

    /** Adds element; false when it was already there. */
    public boolean add(E element) {
        return elements.add(element);
    }
}
