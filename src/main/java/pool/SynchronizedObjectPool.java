/*
 * A fixed-capacity SimplePool whose acquire and release each run under one private lock, so calls
 * from different threads are serialized.
 */
package pool;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.util.Pools;

public final class SynchronizedObjectPool extends Pools.SimplePool<Object> {
    public final Object lock;

    public SynchronizedObjectPool(int maxPoolSize) {
        super(maxPoolSize);
        this.lock = new Object();
    }

    @Override
    public Object acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(Object instance) {
        // A null instance fails this check before the lock is taken.
        Intrinsics.checkNotNullParameter(instance, "instance");
        synchronized (this.lock) {
            return super.release(instance);
        }
    }
}
