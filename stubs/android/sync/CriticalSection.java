// Stand-in for Firebase datatransport's SynchronizationGuard.CriticalSection
// (com.google.android.datatransport:transport-runtime), which no registry reached here serves:
// work run while the event store is held.
package sync;

public interface CriticalSection {
    Object execute();
}
