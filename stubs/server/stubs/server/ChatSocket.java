// Stand-in for the app's chat server: a socket.io server (netty-socketio) relaying messages between the users of a
// room. Clients connect with a dispatcher access token (auth {token}, query "token" or Authorization header) and are
// then dispatcher_<id> (drivers are carrier_<id>). Events taken, answered through the ack if one is asked for: rooms,
// join {roomId}, message {roomId, message, messageType, msgTrackingId}, typing {roomId, typing}, seen {roomId,
// messageId}, reaction {roomId, messageId, emoji}. Events sent: room_history, message, message_confirm, typing, seen,
// reaction, chat_error.
package stubs.server;

import com.corundumstudio.socketio.*;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.*;

import java.util.*;

import static stubs.server.Store.*;

final class ChatSocket {
    interface Event { JsonObject run(SocketIOClient client, String ref, JsonObject body); }

    final int port;
    private final SocketIOServer io;
    private final Store store;
    private final ObjectMapper mapper = new ObjectMapper();

    ChatSocket(StubServer server, int port) {
        this.port = port;
        // Tests mark the JVM "Dalvik" for OkHttp; netty would take that for Android (Java 6) and drop its answers: it
        // starts seeing the JVM it runs on.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "OpenJDK");
        this.store = server.store;
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true); // tests start it again on the same port at once
        io = new SocketIOServer(c);
        io.getNamespace("").addAuthTokenListener((auth, client) -> server.userFor(token(client.getHandshakeData())) != null
                ? AuthTokenResult.AuthTokenResultSuccess : new AuthTokenResult(false, Map.of("message", "Unauthorized")));
        io.addConnectListener(client -> connect(server, client));
        on("rooms", (cl, ref, b) -> {
            JsonObject all = obj("roomHistory", store.roomsOf(ref));
            cl.sendEvent("room_history", node(all));
            return all;
        });
        on("join", (cl, ref, b) -> {
            JsonObject r = store.room(str(b, "roomId"), ref);
            cl.joinRoom(str(r, "roomId"));
            return r;
        });
        on("message", (cl, ref, b) -> {
            JsonObject r = store.room(str(b, "roomId"), ref);
            if (blank(str(b, "message"))) throw new Fail(400, "Message is empty");
            JsonObject m = store.message(r, ref, str(b, "message"), str(b, "messageType"), str(b, "msgTrackingId"), System.currentTimeMillis());
            r.getAsJsonArray("chatMessages").add(m);
            io.getRoomOperations(str(r, "roomId")).sendEvent("message", cl, node(m));
            JsonObject confirm = obj("errorMessage", null, "message", m, "received", true, "msgTrackingId", str(b, "msgTrackingId"));
            cl.sendEvent("message_confirm", node(confirm));
            return confirm;
        });
        on("typing", (cl, ref, b) -> {
            String room = str(store.room(str(b, "roomId"), ref), "roomId");
            io.getRoomOperations(room).sendEvent("typing", cl, node(obj("roomId", room, "senderReferenceId", ref, "typing", !b.has("typing") || is(b, "typing"))));
            return null;
        });
        on("seen", (cl, ref, b) -> {
            JsonObject r = store.room(str(b, "roomId"), ref);
            long upTo = b.has("messageId") ? id(b, "messageId") : Long.MAX_VALUE;
            for (JsonObject m : list(r.get("chatMessages"))) if (!ref.equals(str(m, "senderReferenceId")) && id(m, "messageId") <= upTo) m.addProperty("seen", true);
            return send(r, "seen", obj("roomId", str(r, "roomId"), "messageId", b.get("messageId"), "referenceId", ref));
        });
        on("reaction", (cl, ref, b) -> {
            JsonObject r = store.room(str(b, "roomId"), ref);
            JsonObject m = list(r.get("chatMessages")).stream().filter(x -> b.has("messageId") && id(x, "messageId") == id(b, "messageId")).findFirst()
                    .orElseThrow(() -> new Fail(404, "Message not found"));
            String emoji = str(b, "emoji");
            JsonArray all = m.getAsJsonArray("reactions");
            JsonObject mine = list(all).stream().filter(x -> ref.equals(str(x, "userId"))).findFirst().orElse(null);
            if (mine != null) all.remove(mine);
            if (emoji != null && (mine == null || !emoji.equals(str(mine, "emoji")))) all.add(obj("emoji", emoji, "userId", ref));
            return send(r, "reaction", m);
        });
        try { io.start(); } finally { System.setProperty("java.vm.name", vm); }
    }

    void stop() { io.stop(); }

    private JsonNode node(JsonElement e) {
        try { return mapper.readTree(GSON.toJson(e)); } catch (Exception x) { throw new IllegalStateException(x); }
    }

    private JsonObject send(JsonObject room, String event, JsonObject data) {
        io.getRoomOperations(str(room, "roomId")).sendEvent(event, node(data));
        return data;
    }

    private void on(String event, Event ev) {
        io.addEventListener(event, Object.class, (client, data, ack) -> {
            String ref = client.get("ref");
            if (ref == null) return;
            JsonObject out;
            try {
                JsonElement in = data instanceof String ? JsonParser.parseString((String) data) : GSON.toJsonTree(data);
                synchronized (store) { out = ev.run(client, ref, in.isJsonObject() ? in.getAsJsonObject() : new JsonObject()); }
            } catch (RuntimeException f) {
                client.sendEvent("chat_error", node(out = obj("errorMessage", f.getMessage(), "event", event)));
            }
            if (out != null && ack.isAckRequested()) ack.sendAckData(node(out));
        });
    }

    private static String token(HandshakeData h) {
        String token = h.getSingleUrlParam("token");
        if (token == null) token = h.getHttpHeaders().get("Authorization");
        if (token == null && h.getAuthToken() instanceof Map) token = Objects.toString(((Map<?, ?>) h.getAuthToken()).get("token"), null);
        return token;
    }

    private void connect(StubServer server, SocketIOClient client) {
        String token = token(client.getHandshakeData());
        // Called at the handshake and again when a socket.io v4 client's CONNECT packet brings its auth.
        if (client.get("ref") != null || token == null) return;
        JsonObject account = server.userFor(token);
        if (account == null) {
            client.sendEvent("chat_error", node(obj("errorMessage", "Unauthorized")));
            client.disconnect();
            return;
        }
        String ref = "dispatcher_" + str(account, "dispatcherId");
        client.set("ref", ref);
        JsonObject all;
        synchronized (store) {
            store.roomsOf(ref).forEach(r -> client.joinRoom(str(r, "roomId")));
            all = obj("roomHistory", store.roomsOf(ref));
        }
        client.sendEvent("room_history", node(all));
    }
}
