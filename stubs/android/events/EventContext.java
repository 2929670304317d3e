// Stand-in for Firebase datatransport's TransportContext (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves: the backend and priority events go by.
package events;

public final class EventContext {
    public final String backendName;
    public final int priority;

    public EventContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
