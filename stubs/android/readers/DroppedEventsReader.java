// Stand-in for Firebase datatransport's SQLiteEventStore.loadClientMetrics reader
// (com.google.android.datatransport:transport-runtime), which no registry reached here serves: reads
// (log_source, reason, events_dropped_count) rows, keeps each source's counts by reason in the map and
// totals them into a report.
package readers;

import android.database.Cursor;
import collect.MetricsAccumulator;
import eventstore.DatabaseFunction;
import eventstore.EventDatabase;
import java.util.HashMap;
import java.util.Map;
import reports.DroppedEventsReport;

public final class DroppedEventsReader implements DatabaseFunction {
    private final EventDatabase store;
    private final Map<Object, Object> countsBySource;
    private final MetricsAccumulator accumulator;
    private final int columns;

    public DroppedEventsReader(EventDatabase store, Map<Object, Object> countsBySource,
            MetricsAccumulator accumulator, int columns) {
        this.store = store;
        this.countsBySource = countsBySource;
        this.accumulator = accumulator;
        this.columns = columns;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        if (cursor.getColumnCount() < columns) {
            throw new IllegalArgumentException("Expected " + columns + " columns");
        }
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            Map<Integer, Long> byReason = (Map<Integer, Long>) countsBySource.get(source);
            if (byReason == null) {
                byReason = new HashMap<>();
                countsBySource.put(source, byReason);
            }
            byReason.put(cursor.getInt(1), cursor.getLong(2));
            accumulator.add(source, cursor.getLong(2));
        }
        return new DroppedEventsReport(accumulator.droppedBySource);
    }
}
