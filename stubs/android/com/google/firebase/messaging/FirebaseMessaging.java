// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging),
// which no registry reached here serves. getToken() hands out this install's registration token: made
// once, kept in the app's preferences, so the app sends the same token to its server on every launch.
// The task is typed Task<Object> because the app's listener (DispatchListener) takes any task result.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Object> getToken() {
        try {
            SharedPreferences prefs = FirebaseApp.getInstance().getApplicationContext()
                    .getSharedPreferences("com.google.firebase.messaging", 0);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).apply();
            }
            return Tasks.forResult((Object) token);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
