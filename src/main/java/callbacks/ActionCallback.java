package callbacks;

/**
 * Told when an action on an order went through, so the screen reloads what it shows.
 */
public interface ActionCallback {
    void onRefresh();
}
