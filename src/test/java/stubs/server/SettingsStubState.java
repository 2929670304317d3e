package stubs.server;

import com.google.gson.JsonObject;

/** What the stub server holds for the settings screens: the company settings and the dispatcher accounts. */
public final class SettingsStubState {
    private SettingsStubState() {}

    public static JsonObject settings(StubServer server) {
        return server.store.settings;
    }

    public static JsonObject account(StubServer server, String email) {
        return server.store.account(email);
    }
}
