// Stand-in for Crashlytics' CrashlyticsRemoteConfigListener (com.google.firebase:firebase-crashlytics),
// which no registry reached here serves: Crashlytics' listener for Remote Config changes.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.remoteconfig.ConfigUpdateListener;

public interface CrashlyticsRemoteConfigListener extends ConfigUpdateListener {
}
