// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (com.google.firebase:
// firebase-config), which no registry reached here serves: a failed fetch or real-time update.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
}
