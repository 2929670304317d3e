// Stand-in for the app's servers: the in-memory data behind StubServer (company, settings, dispatcher
// accounts, carriers, orders, reviews, chat rooms), seeded from stubs/seed.json and changed by the calls.
package stubs.server;

import com.google.gson.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

final class Store {
    /** A refused call: HTTP status and the errorMessage the app shows. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static final Set<String> CLOSED = Set.of("COMPLETED", "FAILED_DELIVERY", "INCOMPLETE", "CANCELED");
    static final List<String> FLOW = List.of("NOT_ACCEPTED", "NOT_STARTED_YET", "STARTED", "PICKED_UP", "READY_TO_DELIVER", "COMPLETED");
    static final DateTimeFormatter MS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC),
            SEC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC),
            DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault()),
            HM = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault());

    final JsonObject company, settings;
    final String openAiKey;
    final List<JsonObject> accounts = new ArrayList<>(), reviews = new ArrayList<>();
    final Map<Long, JsonObject> carriers = new TreeMap<>(), orders = new TreeMap<>();
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    long nextOrder = 1, nextCarrier = 1, nextMessage = 1, nextRef = 1;

    Store(Path seed) throws IOException {
        JsonObject s = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        long now = System.currentTimeMillis();
        company = s.getAsJsonObject("company");
        settings = s.getAsJsonObject("settings");
        openAiKey = s.get("openAiKey").getAsString();
        s.getAsJsonArray("accounts").forEach(a -> accounts.add(a.getAsJsonObject()));
        for (JsonElement e : s.getAsJsonArray("carriers")) {
            JsonObject c = e.getAsJsonObject();
            fillCarrier(c);
            c.addProperty("locationTime", now - min(c, "locationAgeMinutes"));
            c.remove("locationAgeMinutes");
            carriers.put(c.get("id").getAsLong(), c);
            nextCarrier = Math.max(nextCarrier, c.get("id").getAsLong() + 1);
        }
        for (JsonElement e : s.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            long placed = now - min(o, "minutesAgo"), due = o.has("scheduledInMinutes") ? now + min(o, "scheduledInMinutes") : placed + 45 * 60000;
            if (o.has("carrierId")) o.add("assignedCarrier", ref(carrier(o.remove("carrierId").getAsLong())));
            o.remove("minutesAgo");
            o.remove("scheduledInMinutes");
            fillOrder(o, placed, due);
            String st = str(o, "orderStatus");
            int step = st.equals("FAILED_DELIVERY") ? 3 : FLOW.indexOf(st);
            JsonObject log = o.getAsJsonObject("activityLog");
            String[] keys = {"assignedTime", "acceptedTime", "startTime", "pickedUpTime", "arrivedTime", "deliveryTime"};
            for (int i = 0; i <= step; i++) if (i != 1) log.addProperty(keys[i], MS.format(Instant.ofEpochMilli(placed + (i + 1) * 7 * 60000L)));
            if (st.equals("FAILED_DELIVERY")) log.addProperty("failedDeliveryTime", MS.format(Instant.ofEpochMilli(placed + 45 * 60000)));
            o.getAsJsonObject("statusFlags").addProperty("accepted", step >= 1);
            o.getAsJsonObject("statusFlags").addProperty("incomplete", st.equals("INCOMPLETE"));
            orders.put(o.get("orderId").getAsLong(), o);
            nextOrder = Math.max(nextOrder, o.get("orderId").getAsLong() + 1);
        }
        for (JsonElement e : s.getAsJsonArray("reviews")) {
            JsonObject r = e.getAsJsonObject(), o = orders.get(r.get("order_id").getAsLong());
            if (o != null) {
                r.addProperty("order_number", str(o, "orderNumber"));
                r.addProperty("customer_name", str(o.getAsJsonObject("customer"), "name"));
                r.addProperty("customer_phone", str(o.getAsJsonObject("customer"), "phoneNumber"));
                if (o.get("assignedCarrier").isJsonObject()) {
                    r.addProperty("carrier_id", o.getAsJsonObject("assignedCarrier").get("id").getAsString());
                    r.addProperty("carrier_name", str(o.getAsJsonObject("assignedCarrier"), "name"));
                }
            }
            r.add("company_id", company.get("companyId"));
            r.addProperty("review_time", SEC.format(Instant.ofEpochMilli(now - min(r, "minutesAgo"))));
            r.remove("minutesAgo");
            for (String k : new String[]{"responder", "response", "response_time"}) if (!r.has(k)) r.add(k, JsonNull.INSTANCE);
            reviews.add(r);
        }
        for (JsonElement e : s.getAsJsonObject("chat").getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject(), out = new JsonObject();
            out.add("roomId", r.get("roomId"));
            out.add("roomName", r.get("roomName"));
            out.add("participants", r.get("participants"));
            JsonArray msgs = new JsonArray();
            for (JsonElement m : r.getAsJsonArray("messages")) {
                JsonObject mo = m.getAsJsonObject();
                msgs.add(message(out, str(mo, "sender"), str(mo, "message"), "TEXT", null, now - min(mo, "minutesAgo")));
            }
            out.add("chatMessages", msgs);
            rooms.put(str(r, "roomId"), out);
        }
    }

    // ---- helpers ----
    static long min(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsLong() * 60000 : 0; }
    static String str(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static double num(JsonObject o, String k) {
        try { return o.has(k) && !o.get(k).isJsonNull() && !o.get(k).getAsString().isBlank() ? Double.parseDouble(o.get(k).getAsString().replace(',', '.')) : 0; }
        catch (NumberFormatException x) { throw new Fail(400, k + " is not a number"); }
    }
    static String now() { return MS.format(Instant.now()); }
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Store.GSON.toJsonTree(kv[i + 1]));
        return o;
    }
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    JsonObject account(String email) {
        return accounts.stream().filter(a -> str(a, "email").equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    String plan() { return str(company, "accountPlan"); }

    // ---- carriers ----
    void fillCarrier(JsonObject c) {
        c.add("companyId", company.get("companyId"));
        c.add("areaId", company.get("areaId"));
        for (String k : new String[]{"carrierPhoto", "imagePath", "personalId", "device", "osInfo"}) if (!c.has(k)) c.add(k, JsonNull.INSTANCE);
        c.addProperty("isAppLocationServiceOn", "true");
    }

    JsonObject carrier(long id) {
        JsonObject c = carriers.get(id);
        if (c == null) throw new Fail(404, "Driver not found");
        return c;
    }

    static JsonObject ref(JsonObject c) { return obj("id", c.get("id").getAsLong(), "name", str(c, "name")); }

    /** The carrier as DriverResponse, location as the strings the model holds. */
    JsonObject driver(JsonObject c) {
        JsonObject d = c.deepCopy();
        d.addProperty("carrrierLocationLat", c.has("latitude") ? c.get("latitude").getAsString() : null);
        d.addProperty("carrrierLocationLng", c.has("longitude") ? c.get("longitude").getAsString() : null);
        return d;
    }

