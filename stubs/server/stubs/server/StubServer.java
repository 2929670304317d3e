// Stand-in for the app's servers: ONE local HTTP server (JDK com.sun.net.httpserver) answering every Retrofit
// call the app makes to api., report., analytics., subscription., realtime., ai.dispatch.example and
// api.openai.com, plus a socket.io chat server (ChatSocket) on a second port. Data lives in memory (Store),
// seeded from stubs/seed.json. No two hosts share a path, so the Host header is not needed to route.
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Collectors;

import static stubs.server.Store.*;

public final class StubServer {
    interface Handler { Object run(Req q) throws Exception; }
    record Route(String method, Pattern path, boolean open, Handler h) {}
    record Resp(int code, String type, byte[] data) {}
    record Session(String email, String sid, long until) {}

    static final class Req {
        Matcher m;
        JsonObject user, body;
        String auth;
        final Map<String, String> query = new HashMap<>();
        String p(int i) { return m.group(i); }
        long id(int i) { return Long.parseLong(m.group(i)); }
    }

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final byte[] key = new byte[32];
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Set<String> live = ConcurrentHashMap.newKeySet();
    private volatile long accessSeconds = 3600, refreshSeconds = 30L * 24 * 3600;
    private HttpServer http;
    private ExecutorService pool;
    private ChatSocket chat;

    private StubServer(Store store) {
        this.store = store;
        random.nextBytes(key);
        routes();
    }

    public static StubServer start(int port) throws IOException {
        return start(port, 0, Path.of(System.getProperty("stub.seed", "stubs/seed.json")));
    }

    /** port/socketPort 0 = any free port. */
    public static StubServer start(int port, int socketPort, Path seed) throws IOException {
        StubServer s = new StubServer(new Store(seed));
        InetAddress local = InetAddress.getByName("127.0.0.1");
        s.http = HttpServer.create(new InetSocketAddress(local, port), 0);
        s.http.createContext("/", s::handle);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.start();
        if (socketPort == 0) try (ServerSocket free = new ServerSocket(0, 1, local)) { socketPort = free.getLocalPort(); }
        try {
            s.chat = new ChatSocket(s, socketPort);
        } catch (RuntimeException e) {
            s.http.stop(0);
            s.pool.shutdownNow();
            throw e;
        }
        return s;
    }

    public int getPort() { return http.getAddress().getPort(); }
    public int getSocketPort() { return chat.port; }
    public String getUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    /** Lifetimes of the tokens handed out from now on (defaults 1 hour and 30 days). */
    public void setTokenLifetimes(long accessSeconds, long refreshSeconds) {
        this.accessSeconds = accessSeconds;
        this.refreshSeconds = refreshSeconds;
    }

