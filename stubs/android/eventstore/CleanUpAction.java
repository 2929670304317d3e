// Stand-in for Firebase datatransport's SQLiteEventStore clean-up (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves: deletes the events older than the cutoff
// and answers how many went.
package eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class CleanUpAction implements DatabaseFunction {
    private final EventDatabase store;
    private final long cutoff;

    public CleanUpAction(EventDatabase store, long cutoff) {
        this.store = store;
        this.cutoff = cutoff;
    }

    @Override
    public Object apply(Object db) {
        return ((SQLiteDatabase) db).delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
    }
}
