// Stand-in for Crashlytics' RemoteConfigDeferredProxy (com.google.firebase:firebase-crashlytics),
// which no registry reached here serves. a: once Remote Config is available, subscribes Crashlytics'
// listener to its updates.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigDeferredProxy {
    private RemoteConfigDeferredProxy() {
    }

    public static void a(CrashlyticsRemoteConfigListener listener, Provider<?> provider) {
        Object remoteConfig = provider.get();
        if (remoteConfig instanceof FirebaseRemoteConfig) {
            ((FirebaseRemoteConfig) remoteConfig).addOnConfigUpdateListener(listener);
        }
    }
}