    List<JsonObject> ordersOf(long carrierId) {
        return current().stream().filter(o -> o.get("assignedCarrier").isJsonObject()
                && o.getAsJsonObject("assignedCarrier").get("id").getAsLong() == carrierId).collect(Collectors.toList());
    }

    /** Last known positions of the drivers on shift, with the order each one is on. */
    JsonArray locations() {
        JsonArray a = new JsonArray();
        for (JsonObject c : carriers.values()) {
            if (!c.get("isOnShift").getAsBoolean() || !c.has("latitude")) continue;
            List<JsonObject> on = ordersOf(c.get("id").getAsLong());
            a.add(obj("carrierId", c.get("id").getAsLong(), "driverName", str(c, "name"), "latitude", c.get("latitude").getAsDouble(),
                    "longitude", c.get("longitude").getAsDouble(), "time", c.get("locationTime").getAsLong(), "isThirdParty", false,
                    "orderId", on.isEmpty() ? null : on.get(0).get("orderId").getAsLong()));
        }
        return a;
    }

    JsonObject insertCarrier(JsonObject b) {
        String name = str(b, "name"), email = str(b, "email");
        if (name == null || name.isBlank()) throw new Fail(400, "Driver name is required");
        if (email != null && !email.isBlank() && carriers.values().stream().anyMatch(c -> email.equalsIgnoreCase(str(c, "email"))))
            throw new Fail(400, "A driver with this email already exists");
        long id = nextCarrier++;
        String initials = Arrays.stream(name.trim().split("\\s+")).map(w -> w.substring(0, 1).toUpperCase()).collect(Collectors.joining());
        JsonObject c = obj("id", id, "name", name.trim(), "email", email, "codeName", initials, "isActive", true, "isOnShift", false,
                "phoneNumber", Objects.toString(str(b, "phone_code"), "") + Objects.toString(str(b, "phone_number"), ""), "note", str(b, "carrier_note"));
        fillCarrier(c);
        carriers.put(id, c);
        return c;
    }

