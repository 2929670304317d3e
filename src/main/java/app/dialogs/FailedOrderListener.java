package app.dialogs;

/**
 * The owner told when an order was stored as failed (see OrderStatusCallback).
 */
public interface FailedOrderListener {
}
