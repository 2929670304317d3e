// Stand-in for Firebase datatransport's ClientMetrics.Builder (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves: adds up dropped events per log source.
package collect;

import java.util.HashMap;
import java.util.Map;

public final class MetricsAccumulator {
    public final Map<String, Long> droppedBySource;

    public MetricsAccumulator(int expectedSources) {
        droppedBySource = new HashMap<>(expectedSources);
    }

    public void add(String logSource, long dropped) {
        Long total = droppedBySource.get(logSource);
        droppedBySource.put(logSource, total == null ? dropped : total + dropped);
    }
}
