/*
 * Keeps a key-to-node HashMap alongside the inherited linked list, and put and remove keep that
 * index and the list in step. The base class's remove finds its node through the overridden
 * findNode, so the order of steps in remove matters.
 */
package collection;

import java.util.HashMap;

/**
 * HashMap-indexed linked map implementation.
 * Maintains insertion order with doubly-linked nodes and hash index for O(1) lookup.
 */
public final class IndexedLinkedMap extends LinkedNodeMap {
    public final HashMap index = new HashMap();

    @Override
    public final LinkedMapNode findNode(Object key) {
        Object obj = this.index.get(key);
        return (LinkedMapNode)obj;
    }

    @Override
    public final Object put(Object key, Object value) {
        LinkedMapNode existingNode = this.findNode(key);
        if (existingNode != null) {
            // As in the base class, put never replaces a value: an existing key keeps its old
            // value, which is returned.
            return existingNode.value;
        }

        HashMap index = this.index;
        LinkedMapNode newNode = new LinkedMapNode(key, value);
        size++;

        LinkedMapNode currentTail = tail;
        if (currentTail == null) {
            head = newNode;
            tail = newNode;
        } else {
            currentTail.next = newNode;
            newNode.prev = currentTail;
            tail = newNode;
        }

        index.put(key, newNode);
        return null;
    }

    @Override
    public final Object remove(Object key) {
        // The base remove looks the node up through this class's findNode, so the index entry must
        // still be present; dropping it first would make that lookup fail and leave the node
        // linked.
        Object value = super.remove(key);
        this.index.remove(key);
        return value;
    }
}
