// Stand-in for Firebase datatransport's WorkScheduler (com.google.android.datatransport:
// transport-runtime), which no registry reached here serves: keeps the uploads asked for, per
// context, with their attempt number; a forced request replaces an earlier one.
package scheduling;

import events.EventContext;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UploadScheduler {
    public final Map<EventContext, Integer> scheduled = new LinkedHashMap<>();

    public synchronized void schedule(EventContext context, int attemptNumber, boolean force) {
        if (force || !scheduled.containsKey(context)) {
            scheduled.put(context, attemptNumber);
        }
    }
}
