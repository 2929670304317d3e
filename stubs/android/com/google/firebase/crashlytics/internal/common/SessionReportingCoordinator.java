// Stand-in for Crashlytics' SessionReportingCoordinator (com.google.firebase:firebase-crashlytics),
// which no registry reached here serves. a: handles the end of a report upload; the report (the
// task's result) is no longer pending once it was sent, and the outcome says whether it was.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import java.util.HashSet;
import java.util.Set;

public final class SessionReportingCoordinator {
    private final Set<Object> pendingReports = new HashSet<>();

    public static boolean a(SessionReportingCoordinator coordinator, Task<?> task) {
        if (!task.isSuccessful()) {
            return false;
        }
        coordinator.pendingReports.remove(task.getResult());
        return true;
    }
}
