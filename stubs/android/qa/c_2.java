package qa;

import java.util.Collection;

/** Stand-in for Java-WebSocket's WebSocketImpl: close(code, message, remote), sendFrame(frames), its ping frame. */
public class c_2 implements b_2 {
    public static Object h;
    public ra.c_2 g;
    public boolean closed;
    public int sentFrames;

    public void a(int code, String message, boolean remote) {
        closed = true;
    }

    public void c(Collection<?> frames) {
        sentFrames += frames.size();
    }
}