    void endShift(long id) {
        JsonObject c = carrier(id);
        List<JsonObject> mine = ordersOf(id);
        if (mine.stream().anyMatch(o -> FLOW.indexOf(str(o, "orderStatus")) >= 2))
            throw new Fail(400, str(c, "name") + " still has an order on the way");
        for (JsonObject o : mine) unassign(o.get("orderId").getAsLong());
        c.addProperty("isOnShift", false);
    }

    // ---- orders ----
    void fillOrder(JsonObject o, long placed, long due) {
        JsonObject log = o.has("activityLog") ? o.getAsJsonObject("activityLog") : new JsonObject();
        log.addProperty("placementTime", MS.format(Instant.ofEpochMilli(placed)));
        if (str(log, "expectedDeliveryDate") == null || str(log, "expectedDeliveryDate").isBlank()) {
            log.addProperty("expectedDeliveryDate", DAY.format(Instant.ofEpochMilli(due)));
            log.addProperty("expectedPickupTime", HM.format(Instant.ofEpochMilli(due - 25 * 60000)));
            log.addProperty("expectedDeliveryTime", HM.format(Instant.ofEpochMilli(due)));
        }
        o.add("activityLog", log);
        for (String k : new String[]{"assignedCarrier", "parentId", "feedbackInfo", "thirdPartyInfo", "orderStatusAdmin", "proofOfDelivery",
                "trackingLink", "deliveryInstruction", "deliveryNote", "distance", "paymentInfo"})
            if (!o.has(k)) o.add(k, JsonNull.INSTANCE);
        if (!o.has("orderItems")) o.add("orderItems", new JsonArray());
        if (!o.has("thirdPartyAssignments")) o.add("thirdPartyAssignments", new JsonArray());
        o.add("statusFlags", obj("accepted", false, "incomplete", false, "thirdPartyAssignedAnytime", false));
    }

    JsonObject order(long id) {
        JsonObject o = orders.get(id);
        if (o == null) throw new Fail(404, "Order not found");
        return o;
    }

    JsonObject open(long id) {
        JsonObject o = order(id);
        if (CLOSED.contains(str(o, "orderStatus"))) throw new Fail(400, "Order " + str(o, "orderNumber") + " is already closed");
        return o;
    }

    List<JsonObject> current() {
        return orders.values().stream().filter(o -> !CLOSED.contains(str(o, "orderStatus"))).collect(Collectors.toList());
    }

    List<JsonObject> history(String state) {
        Set<String> want = "COMPLETED".equals(state) ? Set.of("COMPLETED") : Set.of("INCOMPLETE", "FAILED_DELIVERY", "CANCELED");
        return orders.values().stream().filter(o -> want.contains(str(o, "orderStatus"))).collect(Collectors.toList());
    }

    void assign(long orderId, long carrierId, boolean pre) {
        JsonObject o = open(orderId), c = carrier(carrierId);
        if (!c.get("isActive").getAsBoolean()) throw new Fail(400, str(c, "name") + " is not active");
        if (pre && !o.get("isScheduled").getAsBoolean()) throw new Fail(400, "Only scheduled orders can be pre-assigned");
        if (!pre && !c.get("isOnShift").getAsBoolean()) throw new Fail(400, str(c, "name") + " is not on shift");
        o.add("assignedCarrier", ref(c));
        o.addProperty("orderStatus", pre ? "PRE_ASSIGNED" : "NOT_ACCEPTED");
        o.getAsJsonObject("activityLog").addProperty("assignedTime", now());
        o.getAsJsonObject("statusFlags").addProperty("accepted", false);
    }

