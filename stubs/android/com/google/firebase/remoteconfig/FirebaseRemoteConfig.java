// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config),
// which no registry reached here serves. Remote Config's server can't be had: a fetch asks the server
// that the system property dispatch.server names (the stub server's remote-config, a JSON object of
// parameter values) and activates what it answers; without that property there is nothing to fetch
// (fetchAndActivate completes with false). getString gives "" for a key without a value, as Remote
// Config does. No real-time update is ever pushed, so update listeners are never called.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> active = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        String server = System.getProperty("dispatch.server");
        if (server == null || server.isEmpty()) return Tasks.forResult(false);
        TaskCompletionSource<Boolean> done = new TaskCompletionSource<>();
        new Thread(() -> {
            try (InputStream in = new URL(server + "remote-config").openStream()) {
                JSONObject values = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    active.put(key, values.getString(key));
                }
                done.setResult(values.length() > 0);
            } catch (Exception e) {
                done.setException(e);
            }
        }).start();
        return done.getTask();
    }

    // Continuation of an activation: the fetched configs (first task) become active only when that
    // fetch succeeded with configs; the result says whether anything was activated.
    public static Task<Boolean> h(Task<?> fetchedConfigsTask, Task<?> unused) {
        return Tasks.forResult(fetchedConfigsTask.isSuccessful() && fetchedConfigsTask.getResult() != null);
    }

    public String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }

    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }
}
