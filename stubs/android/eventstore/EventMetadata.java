// Stand-in for Firebase datatransport's event metadata row (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves: one name/value pair of an event.
package eventstore;

public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
