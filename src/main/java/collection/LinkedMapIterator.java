package collection;

import java.util.Iterator;

/**
 * Walks the nodes from start to expectedEnd (mode 0 forward along next, otherwise backward along
 * prev) and stays valid when nodes are removed meanwhile.
 */
public final class LinkedMapIterator implements Iterator, NodeRemovalListener {
    public LinkedMapNode nextNode;
    public LinkedMapNode expectedEnd;
    public final int mode;

    public LinkedMapIterator(LinkedMapNode start, LinkedMapNode expectedEnd, int mode) {
        this.nextNode = start;
        this.expectedEnd = expectedEnd;
        this.mode = mode;
    }

    private LinkedMapNode forward(LinkedMapNode node) {
        return mode == 0 ? node.next : node.prev;
    }

    private LinkedMapNode backward(LinkedMapNode node) {
        return mode == 0 ? node.prev : node.next;
    }

    private LinkedMapNode following() {
        if (nextNode == expectedEnd || expectedEnd == null) {
            return null;
        }
        return forward(nextNode);
    }

    @Override
    public boolean hasNext() {
        return nextNode != null;
    }

    @Override
    public Object next() {
        LinkedMapNode result = nextNode;
        nextNode = following();
        return result;
    }

    @Override
    public void onNodeRemoved(LinkedMapNode node) {
        if (expectedEnd == node && node == nextNode) {
            nextNode = null;
            expectedEnd = null;
        }
        if (expectedEnd == node) {
            expectedEnd = backward(expectedEnd);
        }
        if (nextNode == node) {
            nextNode = following();
        }
    }
}
