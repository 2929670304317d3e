package pool;

/** A pool of reusable objects. */
public interface ObjectPool {
    /**
     * acquire hands out an instance; release offers one back and reports a boolean.
     */
    public Object acquire();

    public boolean release(final Object instance);
}
