// Stand-in for Firebase datatransport's WorkInitializer (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves: the store whose pending contexts get
// scheduled, the scheduler they go to and the executor the scheduling runs on.
package scheduling;

public final class WorkStarter {
    public final Object eventStore;
    public final Object scheduler;
    public final Object executor;

    public WorkStarter(Object eventStore, Object scheduler, Object executor) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.executor = executor;
    }
}
