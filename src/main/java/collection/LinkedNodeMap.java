/*
 * A map stored as a doubly linked list of nodes in insertion order, where findNode walks from head
 * comparing keys with equals. Each iterator handed out is recorded, and remove passes the removed
 * node to every recorded iterator before unlinking it. equals, hashCode and toString all walk
 * entries through iterator(), so each of them also registers an iterator. Subclasses may override
 * findNode with a faster lookup.
 */
package collection;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base linked map implementation with doubly-linked node storage.
 * Maintains insertion order; live iterators are notified when a node is removed.
 */
public class LinkedNodeMap implements Iterable {
    public LinkedMapNode head;
    public LinkedMapNode tail;
    /**
     * Keys are the iterators handed out, held weakly so an iterator drops out once nothing else
     * refers to it; values are always Boolean.FALSE.
     */
    public final WeakHashMap iterators;
    public int size;

    public LinkedNodeMap() {
        this.iterators = new WeakHashMap();
        this.size = 0;
    }

    public LinkedMapNode findNode(Object key) {
        LinkedMapNode node = this.head;
        // Calls equals on each stored key, so every stored key must be non-null; returns null when
        // no key matches, including on an empty map.
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    public Object put(Object key, Object value) {
        LinkedMapNode node = this.findNode(key);
        // An existing key is not overwritten: its current value is returned and the map is
        // unchanged; a new key is appended at the tail and null is returned.
        if (node != null) {
            return node.value;
        }

        LinkedMapNode newNode = new LinkedMapNode(key, value);
        this.size++;

        LinkedMapNode currentTail = this.tail;
        if (currentTail == null) {
            this.head = newNode;
            this.tail = newNode;
        } else {
            currentTail.next = newNode;
            newNode.prev = currentTail;
            this.tail = newNode;
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LinkedNodeMap)) {
            return false;
        }

        LinkedNodeMap otherMap = (LinkedNodeMap) other;
        if (this.size != otherMap.size) {
            return false;
        }

        Iterator thisIter = this.iterator();
        Iterator otherIter = otherMap.iterator();

        while (thisIter.hasNext() && otherIter.hasNext()) {
            Map.Entry thisEntry = (Map.Entry) thisIter.next();
            Object otherEntry = otherIter.next();

            // Entries match when both are null or when this entry equals the other; a null on only
            // this side, or unequal entries, ends with false.
            if ((thisEntry != null || otherEntry == null) &&
                    (thisEntry == null || thisEntry.equals(otherEntry))) {
                continue;
            }
            return false;
        }
        // The sizes matched, so this is false only if one iteration yields more entries than the
        // other.
        return !(thisIter.hasNext() || otherIter.hasNext());
    }

    public Object remove(Object key) {
        LinkedMapNode node = this.findNode(key);
        if (node == null) {
            return null;
        }

        // Iterators are told before the links are cleared, so they can still read node.next and
        // node.prev to step past the removed node.
        this.size--;

        // Notify all active iterators
        for (Object obj : this.iterators.keySet()) {
            ((NodeRemovalListener) obj).onNodeRemoved(node);
        }

        // Unlink the node from the list
        LinkedMapNode prev = node.prev;
        // A node without prev is the head, so head moves on to its successor.
        if (prev != null) {
            prev.next = node.next;
        } else {
            this.head = node.next;
        }

        // A node without next is the tail, so tail moves back to its predecessor.
        LinkedMapNode next = node.next;
        if (next != null) {
            next.prev = prev;
        } else {
            this.tail = prev;
        }

        // Clearing the removed node's links stops it from holding on to its former neighbours.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    @Override
    public final int hashCode() {
        // A sum of entry hashes, which does not depend on order even though equals compares in
        // order; equal maps still get equal hashes.
        int hash = 0;
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            hash += entry.hashCode();
        }
        return hash;
    }

    @Override
    public final Iterator iterator() {
        // Each call makes a new iterator spanning head to tail and records it so later removals
        // reach it.
        LinkedMapIterator iter = new LinkedMapIterator(this.head, this.tail, 0);
        this.iterators.put(iter, Boolean.FALSE);
        return iter;
    }

    @Override
    public final String toString() {
        // Entries are joined with ", " inside brackets, with no separator after the last.
        StringBuilder sb = new StringBuilder("[");
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            sb.append(((Map.Entry) iterator.next()).toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
