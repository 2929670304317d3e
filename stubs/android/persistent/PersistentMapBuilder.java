// Stand-in for the builder of the persistent composition-local map (shrunk into persistent):
// starts from a map's entries and builds a new map, leaving the first unchanged.
package persistent;

import java.util.HashMap;

public final class PersistentMapBuilder {
    private final HashMap<Object, Object> entries;

    public PersistentMapBuilder(PersistentMap map) {
        entries = new HashMap<>(map.entries);
    }

    public void set(Object key, Object value) {
        entries.put(key, value);
    }

    public PersistentMap build() {
        return new PersistentMap(new HashMap<>(entries));
    }
}
