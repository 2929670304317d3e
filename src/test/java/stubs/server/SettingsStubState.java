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

    /** The test's own call: the company's plan includes (or lacks) a paid feature (routing, pod ...). */
    public static void setPaidFeature(StubServer server, String feature, boolean on) {
        synchronized (server.store) { server.store.settings.getAsJsonObject("paidFeature").addProperty(feature, on); }
    }
}
