// Stand-in for Firebase datatransport's SQLiteEventStore metrics reset (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves: after the client metrics were sent,
// their dropped-event counts are cleared. Action 0 is that reset, the only one used.
package eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class StoreAction implements DatabaseFunction {
    private final EventDatabase store;
    private final int action;

    public StoreAction(EventDatabase store, int action) {
        this.store = store;
        this.action = action;
    }

    @Override
    public Object apply(Object db) {
        if (action != 0) {
            throw new IllegalArgumentException("Unknown store action " + action);
        }
        ((SQLiteDatabase) db).delete("log_event_dropped", null, null);
        return null;
    }
}
