// Stand-in for Google Analytics for Firebase's FirebaseAnalytics (com.google.firebase:
// firebase-analytics), which no registry reached here serves. Events are not uploaded: each logged
// event is written to the log under the tag "FA", as Analytics' debug logging shows it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FA", "Logging event: " + name + (params == null ? "" : " " + params));
    }
}
