// Stand-in for Firebase datatransport's SQLiteEventStore (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves. The events and dropped-event counts are
// kept in an in-memory SQLite database; runInTransaction runs one function inside a transaction.
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class EventDatabase {
    public interface Clock {
        long now();
    }

    public static final class Config {
        public final long cleanUpAge;

        public Config(long cleanUpAge) {
            this.cleanUpAge = cleanUpAge;
        }
    }

    public final SQLiteDatabase database = SQLiteDatabase.create(null);
    public final Clock clock;
    public final Config config;

    public EventDatabase(Clock clock, Config config) {
        this.clock = clock;
        this.config = config;
        database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, timestamp_ms INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL,"
                + " reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL)");
    }

    public Object runInTransaction(DatabaseFunction function) {
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public static Object withCursor(Cursor cursor, DatabaseFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
