// Stand-in for Firebase datatransport's SQLiteEventStore.Function (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves: work on the store's database or a cursor.
package eventstore;

public interface DatabaseFunction {
    Object apply(Object value);
}
