package ra;

/** Stand-in for Java-WebSocket's PingFrame. */
public class c_2 {
}
