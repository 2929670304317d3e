/*
 * Joins IndexedCallback with Subscription, so one object both maps indexes and can request or
 * cancel.
 */
package app.bridge;

import app.flow.Subscription;

public interface FullCallback extends IndexedCallback, Subscription {
}
