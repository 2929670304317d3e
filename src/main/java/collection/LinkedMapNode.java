package collection;

import java.util.Map;

/**
 * One entry of a LinkedNodeMap, linked to its neighbours in insertion order.
 */
public final class LinkedMapNode implements Map.Entry {
    public final Object key;
    public final Object value;
    public LinkedMapNode next;
    public LinkedMapNode prev;

    public LinkedMapNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedMapNode)) {
            return false;
        }
        LinkedMapNode entry = (LinkedMapNode) obj;
        return key.equals(entry.key) && value.equals(entry.value);
    }

    @Override
    public int hashCode() {
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
