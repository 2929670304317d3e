// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:firebase-
// messaging), which no registry reached here serves. Messages reach the service as
// com.google.firebase.MESSAGING_EVENT intents whose extras are the message; each is handed to
// onMessageReceived on one background thread, in arrival order, as Firebase does. A refreshed registration
// token arrives as a com.google.firebase.messaging.NEW_TOKEN intent (extra "token"): it becomes the install's
// token (what FirebaseMessaging.getToken() answers) and goes to onNewToken on the same thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseMessagingService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            executor.execute(() -> onMessageReceived(new RemoteMessage(extras)));
        } else if (extras != null && "com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            String token = extras.getString("token");
            getSharedPreferences("com.google.firebase.messaging", 0).edit().putString("token", token).apply();
            executor.execute(() -> onNewToken(token));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
