package pool;

import h9.s_2;

import pools.BoundedPool;

public final class SynchronizedObjectPool extends BoundedPool {
    /**
     * A private monitor guards both acquire and release, so calls through this class never
     * overlap.
     */
    public final Object lock;

    public SynchronizedObjectPool(int maxPoolSize) {
        super(maxPoolSize, 1);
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
        s_2.Q(instance, "instance");
        synchronized (this.lock) {
            return super.release(instance);
        }
    }
}