    public void stop() {
        chat.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] a) throws IOException {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080, a.length > 1 ? Integer.parseInt(a[1]) : 0,
                Path.of(System.getProperty("stub.seed", "stubs/seed.json")));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stub server: " + s.getUrl() + "  chat socket.io: http://127.0.0.1:" + s.getSocketPort() + "/");
    }

    // ---- tokens ----
    private static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    private byte[] hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private String accessToken(JsonObject account, String sid) {
        long now = Instant.now().getEpochSecond();
        String body = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "." + b64(obj("sub", str(account, "email"),
                "dispatcherId", account.get("dispatcherId"), "companyId", store.company.get("companyId"), "role", str(account, "userRole"),
                "sid", sid, "iat", now, "exp", now + accessSeconds).toString().getBytes(StandardCharsets.UTF_8));
        return body + "." + b64(hmac(body));
    }

    /** The account behind an Authorization value ("Bearer x" or the bare token), or null if the token is bad, expired or logged out. */
    JsonObject userFor(String authorization) {
        if (authorization == null) return null;
        String t = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        String[] p = t.split("\\.");
        if (p.length != 3 || !MessageDigest.isEqual(b64(hmac(p[0] + "." + p[1])).getBytes(StandardCharsets.UTF_8), p[2].getBytes(StandardCharsets.UTF_8))) return null;
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (claims.get("exp").getAsLong() < Instant.now().getEpochSecond() || !live.contains(str(claims, "sid"))) return null;
        return store.account(str(claims, "sub"));
    }

    // ---- HTTP plumbing ----
    private void add(String method, String path, boolean open, Handler h) { routes.add(new Route(method, Pattern.compile(path), open, h)); }
    private void get(String p, Handler h) { add("GET", p, false, h); }
    private void post(String p, Handler h) { add("POST", p, false, h); }
    private void put(String p, Handler h) { add("PUT", p, false, h); }

    static Resp json(int code, JsonElement e) { return new Resp(code, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8)); }
    static Resp error(int code, String message) { return json(code, obj("success", false, "errorMessage", message, "response", message)); }
    static JsonObject ok(String message) { return obj("success", true, "response", message); }

    private void handle(HttpExchange x) throws IOException {
        Resp out;
        try {
            out = dispatch(x);
        } catch (Fail f) {
            out = error(f.code, f.getMessage());
        } catch (JsonParseException | IllegalStateException | NullPointerException | UnsupportedOperationException | NumberFormatException bad) {
            out = error(400, "Malformed request: " + bad.getMessage());
        } catch (Exception e) {
            out = error(500, String.valueOf(e));
        }
        if (Boolean.getBoolean("stub.log")) System.out.println(x.getRequestMethod() + " " + x.getRequestURI() + " -> " + out.code());
        x.getResponseHeaders().set("Content-Type", out.type());
        x.sendResponseHeaders(out.code(), out.data().length == 0 ? -1 : out.data().length);
        try (OutputStream o = x.getResponseBody()) { o.write(out.data()); }
    }

    private Resp dispatch(HttpExchange x) throws Exception {
        String path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Req q = new Req();
        String raw = x.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.query.putIfAbsent(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        for (Route r : routes) {
            if (!r.method().equals(x.getRequestMethod()) || !(q.m = r.path().matcher(path)).matches()) continue;
            String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            q.body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            q.auth = x.getRequestHeaders().getFirst("Authorization");
            if (!r.open() && (q.user = userFor(q.auth)) == null) return error(401, "Unauthorized");
            Object res;
            synchronized (store) { res = r.h().run(q); }
            return res instanceof Resp ? (Resp) res : json(200, res instanceof JsonElement ? (JsonElement) res : GSON.toJsonTree(res));
        }
        return error(404, "No such endpoint: " + x.getRequestMethod() + " /" + path);
    }

    // ---- endpoints ----
    private void routes() {
        add("POST", "dispatcher/login", true, this::login);
        add("POST", "dispatcher/token/renew/([^/]+)", true, q -> {
            Session s = sessions.get(q.p(1));
            if (s == null || s.until() < System.currentTimeMillis() || store.account(s.email()) == null) return error(401, "Session expired, please log in again");
            return obj("accessToken", accessToken(store.account(s.email()), s.sid()), "refreshToken", q.p(1), "dispatcherPP", false, "rememberMe", true);
        });
        add("POST", "dispatcher/logout/([^/]+)", true, q -> {
            Session s = sessions.remove(q.p(1));
            if (s != null) live.remove(s.sid());
            return ok("Logged out");
        });
        add("POST", "v1/audio/speech", true, this::speech);

        get("dispatcher", q -> dispatcher(q.user));
        put("internal/admin", q -> {
            if (str(q.body, "name") != null) q.user.addProperty("name", str(q.body, "name"));
            if (str(q.body, "phone") != null) q.user.addProperty("phone", str(q.body, "phone"));
            return ok("Profile updated");
        });
        put("internal/admin/password", q -> {
            if (!Objects.equals(str(q.body, "oldPassword"), str(q.user, "password"))) throw new Fail(400, "Old password is incorrect");
            String p = str(q.body, "newPassword");
            if (p == null || p.length() < 5) throw new Fail(400, "New password must have at least 5 characters");
            q.user.addProperty("password", p);
            return ok("Password changed");
        });
        post("fcm/admin/token", q -> {
            if (!q.user.has("devices")) q.user.add("devices", new JsonObject());
            q.user.getAsJsonObject("devices").add(Objects.toString(str(q.body, "device_id"), "default"), obj("token", str(q.body, "token"), "active", true));
            return ok("Token saved");
        });
        post("fcm/admin/token/de/active/device", q -> {
            JsonObject d = q.user.has("devices") ? q.user.getAsJsonObject("devices").getAsJsonObject(Objects.toString(str(q.body, "device_id"), "default")) : null;
            if (d == null) throw new Fail(404, "Device not registered");
            d.addProperty("active", q.body.has("active") && q.body.get("active").getAsBoolean());
            return ok("Device updated");
        });

        get("company-settings", q -> store.settings);
        put("company-settings", q -> { merge(store.settings, q.body); return ok("Settings updated"); });
        get("settings/auto-dispatch", q -> store.settings.get("autoDispatch"));
        // Plan stand-in: the company stays on its unpaid STARTER plan; nothing here can mark it paid.
        get("internal/billing/status", q -> obj("accountPlan", store.plan(), "subscriptionType", store.plan(), "isStarter", "STARTER".equals(store.plan()),
                "paid", false, "status", "UNPAID", "numberOfOrders", store.placedBetween(monthStart(), "9999")));
        get("internal/billing/history/([^/]+)/([^/]+)", q -> List.of(obj("subscriptionType", store.plan(), "numberOfOrders", store.placedBetween(q.p(1), q.p(2)),
                "startDate", q.p(1), "endDate", q.p(2), "paid", false)));
        get("payment/users", q -> obj("partner", obj("partnerType", str(store.company, "partnerType")), "accountPlan", store.plan(), "paid", false));
        get("company/(\\d+)/third-party/block", q -> {
            ownCompany(q.id(1));
            return obj("companyId", q.id(1), "isInternal", false, "isStarter", "STARTER".equals(store.plan()), "status", store.company.get("thirdPartyBlocked").getAsBoolean());
        });

        get("internal/carriers", q -> store.carriers.values().stream().map(store::driver).collect(Collectors.toList()));
        get("internal/carrier/location", q -> store.locations());
        post("internal/insert/carrier", q -> {
            JsonObject c = store.insertCarrier(q.body);
            return obj("success", true, "response", str(c, "name") + " added", "carrierId", c.get("id"));
        });
        put("carrier/end/shift/(\\d+)", q -> { store.endShift(q.id(1)); return ok("Shift ended"); });

        get("current/orders/activeOrScheduled", q -> store.current());
        get("current/orders/(\\d+)", q -> store.order(q.id(1)));
        get("orders/history", q -> store.history(q.query.get("orderState")));
        get("orders/history/count", q -> {
            String state = Objects.toString(q.query.get("orderState"), "COMPLETED");
            long from = time(q.query.get("startDate"), 0), to = time(q.query.get("endDate"), Long.MAX_VALUE);
            long n = store.history(state).stream().map(o -> o.getAsJsonObject("activityLog"))
                    .map(l -> str(l, "deliveryTime") != null ? str(l, "deliveryTime") : Objects.toString(str(l, "failedDeliveryTime"), str(l, "placementTime")))
                    .mapToLong(t -> Instant.from(MS.parse(t)).toEpochMilli()).filter(t -> t >= from && t <= to).count();
            return obj("count", n, "type", state);
        });
        get("orders/(\\d+)", q -> store.order(q.id(1)));
        get("internal/orders/(\\d+)", q -> store.order(q.id(1)));
        add("DELETE", "internal/orders/(\\d+)", false, q -> { store.order(q.id(1)); store.orders.remove(q.id(1)); return ok("Order deleted"); });
        put("internal/orders/assign/(\\d+)/(\\d+)", q -> { store.assign(q.id(1), q.id(2), false); return ok("Order assigned"); });
        put("internal/order/unassign/(\\d+)", q -> { store.unassign(q.id(1)); return ok("Order unassigned"); });
        post("preassignment/internal/carrier", q -> {
            store.assign(q.body.get("orderId").getAsLong(), q.body.get("carrierId").getAsLong(), true);
            return ok("Order pre-assigned");
        });
        put("preassignment/cancel", q -> {
            long id = q.body.get("orderId").getAsLong();
            if (!"PRE_ASSIGNED".equals(str(store.order(id), "orderStatus"))) throw new Fail(400, "Order is not pre-assigned");
            store.unassign(id);
            store.order(id).add("thirdPartyInfo", JsonNull.INSTANCE);
            return ok("Pre-assignment canceled");
        });
        put("internal/orders/(\\d+)/completed/forced", q -> { store.close(q.id(1), true, null); return ok("Order completed"); });
        put("internal/orders/(\\d+)/failed/forced", q -> { store.close(q.id(1), false, str(q.body, "note")); return ok("Order marked as failed"); });
        put("internal/order/readytopickup/(\\d+)", q -> { store.adminStatus(q.id(1), "READY_TO_PICKUP"); return ok("Order is ready to pick up"); });
        put("internal/order/notreadytopickup/(\\d+)", q -> { store.adminStatus(q.id(1), "NOT_READY_TO_PICKUP"); return ok("Order is not ready to pick up"); });
        post("internal/order/redrop/(\\d+)", q -> obj("success", true, "response", "Order redropped", "orderId", store.redrop(q.id(1), q.body)));
        post("internal/insert/order", q -> {
            JsonObject o = store.insertOrder(q.body);
            return obj("success", true, "response", "Order " + str(o, "orderNumber") + " created", "orderId", o.get("orderId"));
        });
        put("internal/order/edit/(\\d+)", q -> { store.editOrder(q.id(1), q.body); return ok("Order updated"); });
        get("cr-search", q -> search(q.query.get("type"), Objects.toString(q.query.get("value"), "")));

        get("third-party/estimate/(\\d+)", q -> store.estimates(q.id(1)));
        post("third-party/assign", q -> { store.thirdParty(q.body, false); return ok("Order sent to " + str(q.body, "thirdPartyName")); });
        post("third-party/preassignment/carrier", q -> { store.thirdParty(q.body, true); return ok("Order pre-assigned to " + str(q.body, "thirdPartyName")); });
        post("third-party/cancel/(\\d+)", q -> { store.cancelThirdParty(q.id(1)); return ok("Delivery partner canceled"); });
        get("third-party/details/(\\d+)", q -> {
            JsonElement tp = store.order(q.id(1)).get("thirdPartyInfo");
            if (!tp.isJsonObject()) throw new Fail(404, "Order has no delivery partner");
            return tp;
        });
        get("third-party/assignments/(\\d+)", q -> {
            JsonObject o = store.order(q.id(1));
            return obj("success", true, "assignmentItems", o.get("thirdPartyAssignments"), "customerName", str(o.getAsJsonObject("customer"), "name"),
                    "orderValue", o.getAsJsonObject("costInfo").get("totalCost"), "placementTime",
                    SEC.format(MS.parse(str(o.getAsJsonObject("activityLog"), "placementTime"))));
        });
        post("third-party/refund-request", q -> {
            if (!store.settings.getAsJsonObject("paidFeature").get("refundRequest").getAsBoolean()) throw new Fail(400, "Refund requests are not part of your plan");
            JsonObject o = store.order(q.body.get("orderId").getAsLong());
            if (!o.has("refundRequests")) o.add("refundRequests", new JsonArray());
            o.getAsJsonArray("refundRequests").add(q.body);
            return ok("Refund request sent");
        });

        post("chat/review/initiate", q -> { store.reply(q.body, q.user); return ok("Reply sent"); });
        // Customer reviews (analytics host): the list, 20 a page, and its summary.
        get("reviews", q -> store.reviewPage(q.query.get("timeRange"), q.query.get("sortOrder"), Integer.parseInt(Objects.toString(q.query.get("page"), "1")),
                q.query.get("keyword"), q.query.get("reviewerFilter")));
        get("reviews/summary", q -> store.reviewSummary(q.query.get("timeRange")));

        post("chat/ask", this::ask);
        post("chat/trial_assistant", this::ask);
    }

    private Object login(Req q) {
        JsonObject a = store.account(Objects.toString(str(q.body, "email"), ""));
        if (a == null || !str(a, "password").equals(str(q.body, "password"))) return error(401, "Invalid email or password");
        String refresh = b64(bytes(32)), sid = b64(bytes(12));
        sessions.put(refresh, new Session(str(a, "email"), sid, System.currentTimeMillis() + refreshSeconds * 1000));
        live.add(sid);
        String fcm = str(q.body, "fcm_token");
        if (fcm != null && !fcm.isBlank()) {
            if (!a.has("devices")) a.add("devices", new JsonObject());
            a.getAsJsonObject("devices").add("login", obj("token", fcm, "active", true));
        }
        JsonObject out = dispatcher(a);
        out.addProperty("accessToken", accessToken(a, sid));
        out.addProperty("refreshToken", refresh);
        out.addProperty("tokenType", "Bearer");
        out.addProperty("expiresIn", accessSeconds);
        out.addProperty("dispatcherPP", false);
        out.addProperty("rememberMe", q.body.has("requireRefresh") && q.body.get("requireRefresh").getAsBoolean());
        return out;
    }

    private byte[] bytes(int n) { byte[] b = new byte[n]; random.nextBytes(b); return b; }

    private JsonObject dispatcher(JsonObject a) {
        JsonObject c = store.company;
        return obj("dispatcherId", a.get("dispatcherId"), "dispatcherName", str(a, "name"), "emailAddress", str(a, "email"), "phone", str(a, "phone"),
                "userRole", str(a, "userRole"), "companyId", c.get("companyId"), "companyName", str(c, "companyName"), "companyLogo", c.get("companyLogo"),
                "currency", str(c, "currency"), "areaId", c.get("areaId"), "countryCode", str(c, "countryCode"), "countryName", str(c, "countryName"),
                "accountPlan", store.plan());
    }

    private void ownCompany(long id) {
        if (id != store.company.get("companyId").getAsLong()) throw new Fail(404, "Company not found");
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonObject() && into.has(e.getKey()) && into.get(e.getKey()).isJsonObject()) merge(into.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            else into.add(e.getKey(), e.getValue());
        }
    }

    private static String monthStart() { return LocalDate.now().withDayOfMonth(1).toString(); }

    /** Milliseconds of an ISO instant, "yyyy-MM-dd HH:mm[:ss]" or "yyyy-MM-dd" (local time); dflt when absent or unreadable. */
    private static long time(String s, long dflt) {
        if (s == null || s.isBlank()) return dflt;
        try { return Instant.parse(s).toEpochMilli(); } catch (Exception ignored) { }
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"})
            try { return LocalDateTime.parse(s, DateTimeFormatter.ofPattern(f)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); } catch (Exception ignored) { }
        try { return LocalDate.parse(s).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); } catch (Exception ignored) { }
        return dflt;
    }

    /** Customers (cp: by phone, C: by name) or pickup places (RP: by phone, R: by name) from earlier orders. */
    private List<JsonObject> search(String type, String value) {
        String part = "cp".equals(type) || "C".equals(type) ? "customer" : "RP".equals(type) || "R".equals(type) ? "restaurant" : null;
        if (part == null) throw new Fail(400, "Unknown search type " + type);
        boolean byPhone = type.length() == 2;
        String want = byPhone ? value.replaceAll("\\D", "") : value.toLowerCase();
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject o : store.orders.values()) {
            JsonObject p = o.getAsJsonObject(part);
            String name = Objects.toString(str(p, "name"), ""), phone = Objects.toString(str(p, "phoneNumber"), "");
            String hay = byPhone ? phone.replaceAll("\\D", "") : name.toLowerCase();
            if (!want.isEmpty() && hay.contains(want))
                found.putIfAbsent(name + phone, obj("name", name, "address", Objects.toString(str(p, "address"), ""), "phoneNumber", phone));
        }
        return new ArrayList<>(found.values());
    }

    /** The assistant: answers from the question and the live orders and drivers. */
    private Object ask(Req q) {
        String question = str(q.body, "question");
        if (question == null || question.isBlank()) throw new Fail(400, "Question is empty");
        String query = question;
        int i = query.indexOf("User query:");
        if (i >= 0) query = query.substring(i + 11).split("###")[0];
        query = query.trim();
        String lower = query.toLowerCase();
        List<String> said = new ArrayList<>(List.of("You asked: \"" + query + "\"."));
        List<JsonObject> open = store.current();
        if (lower.contains("order"))
            said.add(String.format("There are %d active orders, %d of them waiting for a driver.", open.size(),
                    open.stream().filter(o -> "NOT_ASSIGNED".equals(str(o, "orderStatus"))).count()));
        if (lower.contains("driver") || lower.contains("carrier") || lower.contains("shift")) {
            List<String> on = store.carriers.values().stream().filter(c -> c.get("isOnShift").getAsBoolean()).map(c -> str(c, "name")).collect(Collectors.toList());
            said.add(on.isEmpty() ? "No driver is on shift right now." : "On shift now: " + String.join(", ", on) + ".");
        }
        if (said.size() == 1) said.add("That is " + query.split("\\s+").length + " words; ask about orders or drivers for live numbers.");
        boolean marks = question.contains("||");
        String answer = String.join(marks ? "|| " : " ", said) + (marks ? "||" : "");
        if (q.body.has("stream") && q.body.get("stream").getAsBoolean()) return new Resp(200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        return obj("answer", answer);
    }

    /** Text to speech stand-in: a 16-bit mono 8 kHz WAV tone whose length follows the text (65 ms a character). */
    private Object speech(Req q) {
        String key = q.auth == null ? "" : q.auth.replaceFirst("^Bearer ", "");
        if (!key.equals(store.openAiKey) && userFor(q.auth) == null)
            return json(401, obj("error", obj("message", "Incorrect API key provided", "type", "invalid_request_error")));
        String text = str(q.body, "input");
        if (text == null || text.isBlank()) return json(400, obj("error", obj("message", "input is required", "type", "invalid_request_error")));
        int rate = 8000, samples = rate * (300 + 65 * text.length()) / 1000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int n = 0; n < samples; n++) b.putShort((short) (3000 * Math.sin(2 * Math.PI * 220 * n / rate)));
        return new Resp(200, "audio/wav", b.array());
    }
}
