package publish;

import app.flow.Subscriber;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One subscriber's handle on a shared connection. The value is its outstanding demand;
 * Long.MIN_VALUE marks it cancelled. parent is the connection it joined, null until then.
 */
public final class Subscription extends AtomicLong implements app.flow.Subscription {
    public final Subscriber downstream;
    public volatile Inner parent;

    public Subscription(Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public void request(long count) {
        if (count <= 0) {
            return;
        }
        while (true) {
            long current = get();
            if (current == Long.MIN_VALUE) {
                return;
            }
            long next = current + count < 0 ? Long.MAX_VALUE : current + count;
            if (compareAndSet(current, next)) {
                break;
            }
        }
        Inner inner = parent;
        if (inner != null) {
            inner.drain();
        }
    }

    @Override
    public void cancel() {
        if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
            Inner inner = parent;
            if (inner != null) {
                inner.remove(this);
                inner.drain();
            }
        }
    }
}
