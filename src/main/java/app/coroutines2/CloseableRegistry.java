/*
 * Collects AutoCloseables in insertion order under a lock. Any closeable that arrives after the
 * registry is marked closed is closed at once instead of being kept.
 */
package app.coroutines2;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistry {

    public volatile boolean closed;
    public final Object lock = new Object();
    public final LinkedHashMap resources = new LinkedHashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();

    /**
     * Null is ignored; a failure from close is rethrown wrapped in a RuntimeException.
     */
    public static void closeOrThrow(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final void addCloseable(AutoCloseable closeable) {
        Intrinsics.checkNotNullParameter(closeable, "closeable");
        // The volatile flag is read before the lock is taken; adding a duplicate leaves the set
        // unchanged.
        if (this.closed) {
            closeOrThrow(closeable);
            return;
        }
        synchronized (this.lock) {
            this.closeables.add(closeable);
        }
    }
}
