// Stand-in for Remote Config's ConfigGetParameterHandler (com.google.firebase:firebase-config), which
// no registry reached here serves. a: tells one listener which key was read from which configs.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

public final class ConfigGetParameterHandler {
    private ConfigGetParameterHandler() {
    }

    public static void a(BiConsumer<String, ConfigContainer> listener, String key, ConfigContainer configs) {
        listener.accept(key, configs);
    }
}
