package collection;

/**
 * Told about a node before it is unlinked from its map.
 */
public interface NodeRemovalListener {
    void onNodeRemoved(LinkedMapNode node);
}
