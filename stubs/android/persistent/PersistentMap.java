// Stand-in for Compose runtime's persistent composition-local map (kotlinx.collections.immutable
// copy shrunk into persistent): an unchangeable map from locals to their states.
package persistent;

import java.util.Collections;
import java.util.Map;
import runtime.CompositionLocalMap;

public final class PersistentMap implements CompositionLocalMap {
    public static final PersistentMap EMPTY = new PersistentMap(Collections.emptyMap());

    final Map<Object, Object> entries;

    PersistentMap(Map<Object, Object> entries) {
        this.entries = entries;
    }

    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    public Object get(Object key) {
        return entries.get(key);
    }
}
