// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (com.google.firebase:firebase-crashlytics),
// which no registry reached here serves. No crash reports are sent from here: the user id and custom
// keys are kept for the process, as Crashlytics keeps them for the next report.
package com.google.firebase.crashlytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private final Map<String, String> customKeys = new ConcurrentHashMap<>();
    private volatile String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value == null ? "" : value);
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }
}
