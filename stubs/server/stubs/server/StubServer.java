// Stand-in for the app's servers: ONE local HTTP server (JDK com.sun.net.httpserver) answering every Retrofit call the
// app makes to api., report., analytics., subscription., realtime., ai.dispatch.example and api.openai.com, plus a
// socket.io chat server (ChatSocket) on a second port. Data lives in memory (Store), seeded from stubs/seed.json.
// No two hosts share a path, so requests are routed by method and path alone.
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
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.Store.*;

public final class StubServer {
    interface Handler { Object run(Req q) throws Exception; }
    record Route(String method, Pattern path, boolean open, Handler h) {}
    record Resp(int code, String type, byte[] data) {}
    record Session(String email, String sid, long until) {}

    static final class Req {
        Matcher m;
        JsonObject user, body;
        String auth, type;
        byte[] raw;
        final Map<String, String> query = new HashMap<>();
        long id(int i) { return Long.parseLong(m.group(i)); }
    }

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] key = bytes(32);
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Set<String> live = ConcurrentHashMap.newKeySet();
    private volatile long accessSeconds = 3600, refreshSeconds = 30L * 24 * 3600;
    private HttpServer http;
    private ExecutorService pool;
    private ChatSocket chat;

    private StubServer(Store store) {
        this.store = store;
        routes();
    }

    /** Seed from the system property stub.seed, else stubs/seed.json; port 0 = any free port. */
    public static StubServer start(int port) throws IOException {
        return start(port, 0, Path.of(System.getProperty("stub.seed", "stubs/seed.json")));
    }

    public static StubServer start(int port, int socketPort, Path seed) throws IOException {
        StubServer s = new StubServer(new Store(seed));
        InetAddress local = InetAddress.getByName("127.0.0.1");
        s.http = HttpServer.create(new InetSocketAddress(local, port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(s.pool = Executors.newCachedThreadPool());
        s.http.start();
        try {
            if (socketPort == 0) try (ServerSocket free = new ServerSocket(0, 1, local)) { socketPort = free.getLocalPort(); }
            s.chat = new ChatSocket(s, socketPort);
        } catch (IOException | RuntimeException e) {
            s.http.stop(0);
            s.pool.shutdownNow();
            throw e;
        }
        return s;
    }

    public int getPort() { return http.getAddress().getPort(); }
    public int getSocketPort() { return chat.port; }
    public String getUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    /** Lifetimes of the tokens handed out from now on (defaults: 1 hour, 30 days). */
    public void setTokenLifetimes(long accessSeconds, long refreshSeconds) {
        this.accessSeconds = accessSeconds;
        this.refreshSeconds = refreshSeconds;
    }

    /** A customer reviews an order now (the review the REVIEW_SUBMITTED push announces); fields as in seed.json's reviews. */
    public void addReview(String json) {
        JsonObject r = JsonParser.parseString(json).getAsJsonObject();
        synchronized (store) {
            r.add("company_id", store.company.get("companyId"));
            r.addProperty("review_time", SEC.format(Instant.now()));
            store.reviews.add(r);
        }
    }

    /** The reply stored on an order's review, null when it has none. */
    public String reviewReply(long orderId) {
        synchronized (store) {
            return store.reviews.stream().filter(r -> str(r, "order_id").equals(String.valueOf(orderId))).findFirst().map(r -> str(r, "response")).orElse(null);
        }
    }

    /** Puts the company on another plan (the accountPlan that sign-in answers from now on). */
    public void setPlan(String plan) { synchronized (store) { store.company.addProperty("accountPlan", plan); } }

    public void stop() {
        chat.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: [port, default 8080] [socket.io port, default any free one]. */
    public static void main(String[] a) throws IOException {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080, a.length > 1 ? Integer.parseInt(a[1]) : 0,
                Path.of(System.getProperty("stub.seed", "stubs/seed.json")));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stub server: " + s.getUrl() + "  chat socket.io: http://127.0.0.1:" + s.getSocketPort() + "/");
    }

    // ---- tokens: HS256 JWTs with sub, dispatcherId, companyId, role, sid, iat, exp (seconds) ----
    private byte[] bytes(int n) { byte[] b = new byte[n]; random.nextBytes(b); return b; }
    private static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    private String sign(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return b64(mac.doFinal(s.getBytes(UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private String accessToken(JsonObject account, String sid) {
        long now = Instant.now().getEpochSecond();
        String body = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(UTF_8)) + "." + b64(obj("sub", str(account, "email"), "dispatcherId", account.get("dispatcherId"),
                "companyId", store.company.get("companyId"), "role", str(account, "userRole"), "sid", sid, "iat", now, "exp", now + accessSeconds).toString().getBytes(UTF_8));
        return body + "." + sign(body);
    }

    /** The account behind an Authorization value ("Bearer x" or the bare token); null if bad, expired or logged out. */
    JsonObject userFor(String authorization) {
        String[] p = authorization == null ? new String[0] : authorization.replaceFirst("^Bearer ", "").trim().split("\\.");
        if (p.length != 3 || !MessageDigest.isEqual(sign(p[0] + "." + p[1]).getBytes(UTF_8), p[2].getBytes(UTF_8))) return null;
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), UTF_8)).getAsJsonObject();
        if (id(claims, "exp") < Instant.now().getEpochSecond() || !live.contains(str(claims, "sid"))) return null;
        return store.account(str(claims, "sub"));
    }

    // ---- HTTP plumbing ----
    private void add(String method, String path, boolean open, Handler h) { routes.add(new Route(method, Pattern.compile(path), open, h)); }
    private void get(String p, Handler h) { add("GET", p, false, h); }
    private void post(String p, Handler h) { add("POST", p, false, h); }
    private void put(String p, Handler h) { add("PUT", p, false, h); }

    static Resp json(int code, JsonElement e) { return new Resp(code, "application/json; charset=utf-8", e.toString().getBytes(UTF_8)); }
    static Resp error(int code, String message) { return json(code, obj("success", false, "errorMessage", message, "response", message)); }
    static JsonObject ok(String message, Object... more) {
        JsonObject o = obj(more);
        o.addProperty("success", true);
        o.addProperty("response", message);
        return o;
    }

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
        String path = x.getRequestURI().getPath().replaceAll("^/+|/+$", ""), raw = x.getRequestURI().getRawQuery();
        Req q = new Req();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.query.putIfAbsent(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        for (Route r : routes) {
            if (!r.method().equals(x.getRequestMethod()) || !(q.m = r.path().matcher(path)).matches()) continue;
            q.raw = x.getRequestBody().readAllBytes();
            q.type = Objects.toString(x.getRequestHeaders().getFirst("Content-Type"), "");
            String text = q.type.startsWith("multipart/") ? "" : new String(q.raw, UTF_8);
            q.body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            q.auth = x.getRequestHeaders().getFirst("Authorization");
            if (!r.open() && (q.user = userFor(q.auth)) == null) return error(401, "Unauthorized");
            Object res;
            synchronized (store) { res = r.h().run(q); }
            return res instanceof Resp ? (Resp) res : json(200, GSON.toJsonTree(res));
        }
        return error(404, "No such endpoint: " + x.getRequestMethod() + " /" + path);
    }

    // ---- endpoints ----
    private void routes() {
        add("POST", "dispatcher/login", true, this::login);
        add("POST", "dispatcher/token/renew/([^/]+)", true, q -> {
            Session s = sessions.get(q.m.group(1));
            if (s == null || s.until() < System.currentTimeMillis() || store.account(s.email()) == null) return error(401, "Session expired, please log in again");
            return obj("accessToken", accessToken(store.account(s.email()), s.sid()), "refreshToken", q.m.group(1), "dispatcherPP", false, "rememberMe", true);
        });
        add("POST", "dispatcher/logout/([^/]+)", true, q -> {
            Session s = sessions.remove(q.m.group(1));
            if (s != null) live.remove(s.sid());
            return ok("Logged out");
        });
        add("POST", "v1/audio/speech", true, this::speech);

        get("dispatcher", q -> dispatcher(q.user));
        put("internal/admin", q -> {
            for (String k : new String[]{"name", "phone"}) if (!blank(str(q.body, k))) q.user.addProperty(k, str(q.body, k));
            return ok("Profile updated", "name", str(q.user, "name"), "phone", str(q.user, "phone"));
        });
        put("internal/admin/password", q -> {
            if (!Objects.equals(str(q.body, "oldPassword"), str(q.user, "password"))) throw new Fail(400, "Old password is incorrect");
            if (Objects.toString(str(q.body, "newPassword"), "").length() < 5) throw new Fail(400, "New password must have at least 5 characters");
            q.user.addProperty("password", str(q.body, "newPassword"));
            return ok("Password changed");
        });
        post("fcm/admin/token", q -> { q.user.add("device", obj("id", str(q.body, "device_id"), "token", str(q.body, "token"), "active", true)); return ok("Token saved"); });
        post("fcm/admin/token/de/active/device", q -> {
            if (!q.user.has("device")) throw new Fail(404, "Device not registered");
            part(q.user, "device").addProperty("active", is(q.body, "active"));
            return ok("Device updated");
        });

        get("company-settings", q -> store.settings);
        // Remote Config's fetch: every parameter's value as a string, as Remote Config hands them.
        add("GET", "remote-config", true, q -> {
            JsonObject r = new JsonObject();
            store.remoteConfig.entrySet().forEach(e -> r.addProperty(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            return r;
        });
        put("company-settings", q -> {
            merge(store.settings, q.body);
            // The app sends its whole settings and Gson leaves null members out: no autoDispatch means it is off.
            if (!q.body.has("autoDispatch")) store.settings.add("autoDispatch", JsonNull.INSTANCE);
            if (!blank(str(q.body, "companyName"))) store.company.addProperty("companyName", str(q.body, "companyName"));
            // The currency's code and symbol follow the ISO code chosen (location settings).
            JsonObject money = store.settings.get("location").isJsonObject() ? part(part(store.settings, "location"), "currency") : null;
            if (money != null && !blank(str(money, "moneyIsoCode"))) {
                Currency currency = Currency.getInstance(str(money, "moneyIsoCode"));
                money.addProperty("moneyCode", currency.getCurrencyCode());
                money.addProperty("symbol", currency.getSymbol(Locale.US));
                store.company.addProperty("currency", currency.getSymbol(Locale.US));
            }
            return store.settings; // the app keeps the answer as its saved settings
        });
        get("settings/auto-dispatch", q -> store.settings.get("autoDispatch"));
        // Plan stand-in: the company stays on its unpaid plan; no call here can mark it paid.
        get("internal/billing/status", q -> obj("accountPlan", store.plan(), "subscriptionType", store.plan(), "isStarter", "STARTER".equals(store.plan()),
                "paid", false, "status", "UNPAID", "numberOfOrders", store.placedBetween(LocalDate.now().withDayOfMonth(1).toString(), "9999")));
        get("internal/billing/history/([^/]+)/([^/]+)", q -> List.of(obj("subscriptionType", store.plan(), "paid", false,
                "numberOfOrders", store.placedBetween(q.m.group(1), q.m.group(2)), "startDate", q.m.group(1), "endDate", q.m.group(2))));
        get("payment/users", q -> obj("partner", obj("partnerType", str(store.company, "partnerType")), "accountPlan", store.plan(), "paid", false));
        get("company/(\\d+)/third-party/block", q -> {
            if (q.id(1) != id(store.company, "companyId")) throw new Fail(404, "Company not found");
            return obj("companyId", q.id(1), "isInternal", false, "isStarter", "STARTER".equals(store.plan()), "status", is(store.company, "thirdPartyBlocked"));
        });

        get("internal/carriers", q -> store.carriers.values().stream().map(Store::driver).collect(Collectors.toList()));
        get("internal/carrier/location", q -> store.locations());
        post("internal/insert/carrier", q -> {
            JsonObject c = store.insertCarrier(q.body);
            return ok(str(c, "name") + " added", "carrierId", c.get("id"));
        });
        put("carrier/end/shift/(\\d+)", q -> { store.endShift(q.id(1)); return ok("Shift ended"); });

        get("current/orders/activeOrScheduled", q -> store.current());
        get("current/orders/(\\d+)", q -> store.order(q.id(1)));
        get("orders/history", q -> store.history(q.query.get("orderState")));
        get("orders/history/count", q -> {
            String state = Objects.toString(q.query.get("orderState"), "COMPLETED");
            long from = time(q.query.get("startDate"), 0), to = time(q.query.get("endDate"), Long.MAX_VALUE);
            return obj("type", state, "count", store.history(state).stream().map(o -> str(part(o, "activityLog"), "placementTime"))
                    .mapToLong(t -> Instant.from(MS.parse(t)).toEpochMilli()).filter(t -> t >= from && t <= to).count());
        });
        get("orders/(\\d+)", q -> historyDetail(store.order(q.id(1))));
        get("internal/orders/(\\d+)", q -> store.order(q.id(1)));
        add("DELETE", "internal/orders/(\\d+)", false, q -> { store.order(q.id(1)); store.orders.remove(q.id(1)); return ok("Order deleted"); });
        put("internal/orders/assign/(\\d+)/(\\d+)", q -> { store.assign(q.id(1), q.id(2), false); return ok("Order assigned"); });
        put("internal/order/unassign/(\\d+)", q -> { store.unassign(q.id(1)); return ok("Order unassigned"); });
        post("preassignment/internal/carrier", q -> { store.assign(id(q.body, "orderId"), id(q.body, "carrierId"), true); return ok("Order pre-assigned"); });
        put("preassignment/cancel", q -> {
            JsonObject o = store.order(id(q.body, "orderId"));
            if (!"PRE_ASSIGNED".equals(str(o, "orderStatus"))) throw new Fail(400, "Order is not pre-assigned");
            store.unassign(id(o, "orderId"));
            o.add("thirdPartyInfo", JsonNull.INSTANCE);
            return ok("Pre-assignment canceled");
        });
        put("internal/orders/(\\d+)/completed/forced", q -> { store.close(q.id(1), true, null); return ok("Order completed"); });
        put("internal/orders/(\\d+)/failed/forced", q -> { store.close(q.id(1), false, str(q.body, "note")); return ok("Order marked as failed"); });
        put("internal/order/readytopickup/(\\d+)", q -> { store.open(q.id(1)).addProperty("orderStatusAdmin", "READY_TO_PICKUP"); return ok("Order is ready to pick up"); });
        put("internal/order/notreadytopickup/(\\d+)", q -> { store.open(q.id(1)).addProperty("orderStatusAdmin", "NOT_READY_TO_PICKUP"); return ok("Order is not ready to pick up"); });
        post("internal/order/redrop/(\\d+)", q -> ok("Order redropped", "orderId", store.redrop(q.id(1), q.body)));
        post("internal/insert/order", q -> {
            JsonObject o = store.insertOrder(q.body);
            return ok("Order " + str(o, "orderNumber") + " created", "orderId", o.get("orderId"));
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
            return obj("success", true, "assignmentItems", o.get("thirdPartyAssignments"), "customerName", str(part(o, "customer"), "name"),
                    "orderValue", part(o, "costInfo").get("totalCost"), "placementTime", SEC.format(Instant.from(MS.parse(str(part(o, "activityLog"), "placementTime")))));
        });
        post("third-party/refund-request", q -> {
            if (!is(part(store.settings, "paidFeature"), "refundRequest")) throw new Fail(400, "Refund requests are not part of your plan");
            JsonObject o = store.order(id(q.body, "orderId"));
            if (!o.has("refundRequests")) o.add("refundRequests", new JsonArray());
            o.getAsJsonArray("refundRequests").add(q.body);
            return ok("Refund request sent");
        });

        post("chat/review/initiate", q -> { store.reply(q.body, q.user); return ok("Reply sent"); });
        // Customer reviews (analytics host): the list, 20 a page, and its summary.
        get("reviews", q -> store.reviewPage(q.query.get("timeRange"), q.query.get("sortOrder"), Integer.parseInt(Objects.toString(q.query.get("page"), "1")),
                q.query.get("keyword"), q.query.get("reviewerFilter")));
        get("reviews/summary", q -> store.reviewSummary(q.query.get("timeRange")));

        // Chat (realtime host): the user's chat profile, their rooms (as the socket's "rooms" event) and pictures.
        get("chat/user", q -> store.chatUser("dispatcher_" + str(q.user, "dispatcherId")));
        get("chat/rooms", q -> obj("roomHistory", store.roomsOf("dispatcher_" + str(q.user, "dispatcherId"))));
        post("chat/image", this::image);
        add("GET", "chat/image/(\\d+)", true, q -> {
            if (q.id(1) >= store.images.size()) throw new Fail(404, "Image not found");
            return new Resp(200, store.images.get((int) q.id(1)).type(), store.images.get((int) q.id(1)).data());
        });

        post("chat/ask", this::ask);
        post("chat/trial_assistant", this::ask);
    }

    private Object login(Req q) {
        JsonObject a = store.account(Objects.toString(str(q.body, "email"), ""));
        if (a == null || !str(a, "password").equals(str(q.body, "password"))) return error(401, "Invalid email or password");
        String refresh = b64(bytes(32)), sid = b64(bytes(12));
        sessions.put(refresh, new Session(str(a, "email"), sid, System.currentTimeMillis() + refreshSeconds * 1000));
        live.add(sid);
        if (!blank(str(q.body, "fcm_token"))) a.add("device", obj("id", null, "token", str(q.body, "fcm_token"), "active", true));
        JsonObject out = dispatcher(a);
        out.addProperty("accessToken", accessToken(a, sid));
        out.addProperty("refreshToken", refresh);
        out.addProperty("tokenType", "Bearer");
        out.addProperty("expiresIn", accessSeconds);
        out.addProperty("dispatcherPP", false);
        out.addProperty("rememberMe", is(q.body, "requireRefresh"));
        return out;
    }

    private JsonObject dispatcher(JsonObject a) {
        JsonObject c = store.company;
        return obj("dispatcherId", a.get("dispatcherId"), "dispatcherName", str(a, "name"), "emailAddress", str(a, "email"), "phone", str(a, "phone"),
                "userRole", str(a, "userRole"), "companyId", c.get("companyId"), "companyName", str(c, "companyName"), "companyLogo", c.get("companyLogo"),
                "currency", str(c, "currency"), "areaId", c.get("areaId"), "countryCode", str(part(part(store.settings, "location"), "country"), "phoneCode"), "countryName", str(c, "countryName"),
                "accountPlan", store.plan(), "city", str(part(store.settings, "location"), "city"), "countryShortName", str(c, "countryCode"), "phoneNumber", str(a, "phone"));
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet())
            if (e.getValue().isJsonObject() && into.has(e.getKey()) && into.get(e.getKey()).isJsonObject()) merge(part(into, e.getKey()), e.getValue().getAsJsonObject());
            else into.add(e.getKey(), e.getValue());
    }

    /** An order as orders/{id} (the order history detail) answers it: activity log times to the second. */
    private static JsonObject historyDetail(JsonObject o) {
        JsonObject d = o.deepCopy(), log = part(d, "activityLog");
        for (String k : new ArrayList<>(log.keySet()))
            if (Objects.toString(str(log, k), "").endsWith("Z")) log.addProperty(k, SEC.format(Instant.from(MS.parse(str(log, k)))));
        return d;
    }

    /** Milliseconds of an ISO instant, else of the local day it starts with (yyyy-MM-dd...); dflt when absent or unreadable. */
    private static long time(String s, long dflt) {
        try { return Instant.parse(s).toEpochMilli(); } catch (RuntimeException notInstant) {
            try { return LocalDate.parse(s.substring(0, 10)).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); } catch (RuntimeException none) { return dflt; }
        }
    }

    /** Customers (cp: by phone, C: by name) or pickup places (RP: by phone, R: by name) from earlier orders. */
    private Collection<JsonObject> search(String type, String value) {
        if (!List.of("cp", "C", "RP", "R").contains(type)) throw new Fail(400, "Unknown search type " + type);
        boolean byPhone = type.length() == 2;
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject o : store.orders.values()) {
            JsonObject p = part(o, type.startsWith("R") ? "restaurant" : "customer");
            if (!blank(value) && searchable(str(p, byPhone ? "phoneNumber" : "name"), byPhone).contains(searchable(value, byPhone)))
                found.putIfAbsent(str(p, "name") + str(p, "phoneNumber"), p);
        }
        return found.values();
    }

    private static String searchable(String s, boolean phone) { s = Objects.toString(s, "").toLowerCase(); return phone ? s.replaceAll("\\D", "") : s; }

    /** A chat picture (multipart, its first part) is kept and answered with the address it is served at. */
    private Object image(Req q) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(q.type);
        if (!b.find()) throw new Fail(400, "Expected a multipart image");
        String all = new String(q.raw, java.nio.charset.StandardCharsets.ISO_8859_1), sep = "--" + b.group(1);
        int start = all.indexOf(sep), head = all.indexOf("\r\n\r\n", start), end = all.indexOf("\r\n" + sep, head + 4);
        if (start < 0 || head < 0 || end < 0) throw new Fail(400, "Expected a multipart image");
        Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(all.substring(start, head));
        store.images.add(new Store.Image(type.find() ? type.group(1) : "application/octet-stream", Arrays.copyOfRange(q.raw, head + 4, end)));
        return obj("imageUri", getUrl() + "chat/image/" + (store.images.size() - 1));
    }

    /** The assistant: answers from the question and the live orders and drivers; with "stream" as plain text. */
    private Object ask(Req q) {
        String question = str(q.body, "question");
        if (blank(question)) throw new Fail(400, "Question is empty");
        // The streaming prompt wraps the user's words and asks for "||" after every sentence.
        String query = question.replaceFirst("(?s).*User query:(.*?)(###.*)?$", "$1").trim(), lower = query.toLowerCase(), end = question.contains("||") ? "||" : "";
        List<String> said = new ArrayList<>(List.of("You asked: \"" + query + "\"."));
        List<JsonObject> open = store.current();
        if (lower.contains("order")) said.add(String.format("There are %d active orders, %d of them waiting for a driver.", open.size(),
                open.stream().filter(o -> "NOT_ASSIGNED".equals(str(o, "orderStatus"))).count()));
        if (lower.matches("(?s).*(driver|carrier|shift).*")) said.add("On shift now: " + store.carriers.values().stream().filter(c -> is(c, "isOnShift"))
                .map(c -> str(c, "name")).reduce((a, b) -> a + ", " + b).orElse("nobody") + ".");
        if (said.size() == 1) said.add("Words in your question: " + query.split("\\s+").length + ". Ask about orders or drivers for live numbers.");
        String answer = String.join(end + " ", said) + end;
        return is(q.body, "stream") ? new Resp(200, "text/plain; charset=utf-8", answer.getBytes(UTF_8)) : obj("answer", answer);
    }

    /** Text to speech stand-in: a 16-bit mono 8 kHz WAV tone whose length follows the text (65 ms a character). */
    private Object speech(Req q) {
        if (!Objects.toString(q.auth, "").equals("Bearer " + store.openAiKey) && userFor(q.auth) == null)
            return json(401, obj("error", obj("message", "Incorrect API key provided", "type", "invalid_request_error")));
        String text = str(q.body, "input");
        if (blank(text)) return json(400, obj("error", obj("message", "input is required", "type", "invalid_request_error")));
        int rate = 8000, samples = rate * (300 + 65 * text.length()) / 1000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(UTF_8)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(UTF_8)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes(UTF_8)).putInt(samples * 2);
        for (int n = 0; n < samples; n++) b.putShort((short) (3000 * Math.sin(2 * Math.PI * 220 * n / rate)));
        return new Resp(200, "audio/wav", b.array());
    }
}
