// Stand-in for Firebase datatransport's ClientMetrics (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves: dropped events per log source.
package reports;

import java.util.Map;

public final class DroppedEventsReport {
    public final Map<String, Long> droppedBySource;

    public DroppedEventsReport(Map<String, Long> droppedBySource) {
        this.droppedBySource = droppedBySource;
    }
}