    void unassign(long orderId) {
        JsonObject o = open(orderId);
        o.add("assignedCarrier", JsonNull.INSTANCE);
        o.addProperty("orderStatus", "NOT_ASSIGNED");
        o.getAsJsonObject("activityLog").add("assignedTime", JsonNull.INSTANCE);
        o.getAsJsonObject("statusFlags").addProperty("accepted", false);
    }

    void close(long orderId, boolean done, String note) {
        JsonObject o = open(orderId);
        o.addProperty("orderStatus", done ? "COMPLETED" : "FAILED_DELIVERY");
        o.getAsJsonObject("activityLog").addProperty(done ? "deliveryTime" : "failedDeliveryTime", now());
        if (note != null) o.addProperty("deliveryNote", note);
    }

    void adminStatus(long orderId, String status) { open(orderId).addProperty("orderStatusAdmin", status); }

    /** A failed or incomplete order delivered again: a new order pointing at the old one. */
    long redrop(long orderId, JsonObject b) {
        JsonObject old = order(orderId);
        if (!Set.of("FAILED_DELIVERY", "INCOMPLETE").contains(str(old, "orderStatus"))) throw new Fail(400, "Only failed or incomplete orders can be redropped");
        JsonObject o = old.deepCopy();
        long id = nextOrder++;
        o.addProperty("orderId", id);
        o.addProperty("orderNumber", str(old, "orderNumber") + "-R");
        o.addProperty("parentId", orderId);
        o.addProperty("orderStatus", "NOT_ASSIGNED");
        o.addProperty("deliveryNote", str(b, "reason") != null ? str(b, "reason") : str(b, "note"));
        for (String k : new String[]{"assignedCarrier", "activityLog", "feedbackInfo", "thirdPartyInfo", "orderStatusAdmin", "proofOfDelivery"}) o.remove(k);
        o.remove("thirdPartyAssignments");
        long now = System.currentTimeMillis();
        fillOrder(o, now, now + 45 * 60000);
        orders.put(id, o);
        return id;
    }

    JsonObject insertOrder(JsonObject b) {
        if (str(b, "customer_name") == null || str(b, "customer_name").isBlank() || str(b, "customer_address") == null || str(b, "customer_address").isBlank())
            throw new Fail(400, "Customer name and address are required");
        long id = nextOrder++, now = System.currentTimeMillis();
        JsonArray items = new JsonArray();
        try {
            String raw = str(b, "order_item");
            if (raw != null && !raw.isBlank()) items = JsonParser.parseString(raw).getAsJsonArray();
            for (JsonElement e : items) {
                JsonObject i = e.getAsJsonObject();
                i.addProperty("quantity", (int) num(i, "quantity"));
                i.addProperty("unitPrice", num(i, "unitPrice"));
            }
        } catch (IllegalStateException | JsonParseException bad) {
            throw new Fail(400, "order_item is not a JSON list of items");
        }
        String number = str(b, "order_number");
        JsonObject o = obj("orderId", id, "orderNumber", number == null || number.isBlank() ? "HSK-" + id : number, "orderStatus", "NOT_ASSIGNED",
                "isScheduled", b.has("is_scheduled") && b.get("is_scheduled").getAsBoolean(), "deliveryInstruction", str(b, "delivery_instruction"),
                "customer", obj("name", str(b, "customer_name"), "address", str(b, "customer_address"), "phoneNumber", str(b, "customer_phone"),
                        "emails", str(b, "customer_email") == null || str(b, "customer_email").isBlank() ? List.of() : List.of(str(b, "customer_email"))),
                "restaurant", obj("name", str(b, "resturant_name"), "address", str(b, "resturant_address"), "phoneNumber", str(b, "resturant_phone_number")),
                "costInfo", obj("totalCost", num(b, "total_cost"), "deliveryFee", num(b, "delivery_fee"), "tip", num(b, "tip"),
                        "discountAmount", num(b, "discount_amount"), "tax", num(b, "tax")),
                "paymentInfo", obj("paymentMethod", str(b, "payment_method"), "creditCardType", str(b, "credit_card_type")),
                "orderItems", items,
                "activityLog", obj("expectedDeliveryDate", str(b, "expected_delivery_date"), "expectedPickupTime", str(b, "expected_pickup_time"),
                        "expectedDeliveryTime", str(b, "expected_delivery_time")));
        fillOrder(o, now, now + 45 * 60000);
        orders.put(id, o);
        return o;
    }

