package qa;

/** Stand-in for Java-WebSocket's AbstractWebSocket (the server or client whose connections are swept). */
public class a_2 {
}
