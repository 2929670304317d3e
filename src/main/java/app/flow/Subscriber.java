/*
 * Callbacks for a flow consumer: the subscription handoff, each item, an error, and completion.
 */
package app.flow;

public interface Subscriber {
    void onError(Throwable error);

    void onNext(Object obj);

    void onSubscribe(Subscription subscription);

    void onComplete();
}
