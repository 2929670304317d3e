// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config),
// which no registry reached here serves. There is no Remote Config server to reach: a fetch finds
// nothing new (fetchAndActivate completes with false), so the active config stays empty and
// getString gives "" for every key, as Remote Config does for a key without a value. No real-time
// update is ever pushed, so update listeners are never called.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    // Continuation of an activation: the fetched configs (first task) become active only when that
    // fetch succeeded with configs; the result says whether anything was activated.
    public static Task<Boolean> h(Task<?> fetchedConfigsTask, Task<?> unused) {
        return Tasks.forResult(fetchedConfigsTask.isSuccessful() && fetchedConfigsTask.getResult() != null);
    }

    public String getString(String key) {
        return "";
    }

    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }
}
