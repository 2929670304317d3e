package app.listeners;

/**
 * The new-order screen as the phone search results see it: a tapped result is handed back to
 * the screen that implements this, which fills the customer fields from it.
 */
public interface OrderView {
}
