// Stand-in for Firebase Remote Config's ConfigUpdateListener (com.google.firebase:firebase-config),
// which no registry reached here serves: the callback for real-time config updates.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
