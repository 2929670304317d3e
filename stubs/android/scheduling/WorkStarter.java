// Stand-in for Firebase datatransport's WorkInitializer (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves: the store whose pending contexts get
// scheduled and the scheduler they go to.
package scheduling;

public final class WorkStarter {
    public final Object eventStore;
    public final Object scheduler;

    public WorkStarter(Object eventStore, Object scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
