// Stand-in for the app's chat server: a socket.io server (netty-socketio) relaying messages between the users
// of a room. A client connects with its dispatcher access token (query "token", auth {token} or the
// Authorization header) and is then dispatcher_<id>; drivers are carrier_<id>. Events it takes (each answers
// through the ack, if asked): rooms, join {roomId}, create_room {roomName, participants}, message {roomId,
// message, messageType, msgTrackingId}, typing {roomId, typing}, seen {roomId, messageId}, reaction {roomId,
// messageId, emoji}, unread. Events it sends: user, room_history, room, message, message_confirm, typing,
// seen, reaction, unread, status, chat_error.
package stubs.server;

import com.corundumstudio.socketio.*;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.*;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import static stubs.server.Store.*;

final class ChatSocket {
    interface Event { JsonObject run(SocketIOClient client, String ref, JsonObject body); }

    final int port;
    private final SocketIOServer io;
    private final Store store;
    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Integer> online = new ConcurrentHashMap<>();
    private final Map<String, String> lastSeen = new ConcurrentHashMap<>();

    ChatSocket(StubServer server, int port) {
        this.port = port;
        this.store = server.store;
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        io = new SocketIOServer(c);
        io.getNamespace("").addAuthTokenListener((auth, client) -> server.userFor(token(client.getHandshakeData())) != null
                ? AuthTokenResult.AuthTokenResultSuccess : new AuthTokenResult(false, Map.of("message", "Unauthorized")));
        io.addConnectListener(client -> connect(server, client));
        io.addDisconnectListener(this::disconnect);
        on("rooms", (cl, ref, b) -> obj("roomHistory", store.roomsOf(ref)));
        on("join", (cl, ref, b) -> {
            JsonObject r = store.room(str(b, "roomId"), ref);
            cl.joinRoom(str(r, "roomId"));
            return r;
        });
        on("create_room", this::createRoom);
        on("message", (cl, ref, b) -> {
            JsonObject r = store.room(str(b, "roomId"), ref);
            String text = str(b, "message");
            if (text == null || text.isBlank()) throw new Fail(400, "Message is empty");
            JsonObject m = store.message(r, ref, text, str(b, "messageType"), str(b, "msgTrackingId"), System.currentTimeMillis());
            r.getAsJsonArray("chatMessages").add(m);
            io.getRoomOperations(str(r, "roomId")).sendEvent("message", cl, node(m));
            JsonObject confirm = obj("errorMessage", null, "message", m, "received", true, "msgTrackingId", str(b, "msgTrackingId"));
            cl.sendEvent("message_confirm", node(confirm));
            return confirm;
        });
        on("typing", (cl, ref, b) -> {
            JsonObject r = store.room(str(b, "roomId"), ref);
            io.getRoomOperations(str(r, "roomId")).sendEvent("typing", cl,
                    node(obj("roomId", str(r, "roomId"), "senderReferenceId", ref, "typing", !b.has("typing") || b.get("typing").getAsBoolean())));
            return null;
        });
        on("seen", (cl, ref, b) -> {
            JsonObject r = store.room(str(b, "roomId"), ref);
            long upTo = b.has("messageId") ? b.get("messageId").getAsLong() : Long.MAX_VALUE;
            for (JsonElement e : r.getAsJsonArray("chatMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (!ref.equals(str(m, "senderReferenceId")) && m.get("messageId").getAsLong() <= upTo) m.addProperty("seen", true);
            }
            JsonObject seen = obj("roomId", str(r, "roomId"), "messageId", upTo == Long.MAX_VALUE ? null : upTo, "referenceId", ref);
            io.getRoomOperations(str(r, "roomId")).sendEvent("seen", node(seen));
            return seen;
        });
        on("reaction", (cl, ref, b) -> {
            JsonObject r = store.room(str(b, "roomId"), ref), m = store.chatMessage(r, b.get("messageId").getAsLong());
            String emoji = str(b, "emoji");
            JsonArray all = m.getAsJsonArray("reactions");
            JsonObject mine = null;
            for (JsonElement e : all) if (ref.equals(str(e.getAsJsonObject(), "userId"))) mine = e.getAsJsonObject();
            if (mine != null && (emoji == null || emoji.equals(str(mine, "emoji")))) all.remove(mine);
            else if (mine != null) mine.addProperty("emoji", emoji);
            else if (emoji != null) all.add(obj("emoji", emoji, "userId", ref));
            io.getRoomOperations(str(r, "roomId")).sendEvent("reaction", node(m));
            return m;
        });
        on("unread", (cl, ref, b) -> unread(ref));
        io.start();
    }

    void stop() { io.stop(); }

    private JsonNode node(JsonElement e) {
        try { return mapper.readTree(GSON.toJson(e)); } catch (Exception x) { throw new IllegalStateException(x); }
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
                out = obj("errorMessage", f.getMessage(), "event", event);
                client.sendEvent("chat_error", node(out));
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
        String ref = "dispatcher_" + account.get("dispatcherId").getAsString();
        client.set("ref", ref);
        JsonObject user, unread;
        synchronized (store) {
            store.roomsOf(ref).forEach(r -> client.joinRoom(str(r, "roomId")));
            online.merge(ref, 1, Integer::sum);
            user = user(ref);
            unread = unread(ref);
        }
        client.sendEvent("user", node(user));
        client.sendEvent("unread", node(unread));
        io.getBroadcastOperations().sendEvent("status", node(obj("referenceId", ref, "online", true, "lastSeenAt", null)));
    }

    private void disconnect(SocketIOClient client) {
        String ref = client.get("ref");
        if (ref == null || online.computeIfPresent(ref, (k, n) -> n > 1 ? n - 1 : null) != null) return;
        lastSeen.put(ref, now());
        io.getBroadcastOperations().sendEvent("status", node(obj("referenceId", ref, "online", false, "lastSeenAt", lastSeen.get(ref))));
    }

    /** Everyone one can chat with: the company's dispatchers and drivers. */
    private List<String> people() {
        List<String> l = store.accounts.stream().map(a -> "dispatcher_" + a.get("dispatcherId").getAsString()).collect(Collectors.toList());
        store.carriers.keySet().forEach(id -> l.add("carrier_" + id));
        return l;
    }

    private JsonObject person(String ref) {
        return obj("referenceId", ref, "name", store.nameOf(ref), "imageUrl", null, "enabled", true, "online", online.containsKey(ref), "lastSeenAt", lastSeen.get(ref));
    }

    private JsonArray involved(List<JsonObject> rooms, String except) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rooms) {
            JsonArray ps = new JsonArray();
            for (JsonElement p : r.getAsJsonArray("participants"))
                if (!p.getAsString().equals(except)) { JsonObject o = person(p.getAsString()); o.addProperty("involvedRoomId", Integer.parseInt(str(r, "roomId"))); ps.add(o); }
            a.add(obj("roomId", Integer.parseInt(str(r, "roomId")), "roomName", str(r, "roomName"), "roomParticipants", ps));
        }
        return a;
    }

    private JsonObject user(String ref) {
        List<JsonObject> mine = store.roomsOf(ref);
        JsonArray connections = new JsonArray();
        for (String p : people()) {
            if (p.equals(ref)) continue;
            JsonObject c = person(p);
            c.addProperty("isSelected", false);
            c.add("involvedRooms", involved(mine.stream().filter(r -> r.getAsJsonArray("participants").contains(new JsonPrimitive(p))).collect(Collectors.toList()), ref));
            connections.add(c);
        }
        JsonObject common = mine.stream().max(Comparator.comparingInt(r -> r.getAsJsonArray("participants").size())).orElse(null);
        JsonObject u = person(ref);
        u.add("connections", connections);
        u.add("involvedRooms", involved(mine, ref));
        u.addProperty("commonRoomId", common == null ? null : Integer.valueOf(str(common, "roomId")));
        u.addProperty("driverChatEnabled", true);
        return u;
    }

    private JsonObject unread(String ref) {
        JsonObject per = new JsonObject();
        int total = 0;
        for (JsonObject r : store.roomsOf(ref)) {
            int n = 0;
            for (JsonElement m : r.getAsJsonArray("chatMessages"))
                if (!ref.equals(str(m.getAsJsonObject(), "senderReferenceId")) && !m.getAsJsonObject().get("seen").getAsBoolean()) n++;
            per.addProperty(str(r, "roomId"), n);
            total += n;
        }
        return obj("count", total, "rooms", per);
    }

    private JsonObject createRoom(SocketIOClient cl, String ref, JsonObject b) {
        Set<String> members = new LinkedHashSet<>(List.of(ref));
        if (b.has("participants")) b.getAsJsonArray("participants").forEach(p -> members.add(p.getAsString()));
        if (members.size() < 2 || !people().containsAll(members)) throw new Fail(400, "A room needs known participants");
        String id = String.valueOf(store.rooms.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1);
        String name = str(b, "roomName");
        JsonObject r = obj("roomId", id, "roomName", name == null || name.isBlank() ? members.stream().filter(m -> !m.equals(ref)).map(store::nameOf).collect(Collectors.joining(", ")) : name,
                "participants", members, "chatMessages", new JsonArray());
        store.rooms.put(id, r);
        for (SocketIOClient c : io.getAllClients()) if (members.contains(c.<String>get("ref"))) c.joinRoom(id);
        io.getRoomOperations(id).sendEvent("room", node(r));
        return r;
    }
}
