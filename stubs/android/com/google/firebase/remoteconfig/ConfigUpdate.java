// Stand-in for Firebase Remote Config's ConfigUpdate (com.google.firebase:firebase-config), which
// no registry reached here serves: what a real-time update changed.
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
