package streams;

import app.flow.Subscriber;

/**
 * A source of items of type T that hands each new subscriber its own Subscription.
 */
public interface Publisher<T> {
    void subscribe(Subscriber subscriber);
}
