// Stand-in for Firebase datatransport's executor and SynchronizationGuard pair
// (com.google.android.datatransport:transport-runtime), which no registry reached here serves: runs a
// critical section on its executor while holding the store's guard.
package sync;

import java.util.concurrent.Executor;

public final class TaskExecutor {
    private final Executor executor;
    private final Object guard = new Object();

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public void execute(CriticalSection section) {
        executor.execute(() -> {
            synchronized (guard) {
                section.execute();
            }
        });
    }
}
