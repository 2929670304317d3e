package stubs.server;

import com.google.gson.JsonObject;

/** Tests' own drivers and orders in a running stub server's Store, and what the Store then holds. */
public final class DriverSeed {
    private final Store store;

    public DriverSeed(StubServer server) {
        store = server.store;
    }

    /** A new active driver, on shift at (lat, lng) when onShift; returns its id. */
    public long driver(String name, boolean onShift, double lat, double lng) {
        synchronized (store) {
            JsonObject c = store.insertCarrier(Store.obj("name", name));
            c.addProperty("isOnShift", onShift);
            c.addProperty("isAppLocationServiceOn", "true");
            c.addProperty("latitude", lat);
            c.addProperty("longitude", lng);
            c.addProperty("locationTime", System.currentTimeMillis());
            return Store.id(c, "id");
        }
    }

    /** A new order for customer at (lat, lng), assigned to carrierId unless it is 0; returns its id. */
    public long order(String number, String customer, double lat, double lng, long carrierId) {
        synchronized (store) {
            JsonObject o = store.insertOrder(Store.obj("order_number", number, "customer_name", customer, "customer_address", number + " Main St",
                    "resturant_name", "Own Kitchen", "resturant_address", "1 Harbor St", "total_cost", 20));
            Store.part(o, "customer").addProperty("latitude", lat);
            Store.part(o, "customer").addProperty("longitude", lng);
            Store.part(o, "restaurant").addProperty("latitude", 45.5262);
            Store.part(o, "restaurant").addProperty("longitude", -122.6745);
            if (carrierId != 0) store.assign(Store.id(o, "orderId"), carrierId, false);
            return Store.id(o, "orderId");
        }
    }

    public boolean onShift(long carrierId) {
        synchronized (store) {
            return Store.is(store.carrier(carrierId), "isOnShift");
        }
    }

    /** The id of the driver the order is assigned to, 0 when none. */
    public long carrierOf(long orderId) {
        synchronized (store) {
            JsonObject o = store.order(orderId);
            return o.get("assignedCarrier").isJsonObject() ? Store.id(Store.part(o, "assignedCarrier"), "id") : 0;
        }
    }
}
