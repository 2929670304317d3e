package publish;

import app.flow.Subscriber;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One shared connection to an upstream source. Each item it receives goes to every current
 * subscriber, and only once all of them have demand for it. current is the slot the connection is
 * kept in and is cleared when it ends; bufferSize is how many items it asks upstream for ahead.
 */
public final class Inner implements Subscriber {
    public static final Subscription[] EMPTY = new Subscription[0];
    public static final Subscription[] TERMINATED = new Subscription[0];

    public final AtomicReference<Subscription[]> subscribers = new AtomicReference<>(EMPTY);
    private final AtomicReference<Inner> current;
    private final int bufferSize;
    private final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
    private final AtomicInteger wip = new AtomicInteger();
    private volatile app.flow.Subscription upstream;
    private volatile boolean done;
    private volatile boolean disposed;
    private Throwable error;

    public Inner(AtomicReference<Inner> current, int bufferSize) {
        this.current = current;
        this.bufferSize = bufferSize;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void remove(Subscription subscription) {
        while (true) {
            Subscription[] array = subscribers.get();
            int index = -1;
            for (int i = 0; i < array.length; i++) {
                if (array[i] == subscription) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return;
            }
            Subscription[] updated = new Subscription[array.length - 1];
            System.arraycopy(array, 0, updated, 0, index);
            System.arraycopy(array, index + 1, updated, index, array.length - index - 1);
            if (subscribers.compareAndSet(array, updated)) {
                return;
            }
        }
    }

    @Override
    public void onSubscribe(app.flow.Subscription subscription) {
        upstream = subscription;
        subscription.request(bufferSize);
    }

    @Override
    public void onNext(Object obj) {
        queue.offer(obj);
        drain();
    }

    @Override
    public void onError(Throwable throwable) {
        error = throwable;
        done = true;
        drain();
    }

    @Override
    public void onComplete() {
        done = true;
        drain();
    }

    /**
     * Emits queued items while every live subscriber has demand, then, once upstream is done and
     * the queue empty, ends every subscriber. Only one thread drains at a time.
     */
    public void drain() {
        if (wip.getAndIncrement() != 0) {
            return;
        }
        int missed = 1;
        while (true) {
            while (true) {
                Subscription[] array = subscribers.get();
                if (array == TERMINATED) {
                    break;
                }
                boolean empty = queue.isEmpty();
                if (done && empty) {
                    disposed = true;
                    current.compareAndSet(this, null);
                    for (Subscription s : subscribers.getAndSet(TERMINATED)) {
                        if (s.get() != Long.MIN_VALUE) {
                            if (error != null) {
                                s.downstream.onError(error);
                            } else {
                                s.downstream.onComplete();
                            }
                        }
                    }
                    break;
                }
                if (empty || array.length == 0) {
                    break;
                }
                long demand = Long.MAX_VALUE;
                for (Subscription s : array) {
                    long r = s.get();
                    if (r != Long.MIN_VALUE) {
                        demand = Math.min(demand, r);
                    }
                }
                if (demand == 0) {
                    break;
                }
                Object item = queue.poll();
                for (Subscription s : array) {
                    if (s.get() != Long.MIN_VALUE) {
                        s.downstream.onNext(item);
                        s.decrementAndGet();
                    }
                }
                app.flow.Subscription s = upstream;
                if (s != null) {
                    s.request(1);
                }
            }
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }
}
