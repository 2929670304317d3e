// Stand-in for the app's servers: the in-memory data behind StubServer (company, settings, dispatcher accounts,
// carriers, orders, reviews, chat rooms), seeded from stubs/seed.json and changed by the calls.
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

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Set<String> CLOSED = Set.of("COMPLETED", "FAILED_DELIVERY", "INCOMPLETE", "CANCELED");
    static final List<String> FLOW = List.of("NOT_ACCEPTED", "NOT_STARTED_YET", "STARTED", "PICKED_UP", "READY_TO_DELIVER", "COMPLETED");
    static final DateTimeFormatter MS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC),
            SEC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC),
            DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault()),
            HM = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault());

    final JsonObject company, settings;
    /** Remote Config's parameters (the app's Remote Config stand-in fetches them). */
    final JsonObject remoteConfig;
    final String openAiKey;
    final List<JsonObject> accounts = new ArrayList<>(), reviews = new ArrayList<>();
    final Map<Long, JsonObject> carriers = new TreeMap<>(), orders = new TreeMap<>();
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    /** Chat pictures uploaded with POST chat/image, by their number in imageUri. */
    record Image(String type, byte[] data) {}
    final List<Image> images = new ArrayList<>();
    final String commonRoom;
    long nextOrder = 1, nextCarrier = 1, nextMessage = 1, nextRef = 100001;

    Store(Path seed) throws IOException {
        JsonObject s = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        long now = System.currentTimeMillis();
        company = s.getAsJsonObject("company");
        settings = s.getAsJsonObject("settings");
        openAiKey = str(s, "openAiKey");
        remoteConfig = s.getAsJsonObject("remoteConfig");
        accounts.addAll(list(s.get("accounts")));
        for (JsonObject c : list(s.get("carriers"))) {
            c.addProperty("locationTime", now - ago(c, "locationAgeMinutes"));
            carriers.put(id(c, "id"), c);
            nextCarrier = Math.max(nextCarrier, id(c, "id") + 1);
        }
        for (JsonObject o : list(s.get("orders"))) {
            long placed = now - ago(o, "minutesAgo"), due = o.has("scheduledInMinutes") ? now + ago(o, "scheduledInMinutes") : placed + 2700000;
            if (o.has("carrierId")) o.add("assignedCarrier", ref(carrier(o.remove("carrierId").getAsLong())));
            JsonElement after = o.remove("minutesAfterPlacement");
            fillOrder(o, placed, due);
            if (after != null) after.getAsJsonObject().entrySet().forEach(e -> part(o, "activityLog").addProperty(e.getKey(), MS.format(Instant.ofEpochMilli(placed + e.getValue().getAsLong() * 60000))));
            orders.put(id(o, "orderId"), o);
            nextOrder = Math.max(nextOrder, id(o, "orderId") + 1);
        }
        for (JsonObject r : list(s.get("reviews"))) {
            r.add("company_id", company.get("companyId"));
            r.addProperty("review_time", SEC.format(Instant.ofEpochMilli(now - ago(r, "minutesAgo"))));
            reviews.add(r);
        }
        commonRoom = str(s.getAsJsonObject("chat"), "commonRoomId");
        for (JsonObject r : list(s.getAsJsonObject("chat").get("rooms"))) {
            JsonArray msgs = new JsonArray();
            for (JsonObject m : list(r.remove("messages"))) msgs.add(message(r, str(m, "sender"), str(m, "message"), null, null, now - ago(m, "minutesAgo")));
            r.add("chatMessages", msgs);
            rooms.put(str(r, "roomId"), r);
        }
    }

    // ---- helpers ----
    static List<JsonObject> list(JsonElement a) { List<JsonObject> l = new ArrayList<>(); a.getAsJsonArray().forEach(e -> l.add(e.getAsJsonObject())); return l; }
    static JsonObject part(JsonObject o, String k) { return o.getAsJsonObject(k); }
    static long id(JsonObject o, String k) { return o.get(k).getAsLong(); }
    /** Takes out a seed-only "minutes" key and gives its milliseconds. */
    static long ago(JsonObject o, String k) { JsonElement e = o.remove(k); return e == null ? 0 : e.getAsLong() * 60000; }
    static String str(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static boolean blank(String s) { return s == null || s.isBlank(); }
    static boolean is(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsBoolean(); }
    static double num(JsonObject o, String k) {
        try { return blank(str(o, k)) ? 0 : Double.parseDouble(str(o, k).replace(',', '.')); }
        catch (NumberFormatException x) { throw new Fail(400, k + " is not a number"); }
    }
    static String now() { return MS.format(Instant.now()); }
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    JsonObject account(String email) {
        return accounts.stream().filter(a -> str(a, "email").equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    String plan() { return str(company, "accountPlan"); }

    // ---- carriers ----
    JsonObject carrier(long id) {
        JsonObject c = carriers.get(id);
        if (c == null) throw new Fail(404, "Driver not found");
        return c;
    }

    static JsonObject ref(JsonObject c) { return obj("id", id(c, "id"), "name", str(c, "name")); }

    /** The carrier as DriverResponse, which holds the location as strings. */
    static JsonObject driver(JsonObject c) {
        JsonObject d = c.deepCopy();
        d.addProperty("carrrierLocationLat", str(c, "latitude"));
        d.addProperty("carrrierLocationLng", str(c, "longitude"));
        return d;
    }

    List<JsonObject> ordersOf(long carrierId) {
        return current().stream().filter(o -> o.get("assignedCarrier").isJsonObject() && id(part(o, "assignedCarrier"), "id") == carrierId).collect(Collectors.toList());
    }

    /** Last known positions of the drivers on shift, with the order each one is on. */
    JsonArray locations() {
        JsonArray a = new JsonArray();
        for (JsonObject c : carriers.values()) {
            if (!is(c, "isOnShift") || !c.has("latitude")) continue;
            List<JsonObject> on = ordersOf(id(c, "id"));
            a.add(obj("carrierId", id(c, "id"), "driverName", str(c, "name"), "latitude", c.get("latitude"), "longitude", c.get("longitude"),
                    "time", c.get("locationTime"), "isThirdParty", false, "orderId", on.isEmpty() ? null : on.get(0).get("orderId")));
        }
        return a;
    }

    JsonObject insertCarrier(JsonObject b) {
        String name = str(b, "name"), email = str(b, "email");
        if (blank(name)) throw new Fail(400, "Driver name is required");
        if (!blank(email) && carriers.values().stream().anyMatch(c -> email.equalsIgnoreCase(str(c, "email")))) throw new Fail(400, "A driver with this email already exists");
        long id = nextCarrier++;
        JsonObject c = obj("id", id, "name", name.trim(), "email", email, "isActive", true, "isOnShift", false, "note", str(b, "carrier_note"),
                "companyId", company.get("companyId"), "areaId", company.get("areaId"), "isAppLocationServiceOn", "false",
                "codeName", Arrays.stream(name.trim().split("\\s+")).map(w -> w.substring(0, 1).toUpperCase()).collect(Collectors.joining()),
                "phoneNumber", Objects.toString(str(b, "phone_code"), "") + Objects.toString(str(b, "phone_number"), ""));
        carriers.put(id, c);
        return c;
    }

    void endShift(long id) {
        JsonObject c = carrier(id);
        List<JsonObject> mine = ordersOf(id);
        if (mine.stream().anyMatch(o -> FLOW.indexOf(str(o, "orderStatus")) >= 2)) throw new Fail(400, str(c, "name") + " still has an order on the way");
        for (JsonObject o : mine) unassign(id(o, "orderId"));
        c.addProperty("isOnShift", false);
    }

    // ---- orders ----
    void fillOrder(JsonObject o, long placed, long due) {
        JsonObject log = o.has("activityLog") ? part(o, "activityLog") : new JsonObject();
        log.addProperty("placementTime", MS.format(Instant.ofEpochMilli(placed)));
        if (blank(str(log, "expectedDeliveryDate"))) {
            log.addProperty("expectedDeliveryDate", DAY.format(Instant.ofEpochMilli(due)));
            log.addProperty("expectedPickupTime", HM.format(Instant.ofEpochMilli(due - 1500000)));
            log.addProperty("expectedDeliveryTime", HM.format(Instant.ofEpochMilli(due)));
        }
        o.add("activityLog", log);
        for (String k : new String[]{"assignedCarrier", "thirdPartyInfo", "distance"}) if (!o.has(k)) o.add(k, JsonNull.INSTANCE);
        for (String k : new String[]{"orderItems", "thirdPartyAssignments"}) if (!o.has(k)) o.add(k, new JsonArray());
        if (!o.has("statusFlags")) o.add("statusFlags", obj("accepted", false, "incomplete", false, "thirdPartyAssignedAnytime", false));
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

    List<JsonObject> current() { return orders.values().stream().filter(o -> !CLOSED.contains(str(o, "orderStatus"))).collect(Collectors.toList()); }

    List<JsonObject> history(String state) {
        Set<String> want = "COMPLETED".equals(state) ? Set.of("COMPLETED") : Set.of("INCOMPLETE", "FAILED_DELIVERY", "CANCELED");
        return orders.values().stream().filter(o -> want.contains(str(o, "orderStatus"))).collect(Collectors.toList());
    }

    void assign(long orderId, long carrierId, boolean pre) {
        JsonObject o = open(orderId), c = carrier(carrierId);
        if (!is(c, "isActive")) throw new Fail(400, str(c, "name") + " is not active");
        if (pre && !is(o, "isScheduled")) throw new Fail(400, "Only scheduled orders can be pre-assigned");
        if (!pre && !is(c, "isOnShift")) throw new Fail(400, str(c, "name") + " is not on shift");
        o.add("assignedCarrier", ref(c));
        o.addProperty("orderStatus", pre ? "PRE_ASSIGNED" : "NOT_ACCEPTED");
        part(o, "activityLog").addProperty("assignedTime", now());
        part(o, "statusFlags").addProperty("accepted", false);
    }

    void unassign(long orderId) {
        JsonObject o = open(orderId);
        o.add("assignedCarrier", JsonNull.INSTANCE);
        o.addProperty("orderStatus", "NOT_ASSIGNED");
        part(o, "activityLog").add("assignedTime", JsonNull.INSTANCE);
        part(o, "statusFlags").addProperty("accepted", false);
    }

    void close(long orderId, boolean done, String note) {
        JsonObject o = open(orderId);
        o.addProperty("orderStatus", done ? "COMPLETED" : "FAILED_DELIVERY");
        part(o, "activityLog").addProperty(done ? "deliveryTime" : "failedDeliveryTime", now());
        if (note != null) o.addProperty("deliveryNote", note);
    }

    /** A failed or incomplete order delivered again: a new order pointing at the old one. */
    long redrop(long orderId, JsonObject b) {
        JsonObject old = order(orderId), o = old.deepCopy();
        if (!Set.of("FAILED_DELIVERY", "INCOMPLETE").contains(str(old, "orderStatus"))) throw new Fail(400, "Only failed or incomplete orders can be redropped");
        long id = nextOrder++, now = System.currentTimeMillis();
        for (String k : new String[]{"assignedCarrier", "activityLog", "feedbackInfo", "thirdPartyInfo", "orderStatusAdmin", "proofOfDelivery", "thirdPartyAssignments", "statusFlags"}) o.remove(k);
        o.addProperty("orderId", id);
        o.addProperty("orderNumber", str(old, "orderNumber") + "-R");
        o.addProperty("parentId", orderId);
        o.addProperty("orderStatus", "NOT_ASSIGNED");
        o.addProperty("deliveryNote", blank(str(b, "reason")) ? str(b, "note") : str(b, "reason"));
        // The app's redrop sheet sends its special instructions and a new delivery fee and tip, as typed.
        if (!blank(str(b, "dispatcherNote"))) o.addProperty("deliveryInstruction", str(b, "dispatcherNote"));
        JsonObject cost = part(o, "costInfo");
        for (String k : new String[]{"deliveryFee", "tip"}) if (!blank(str(b, k))) { cost.addProperty("totalCost", num(cost, "totalCost") - num(cost, k) + num(b, k)); cost.addProperty(k, num(b, k)); }
        fillOrder(o, now, now + 2700000);
        orders.put(id, o);
        return id;
    }

    JsonObject insertOrder(JsonObject b) {
        if (blank(str(b, "customer_name")) || blank(str(b, "customer_address"))) throw new Fail(400, "Customer name and address are required");
        long id = nextOrder++, now = System.currentTimeMillis();
        List<JsonObject> items;
        try {
            items = blank(str(b, "order_item")) ? List.of() : list(JsonParser.parseString(str(b, "order_item")));
        } catch (IllegalStateException | JsonParseException bad) {
            throw new Fail(400, "order_item is not a JSON list of items");
        }
        for (JsonObject i : items) {
            i.addProperty("quantity", (int) num(i, "quantity"));
            i.addProperty("unitPrice", num(i, "unitPrice"));
        }
        String email = str(b, "customer_email");
        JsonObject o = obj("orderId", id, "orderNumber", blank(str(b, "order_number")) ? String.valueOf(id) : str(b, "order_number"), "orderStatus", "NOT_ASSIGNED",
                "isScheduled", is(b, "is_scheduled"), "deliveryInstruction", str(b, "delivery_instruction"), "orderItems", items,
                "customer", obj("name", str(b, "customer_name"), "address", str(b, "customer_address"), "phoneNumber", str(b, "customer_phone"),
                        "emails", blank(email) ? List.of() : List.of(email)),
                "restaurant", obj("name", str(b, "resturant_name"), "address", str(b, "resturant_address"), "phoneNumber", str(b, "resturant_phone_number")),
                "costInfo", obj("totalCost", num(b, "total_cost"), "deliveryFee", num(b, "delivery_fee"), "tip", num(b, "tip"),
                        "discountAmount", num(b, "discount_amount"), "tax", num(b, "tax")),
                "paymentInfo", obj("paymentMethod", str(b, "payment_method"), "creditCardType", str(b, "credit_card_type")),
                "activityLog", obj("expectedDeliveryDate", str(b, "expected_delivery_date"), "expectedPickupTime", str(b, "expected_pickup_time"),
                        "expectedDeliveryTime", str(b, "expected_delivery_time")));
        fillOrder(o, now, now + 2700000);
        orders.put(id, o);
        return o;
    }

    static final Map<String, String> EDIT = Map.of("customerName", "customer.name", "customerPhoneNumber", "customer.phoneNumber",
            "restaurantName", "restaurant.name", "restaurantPhoneNumber", "restaurant.phoneNumber", "deliveryInstruction", ".deliveryInstruction",
            "deliveryFee", "costInfo.deliveryFee", "discountAmount", "costInfo.discountAmount", "tip", "costInfo.tip", "totalCost", "costInfo.totalCost");

    static final Map<String, String> EDIT_MORE = Map.of("customerAddress", "customer.address", "restaurantAddress", "restaurant.address",
            "expectedDeliveryDate", "activityLog.expectedDeliveryDate", "expectedPickupTime", "activityLog.expectedPickupTime", "expectedDeliveryTime", "activityLog.expectedDeliveryTime");

    /** A time of day as the edit screen sends it ("07:15 PM") or as stored ("19:15[:ss]"), in the stored form HH:mm. */
    static String hhmm(String t) {
        try {
            return LocalTime.parse(t.trim().toUpperCase(Locale.US), DateTimeFormatter.ofPattern("hh:mm a", Locale.US)).toString();
        } catch (RuntimeException not12h) {
            return LocalTime.parse(t.trim()).withSecond(0).toString();
        }
    }

    void editOrder(long orderId, JsonObject b) {
        JsonObject o = open(orderId);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            String[] at = EDIT.getOrDefault(e.getKey(), EDIT_MORE.getOrDefault(e.getKey(), "")).split("\\.");
            if (at.length < 2) continue;
            if (e.getKey().endsWith("Time")) { part(o, at[0]).addProperty(at[1], hhmm(str(b, e.getKey()))); continue; }
            if (at[0].equals("costInfo")) part(o, at[0]).addProperty(at[1], num(b, e.getKey()));
            else (at[0].isEmpty() ? o : part(o, at[0])).add(at[1], e.getValue());
        }
    }

    /** Orders counted for the plan's monthly quota: placed on a day from..to (yyyy-MM-dd, inclusive). */
    long placedBetween(String from, String to) {
        return orders.values().stream().map(o -> DAY.format(Instant.from(MS.parse(str(part(o, "activityLog"), "placementTime")))))
                .filter(d -> d.compareTo(from) >= 0 && d.compareTo(to) <= 0).count();
    }

    // ---- third-party delivery partners ----
    List<JsonObject> partners() { return list(settings.get("thirdPartyDelivery")).stream().filter(p -> is(p, "status")).collect(Collectors.toList()); }

    JsonArray estimates(long orderId) {
        JsonObject o = open(orderId);
        double km = o.get("distance").isJsonNull() ? 3 : o.get("distance").getAsDouble();
        JsonArray a = new JsonArray();
        for (JsonObject p : partners()) {
            int n = p.get("carrier").getAsInt(), pick = 15 + n % 5, drive = 25 + (int) (km * 3);
            a.add(obj("id", "est-" + orderId + "-" + n, "name", str(p, "name"), "carrier", n, "icon", str(p, "icon"), "theme", p.get("theme"), "distance", km, "status", is(p, "status"), "error", false, "errorMessage", null,
                    "fee", Math.round((3.49 + km * (1 + n % 3 / 10.0)) * 100) / 100.0, "pickupDuration", pick, "deliveryDuration", drive,
                    "pickupTime", SEC.format(Instant.now().plusSeconds(pick * 60L)), "deliveryTime", SEC.format(Instant.now().plusSeconds((pick + drive) * 60L))));
        }
        return a;
    }

    void thirdParty(JsonObject b, boolean pre) {
        JsonObject o = open(id(b, "orderId"));
        String name = str(b, "thirdPartyName");
        JsonObject partner = partners().stream().filter(p -> str(p, "name").equals(name)).findFirst().orElseThrow(() -> new Fail(400, "Unknown delivery partner " + name));
        if (pre && !is(o, "isScheduled")) throw new Fail(400, "Only scheduled orders can be pre-assigned");
        String refId = name.substring(0, Math.min(2, name.length())).toUpperCase() + "-" + nextRef++;
        o.add("thirdPartyInfo", obj("name", name, "referenceId", refId, "status", pre ? "PRE_ASSIGNED" : "ASSIGNED", "trackingUrl", null,
                "driverName", null, "driverPhone", null, "driverPhoneForRestaurant", null));
        // The partner stands as the order's carrier (its carrier number as id), as the app matches it.
        o.add("assignedCarrier", obj("id", id(partner, "carrier"), "name", name));
        o.addProperty("orderStatus", pre ? "PRE_ASSIGNED" : "BROADCASTED");
        part(o, "statusFlags").addProperty("thirdPartyAssignedAnytime", true);
        o.getAsJsonArray("thirdPartyAssignments").add(obj("id", nextRef++, "name", name, "referenceId", refId, "referenceTag", null,
                "status", "ASSIGNED", "thirdPartyName", name, "timestamp", SEC.format(Instant.now()), "tip", num(b, "tip")));
    }

    void cancelThirdParty(long id) {
        JsonObject o = open(id), tp = o.get("thirdPartyInfo").isJsonObject() ? part(o, "thirdPartyInfo") : null;
        if (tp == null || "CANCELED".equals(str(tp, "status"))) throw new Fail(400, "Order is not with a delivery partner");
        tp.addProperty("status", "CANCELED");
        o.add("assignedCarrier", JsonNull.INSTANCE);
        for (JsonObject a : list(o.get("thirdPartyAssignments"))) if (str(a, "referenceId").equals(str(tp, "referenceId"))) a.addProperty("status", "CANCELED");
        o.addProperty("orderStatus", "NOT_ASSIGNED");
    }

    // ---- reviews ----
    /** The [from, to) milliseconds of a review time range; an unknown range is all time. */
    static long[] range(String r) {
        ZonedDateTime d = LocalDate.now().atStartOfDay(ZoneId.systemDefault()), week = d.with(DayOfWeek.MONDAY), month = d.withDayOfMonth(1);
        ZonedDateTime[] ft = switch (Objects.toString(r, "")) {
            case "today" -> new ZonedDateTime[]{d, null};
            case "thisWeek" -> new ZonedDateTime[]{week, null};
            case "lastWeek" -> new ZonedDateTime[]{week.minusWeeks(1), week};
            case "thisMonth" -> new ZonedDateTime[]{month, null};
            case "lastMonth" -> new ZonedDateTime[]{month.minusMonths(1), month};
            case "lastSixtyDays" -> new ZonedDateTime[]{d.minusDays(60), null};
            case "thisYear" -> new ZonedDateTime[]{d.withDayOfYear(1), null};
            default -> new ZonedDateTime[]{null, null};
        };
        return new long[]{ft[0] == null ? 0 : ft[0].toInstant().toEpochMilli(), ft[1] == null ? Long.MAX_VALUE : ft[1].toInstant().toEpochMilli()};
    }

    List<JsonObject> reviewsIn(String r) {
        long[] ft = range(r);
        return reviews.stream().filter(x -> { long t = Instant.from(SEC.parse(str(x, "review_time"))).toEpochMilli(); return t >= ft[0] && t < ft[1]; })
                .collect(Collectors.toList());
    }

    /** Reviews 20 a page; keyword names the rating field ("rating", "driver_rating") that must equal value. */
    JsonObject reviewPage(String r, String sort, int page, String keyword, String value) {
        List<JsonObject> l = reviewsIn(r).stream().filter(x -> blank(keyword) || blank(value) || value.equals(str(x, keyword))).collect(Collectors.toList());
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject x) -> str(x, "review_time")).reversed(), stars = Comparator.comparingInt(x -> x.get("rating").getAsInt());
        l.sort("older_first".equals(sort) ? newest.reversed() : "lowest".equals(sort) ? stars.thenComparing(newest) : "highest".equals(sort) ? stars.reversed().thenComparing(newest) : newest);
        int from = Math.min(l.size(), Math.max(0, page - 1) * 20);
        return obj("count", l.size(), "data", l.subList(from, Math.min(l.size(), from + 20)));
    }

    /** Averages, star shares in percent (index 0 = one star) and the words of good, middling and bad reviews. */
    JsonObject reviewSummary(String r) {
        List<JsonObject> l = reviewsIn(r);
        JsonObject out = obj("foodReviewsCount", l.size(), "driverReviewsCount", l.stream().filter(x -> x.get("driver_rating").getAsInt() > 0).count()), sentiment = new JsonObject();
        for (String k : new String[]{"rating", "driver_rating"}) {
            boolean food = k.equals("rating");
            List<Integer> stars = l.stream().map(x -> x.get(k).getAsInt()).filter(v -> v > 0).collect(Collectors.toList());
            double[] pct = new double[5];
            for (int v : stars) pct[Math.min(5, v) - 1] += 100.0 / stars.size();
            out.add(food ? "avg" : "driverAvg", GSON.toJsonTree(Math.round(stars.stream().mapToInt(i -> i).average().orElse(0) * 10) / 10.0));
            out.add(food ? "breakdownArr" : "breakdownDriverArr", GSON.toJsonTree(pct));
            JsonObject moods = new JsonObject();
            for (String mood : new String[]{"positive", "neutral", "negative"}) {
                List<JsonObject> in = l.stream().filter(x -> { int v = x.get(k).getAsInt(); return v > 0 && (v >= 4 ? "positive" : v == 3 ? "neutral" : "negative").equals(mood); })
                        .collect(Collectors.toList());
                Map<String, Long> words = in.stream().flatMap(x -> Arrays.stream(Objects.toString(str(x, "review"), "").toLowerCase().split("[^a-z]+")))
                        .filter(w -> w.length() > 4).collect(Collectors.groupingBy(w -> w, TreeMap::new, Collectors.counting()));
                moods.add(mood, obj("count", in.size(), "keywords", words.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).limit(5)
                        .map(w -> obj("keyword", w.getKey(), "count", w.getValue())).collect(Collectors.toList())));
            }
            sentiment.add(food ? "food" : "delivery", moods);
        }
        out.add("sentiment", sentiment);
        return out;
    }

    void reply(JsonObject b, JsonObject account) {
        if (blank(str(b, "reply"))) throw new Fail(400, "Reply is empty");
        JsonObject r = reviews.stream().filter(x -> str(x, "order_id").equals(str(b, "orderId"))).findFirst().orElseThrow(() -> new Fail(404, "Review not found"));
        r.addProperty("response", str(b, "reply"));
        r.addProperty("responder", str(account, "name"));
        r.addProperty("response_time", SEC.format(Instant.now()));
    }

    // ---- chat ----
    JsonObject message(JsonObject room, String sender, String text, String type, String tracking, long at) {
        return obj("messageId", nextMessage++, "roomId", str(room, "roomId"), "roomName", str(room, "roomName"), "senderReferenceId", sender, "message", text,
                "messageType", type == null ? "TEXT" : type, "type", tracking, "sendAt", (int) (at / 1000), "delivered", true, "seen", false, "reactions", List.of());
    }

    List<JsonObject> roomsOf(String ref) {
        return rooms.values().stream().filter(r -> r.getAsJsonArray("participants").contains(new JsonPrimitive(ref))).collect(Collectors.toList());
    }

    /** Someone in the chat by reference id (dispatcher_<id> or carrier_<id>); drivers are online while on shift. */
    JsonObject person(String ref) {
        String[] p = ref.split("_", 2);
        boolean driver = p[0].equals("carrier");
        JsonObject who = driver ? carriers.get(Long.parseLong(p[1])) : accounts.stream().filter(a -> p[1].equals(str(a, "dispatcherId"))).findFirst().orElse(null);
        return obj("referenceId", ref, "name", str(who, "name"), "imageUrl", null, "enabled", who != null, "online", who != null && (!driver || is(who, "isOnShift")),
                "lastSeenAt", null);
    }

    /**
     * The chat profile of ref (GET chat/user): their rooms with everyone in them, the common room, and as connections
     * the people they share a room with, connected since the first message of the first room they share.
     */
    JsonObject chatUser(String ref) {
        Map<String, JsonObject> connections = new LinkedHashMap<>();
        JsonArray involved = new JsonArray();
        for (JsonObject r : roomsOf(ref)) {
            JsonArray people = new JsonArray(), msgs = r.getAsJsonArray("chatMessages");
            String since = SEC.format(msgs.isEmpty() ? Instant.now() : Instant.ofEpochSecond(id(msgs.get(0).getAsJsonObject(), "sendAt")));
            for (JsonElement p : r.getAsJsonArray("participants")) {
                JsonObject who = person(p.getAsString());
                people.add(who);
                if (!ref.equals(p.getAsString()) && !connections.containsKey(p.getAsString())) {
                    JsonObject c = who.deepCopy();
                    c.addProperty("isSelected", false);
                    c.add("createdAt", obj("date", since));
                    connections.put(p.getAsString(), c);
                }
            }
            involved.add(obj("roomId", Long.parseLong(str(r, "roomId")), "roomName", str(r, "roomName"), "roomParticipants", people));
        }
        JsonObject me = person(ref);
        me.add("connections", GSON.toJsonTree(connections.values()));
        me.add("involvedRooms", involved);
        me.addProperty("commonRoomId", commonRoom == null ? null : Long.valueOf(commonRoom));
        me.addProperty("driverChatEnabled", true);
        return me;
    }

    JsonObject room(String id, String ref) {
        JsonObject r = rooms.get(id);
        if (r == null || !r.getAsJsonArray("participants").contains(new JsonPrimitive(ref))) throw new Fail(404, "Room not found");
        return r;
    }
}
