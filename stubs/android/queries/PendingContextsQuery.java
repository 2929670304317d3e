// Stand-in for Firebase datatransport's SQLiteEventStore.loadActiveContexts
// (com.google.android.datatransport:transport-runtime), which no registry reached here serves: the
// contexts that still have stored events, at most limit of them.
package queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import eventstore.DatabaseFunction;
import events.EventContext;
import java.util.ArrayList;
import java.util.List;

public final class PendingContextsQuery implements DatabaseFunction {
    private final int limit;

    public PendingContextsQuery(int limit) {
        this.limit = limit;
    }

    @Override
    public Object apply(Object db) {
        List<EventContext> contexts = new ArrayList<>();
        try (Cursor cursor = ((SQLiteDatabase) db).rawQuery(
                "SELECT DISTINCT backend_name, priority FROM events LIMIT ?",
                new String[]{String.valueOf(limit)})) {
            while (cursor.moveToNext()) {
                contexts.add(new EventContext(cursor.getString(0), cursor.getInt(1)));
            }
        }
        return contexts;
    }
}
