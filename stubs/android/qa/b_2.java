package qa;

/** Stand-in for Java-WebSocket's WebSocket connection type, as DelayedLoginTask's lost-connection sweep names it. */
public interface b_2 {
}
