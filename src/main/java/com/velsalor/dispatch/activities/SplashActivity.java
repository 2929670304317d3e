/*
 * Shows the splash layout with the app version and schedules SplashTimerTask for one second later.
 * When a user token is stored, it also requests a Firebase Cloud Messaging token first.
 */
package com.velsalor.dispatch.activities;

import android.os.Bundle;
import android.widget.TextView;

import app.callbacks.BaseLocalizedActivity;
import callbacks.SplashTimerTask;
import app.listeners.DispatchListener;
import app.prefs.PrefsHelper;
import app.prefs.ViewUtils;
import common.AppGlobals;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velsalor.dispatch.R;

import java.util.Timer;

public final class SplashActivity extends BaseLocalizedActivity {

    public static final int DEFAULT_VALUE = 0;

    public final PrefsHelper prefs = new PrefsHelper();
    public String bearerToken = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ViewUtils.lockTabletOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ((TextView)findViewById(R.id.tv_version_number)).setText(ViewUtils.getAppVersion(this));

        // Only a non-empty stored token makes this string differ from the bare prefix checked
        // below.
        bearerToken = "Bearer " + PrefsHelper.getStringPref(this, "user_token");

        // request the push token only when a user token is stored
        if (!AppGlobals.areEqual(bearerToken, "Bearer ")) {
            // The token request completes asynchronously, and DispatchListener, built with
            // selector 2, receives the result.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new DispatchListener(this, 2));
        }

        // java.util.Timer runs the task on its own background thread after 1000 ms, whether or not
        // the token request has finished.
        new Timer().schedule(new SplashTimerTask(this), 1000L);
    }
}
