package va;

/** Stand-in for Java-WebSocket's WebSocketServer, the AbstractWebSocket that DelayedLoginTask's sweep casts to. */
public class f_2 extends qa.a_2 {
}
