// Stand-in for Compose UI's SemanticsConfiguration (androidx.compose.ui:ui), which no registry
// reached here serves: a node's semantics properties by key, iterated as entries.
package androidx.compose.ui.semantics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SemanticsConfiguration implements Iterable<Map.Entry<SemanticsPropertyKey, Object>> {
    public final Map<SemanticsPropertyKey, Object> props = new LinkedHashMap<>();

    @Override
    public Iterator<Map.Entry<SemanticsPropertyKey, Object>> iterator() {
        return props.entrySet().iterator();
    }
}
