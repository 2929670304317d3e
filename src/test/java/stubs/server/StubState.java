package stubs.server;

import com.google.gson.JsonObject;

import java.util.Collection;

/** What the stub server holds now, for tests to check a call's effect (Store is the server's own package's). */
public final class StubState {
    private StubState() {}

    public static JsonObject order(StubServer server, long id) {
        synchronized (server.store) { return server.store.orders.get(id); }
    }

    public static Collection<JsonObject> orders(StubServer server) {
        synchronized (server.store) { return server.store.orders.values(); }
    }

    public static Collection<JsonObject> carriers(StubServer server) {
        synchronized (server.store) { return server.store.carriers.values(); }
    }
}
