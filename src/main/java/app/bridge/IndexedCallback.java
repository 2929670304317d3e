/*
 * Extends IndexMapper with mapIndex, an int-to-int mapping that implementers supply.
 */
package app.bridge;

public interface IndexedCallback extends IndexMapper {
    int mapIndex(int index);
}