    static final Map<String, String[]> EDIT = Map.of("customerName", new String[]{"customer", "name"}, "customerPhoneNumber", new String[]{"customer", "phoneNumber"},
            "restaurantName", new String[]{"restaurant", "name"}, "restaurantPhoneNumber", new String[]{"restaurant", "phoneNumber"},
            "deliveryInstruction", new String[]{null, "deliveryInstruction"}, "deliveryFee", new String[]{"costInfo", "deliveryFee"},
            "discountAmount", new String[]{"costInfo", "discountAmount"}, "tip", new String[]{"costInfo", "tip"}, "totalCost", new String[]{"costInfo", "totalCost"});

    void editOrder(long orderId, JsonObject b) {
        JsonObject o = open(orderId);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            String[] at = EDIT.get(e.getKey());
            if (at == null) continue;
            JsonObject into = at[0] == null ? o : o.getAsJsonObject(at[0]);
            if (at[0] != null && at[0].equals("costInfo")) into.addProperty(at[1], num(b, e.getKey()));
            else into.add(at[1], e.getValue());
        }
    }

    /** Orders counted for the plan's monthly quota, placed between two yyyy-MM-dd days (inclusive). */
    long placedBetween(String from, String to) {
        return orders.values().stream().map(o -> DAY.format(Instant.from(MS.parse(str(o.getAsJsonObject("activityLog"), "placementTime")))))
                .filter(d -> d.compareTo(from) >= 0 && d.compareTo(to) <= 0).count();
    }

    // ---- third-party delivery partners ----
    List<JsonObject> partners() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : settings.getAsJsonArray("thirdPartyDelivery")) if (e.getAsJsonObject().get("status").getAsBoolean()) l.add(e.getAsJsonObject());
        return l;
    }

    JsonArray estimates(long orderId) {
        JsonObject o = open(orderId);
        double km = o.get("distance").isJsonNull() ? 3 : o.get("distance").getAsDouble();
        JsonArray a = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject p : partners()) {
            int n = p.get("carrier").getAsInt();
            a.add(obj("id", "est-" + orderId + "-" + n, "name", str(p, "name"), "carrier", n, "icon", str(p, "icon"), "error", false, "errorMessage", null,
                    "fee", Math.round((3.49 + km * (n % 2 == 0 ? 1.1 : 1.3)) * 100) / 100.0, "pickupDuration", 15 + n % 5, "deliveryDuration", 25 + (int) (km * 3),
                    "pickupTime", SEC.format(Instant.ofEpochMilli(now + (15 + n % 5) * 60000L)), "deliveryTime", SEC.format(Instant.ofEpochMilli(now + (40 + n % 5 + (int) (km * 3)) * 60000L))));
        }
        return a;
    }

    void thirdParty(JsonObject b, boolean pre) {
        long id = b.get("orderId").getAsLong();
        JsonObject o = open(id);
        String name = str(b, "thirdPartyName");
        if (partners().stream().noneMatch(p -> str(p, "name").equals(name))) throw new Fail(400, "Unknown delivery partner " + name);
        if (pre && !o.get("isScheduled").getAsBoolean()) throw new Fail(400, "Only scheduled orders can be pre-assigned");
        String refId = name.substring(0, 2).toUpperCase() + "-" + (100000 + nextRef++);
        o.add("thirdPartyInfo", obj("name", name, "referenceId", refId, "status", pre ? "PRE_ASSIGNED" : "ASSIGNED", "trackingUrl", null,
                "driverName", null, "driverPhone", null, "driverPhoneForRestaurant", null));
        o.add("assignedCarrier", JsonNull.INSTANCE);
        o.addProperty("orderStatus", pre ? "PRE_ASSIGNED" : "BROADCASTED");
        o.getAsJsonObject("statusFlags").addProperty("thirdPartyAssignedAnytime", true);
        o.getAsJsonArray("thirdPartyAssignments").add(obj("id", nextRef++, "name", name, "referenceId", refId, "referenceTag", null,
                "status", "ASSIGNED", "thirdPartyName", name, "timestamp", SEC.format(Instant.now()), "tip", num(b, "tip")));
    }

    void cancelThirdParty(long id) {
        JsonObject o = open(id), tp = o.get("thirdPartyInfo").isJsonObject() ? o.getAsJsonObject("thirdPartyInfo") : null;
        if (tp == null || "CANCELED".equals(str(tp, "status"))) throw new Fail(400, "Order is not with a delivery partner");
        tp.addProperty("status", "CANCELED");
        for (JsonElement a : o.getAsJsonArray("thirdPartyAssignments")) if (str(a.getAsJsonObject(), "referenceId").equals(str(tp, "referenceId")))
            a.getAsJsonObject().addProperty("status", "CANCELED");
        o.addProperty("orderStatus", "NOT_ASSIGNED");
    }

    // ---- reviews ----
    static long since(String range) {
        ZonedDateTime d = LocalDate.now().atStartOfDay(ZoneId.systemDefault());
        switch (range == null ? "" : range) {
            case "today": return d.toInstant().toEpochMilli();
            case "thisWeek": return d.with(DayOfWeek.MONDAY).toInstant().toEpochMilli();
            case "lastWeek": return d.with(DayOfWeek.MONDAY).minusWeeks(1).toInstant().toEpochMilli();
            case "thisMonth": return d.withDayOfMonth(1).toInstant().toEpochMilli();
            case "lastMonth": return d.withDayOfMonth(1).minusMonths(1).toInstant().toEpochMilli();
            case "lastSixtyDays": return d.minusDays(60).toInstant().toEpochMilli();
            case "thisYear": return d.withDayOfYear(1).toInstant().toEpochMilli();
            default: return 0;
        }
    }

    static long until(String range) {
        ZonedDateTime d = LocalDate.now().atStartOfDay(ZoneId.systemDefault());
        if ("lastWeek".equals(range)) return d.with(DayOfWeek.MONDAY).toInstant().toEpochMilli();
        if ("lastMonth".equals(range)) return d.withDayOfMonth(1).toInstant().toEpochMilli();
        return Long.MAX_VALUE;
    }

    List<JsonObject> reviewsIn(String range) {
        long a = since(range), b = until(range);
        return reviews.stream().filter(r -> { long t = Instant.from(SEC.parse(str(r, "review_time"))).toEpochMilli(); return t >= a && t < b; })
                .collect(Collectors.toList());
    }

    JsonObject reviewPage(String range, String sort, int page, String field, String value) {
        List<JsonObject> l = reviewsIn(range).stream()
                .filter(r -> field == null || field.isBlank() || value == null || value.isBlank() || (r.has(field) && r.get(field).getAsString().equals(value)))
                .collect(Collectors.toList());
        Comparator<JsonObject> byTime = Comparator.comparing(r -> str(r, "review_time")), byRating = Comparator.comparingInt(r -> r.get("rating").getAsInt());
        l.sort("older_first".equals(sort) ? byTime : "lowest".equals(sort) ? byRating.thenComparing(byTime.reversed())
                : "highest".equals(sort) ? byRating.reversed().thenComparing(byTime.reversed()) : byTime.reversed());
        int from = Math.min(l.size(), Math.max(0, page - 1) * 20);
        return obj("count", l.size(), "data", l.subList(from, Math.min(l.size(), from + 20)));
    }

    JsonObject reviewSummary(String range) {
        List<JsonObject> l = reviewsIn(range);
        JsonObject out = obj("foodReviewsCount", l.size(), "driverReviewsCount", l.stream().filter(r -> r.get("driver_rating").getAsInt() > 0).count());
        JsonObject sentiment = new JsonObject();
        for (String k : new String[]{"rating", "driver_rating"}) {
            List<Integer> stars = l.stream().map(r -> r.get(k).getAsInt()).filter(v -> v > 0).collect(Collectors.toList());
            double[] pct = new double[5];
            stars.forEach(v -> pct[Math.min(5, v) - 1] += 100.0 / stars.size());
            for (int i = 0; i < 5; i++) pct[i] = Math.round(pct[i] * 10) / 10.0;
            out.add(k.equals("rating") ? "avg" : "driverAvg", GSON.toJsonTree(stars.isEmpty() ? 0 : Math.round(stars.stream().mapToInt(i -> i).average().getAsDouble() * 10) / 10.0));
            out.add(k.equals("rating") ? "breakdownArr" : "breakdownDriverArr", GSON.toJsonTree(pct));
            JsonObject part = new JsonObject();
            for (String mood : new String[]{"positive", "neutral", "negative"}) {
                List<JsonObject> in = l.stream().filter(r -> { int v = r.get(k).getAsInt(); return v > 0 && (mood.equals("positive") ? v >= 4 : mood.equals("neutral") ? v == 3 : v <= 2); })
                        .collect(Collectors.toList());
                Map<String, Long> words = in.stream().flatMap(r -> Arrays.stream(Objects.toString(str(r, "review"), "").toLowerCase().split("[^a-z]+")))
                        .filter(w -> w.length() > 4).collect(Collectors.groupingBy(w -> w, TreeMap::new, Collectors.counting()));
                List<JsonObject> kw = words.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).limit(5)
                        .map(w -> obj("keyword", w.getKey(), "count", w.getValue())).collect(Collectors.toList());
                part.add(mood, obj("count", in.size(), "keywords", kw));
            }
            sentiment.add(k.equals("rating") ? "food" : "delivery", part);
        }
        out.add("sentiment", sentiment);
        return out;
    }

    void reply(JsonObject b, JsonObject account) {
        String id = str(b, "orderId"), text = str(b, "reply");
        if (text == null || text.isBlank()) throw new Fail(400, "Reply is empty");
        JsonObject r = reviews.stream().filter(x -> x.get("order_id").getAsString().equals(id)).findFirst().orElseThrow(() -> new Fail(404, "Review not found"));
        r.addProperty("response", text);
        r.addProperty("responder", str(account, "name"));
        r.addProperty("response_time", SEC.format(Instant.now()));
    }

    // ---- chat ----
    JsonObject message(JsonObject room, String sender, String text, String type, String tracking, long at) {
        return obj("messageId", nextMessage++, "roomId", str(room, "roomId"), "roomName", str(room, "roomName"), "senderReferenceId", sender,
                "message", text, "messageType", type == null ? "TEXT" : type, "type", tracking, "sendAt", (int) (at / 1000), "delivered", true, "seen", false,
                "reactions", new JsonArray());
    }

    /** Reference ids: dispatcher_<id> for accounts, carrier_<id> for drivers. */
    String nameOf(String ref) {
        String[] p = ref.split("_", 2);
        if (p[0].equals("dispatcher")) return accounts.stream().filter(a -> a.get("dispatcherId").getAsString().equals(p[1])).map(a -> str(a, "name")).findFirst().orElse(ref);
        JsonObject c = p[0].equals("carrier") ? carriers.get(Long.parseLong(p[1])) : null;
        return c == null ? ref : str(c, "name");
    }

    List<JsonObject> roomsOf(String ref) {
        return rooms.values().stream().filter(r -> r.getAsJsonArray("participants").contains(new JsonPrimitive(ref))).collect(Collectors.toList());
    }

    JsonObject room(String id, String ref) {
        JsonObject r = rooms.get(id);
        if (r == null || !r.getAsJsonArray("participants").contains(new JsonPrimitive(ref))) throw new Fail(404, "Room not found");
        return r;
    }

    JsonObject chatMessage(JsonObject room, long id) {
        for (JsonElement m : room.getAsJsonArray("chatMessages")) if (m.getAsJsonObject().get("messageId").getAsLong() == id) return m.getAsJsonObject();
        throw new Fail(404, "Message not found");
    }
}
