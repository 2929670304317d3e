/*
 * Handle a subscriber uses to request a number of items or to stop receiving them.
 */
package app.flow;

public interface Subscription {
    void cancel();

    void request(long count);
}
