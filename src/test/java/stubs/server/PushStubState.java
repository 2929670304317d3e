package stubs.server;

import com.google.gson.JsonObject;

/** What the stub server holds for push: the accounts (their device token) and orders placed elsewhere. */
public final class PushStubState {
    private PushStubState() {}

    public static JsonObject account(StubServer server, String email) {
        return server.store.account(email);
    }

    /** An order placed on another device (as the web dashboard does); returns its id. */
    public static long placeOrder(StubServer server, String customer) {
        JsonObject b = new JsonObject();
        b.addProperty("customer_name", customer);
        b.addProperty("customer_address", "12 Pier Road");
        synchronized (server.store) {
            return server.store.insertOrder(b).get("orderId").getAsLong();
        }
    }
}
