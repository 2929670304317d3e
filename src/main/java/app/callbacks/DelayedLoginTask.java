/*
 * A TimerTask whose constructor sets type 0, so when the timer fires run hands the stored string
 * to the login activity's postMessage. run reads type, target and extra, which are final and set
 * once in the constructor. Its other branch expects target to be an ArrayList of WebSocket and
 * extra a WebSocketServer.
 */
package app.callbacks;

import com.velsalor.dispatch.activities.LoginActivity;

import org.java_websocket.AbstractWebSocket;
import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.framing.PingFrame;
import org.java_websocket.server.WebSocketServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TimerTask;

public final class DelayedLoginTask extends TimerTask {
    public final int type;
    public final Object target;
    public final Object extra;

    /**
     * Fixes type to 0, so a task made here always takes the postMessage branch in run. str is
     * passed on as given.
     */
    public DelayedLoginTask(LoginActivity loginActivity, String str) {
        this.type = 0;
        this.target = loginActivity;
        this.extra = str;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object extra = this.extra;
        switch (type) {
            case 0:
                ((LoginActivity) this.target).postMessage((String) extra);
                return;
            // The casts below throw ClassCastException unless target is an ArrayList of WebSocket
            // and extra is a WebSocketServer.
            default: {
                // closes connections that stopped answering and pings the others
                ((ArrayList) this.target).clear();
                ArrayList connections = (ArrayList) this.target;
                AbstractWebSocket webSocket = (AbstractWebSocket) extra;
                ((WebSocketServer) webSocket).getClass();
                connections.addAll(Collections.singletonList(null));
                long currentTimeMillis = System.currentTimeMillis();
                webSocket.getClass();
                // limit is the time 90000 ms (90 seconds) before now.
                long limit = currentTimeMillis - 90000;
                for (WebSocket connection : (ArrayList<WebSocket>) this.target) {
                    if (connection instanceof WebSocketImpl) {
                        WebSocketImpl socketConnection = (WebSocketImpl) connection;
                        socketConnection.getClass();
                        if (0L < limit) {
                            socketConnection.closeConnection(1006, "", false);
                            continue;
                        }
                        // a new PingFrame each time: the connection's own ping frame is not public
                        socketConnection.sendFrame(Collections.singletonList(new PingFrame()));
                    }
                }
                ((ArrayList) this.target).clear();
                return;
            }
        }
    }
}
