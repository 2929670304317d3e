package app.dialogs;

/**
 * The owner told when an order was marked delivered (see OrderStatusCallback).
 */
public interface CompletedOrderListener {
}
