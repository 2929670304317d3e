// Stand-in for Remote Config's ConfigContainer (com.google.firebase:firebase-config), which no
// registry reached here serves: one set of config values as handed to listeners and fetch handlers.
package com.google.firebase.remoteconfig.internal;

public final class ConfigContainer {
}
