// Stand-in for Crashlytics' CrashlyticsNativeComponentDeferredProxy
// (com.google.firebase:firebase-crashlytics), which no registry reached here serves. a: keeps the
// native component's provider once it becomes available.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class CrashlyticsNativeComponentDeferredProxy {
    private volatile Provider<?> availableProvider;

    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, Provider<?> provider) {
        proxy.availableProvider = provider;
    }
}
