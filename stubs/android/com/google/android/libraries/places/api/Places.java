// Stand-in for the Places SDK's Places entry point (com.google.android.libraries.places), which no
// registry reached here serves. Its autocomplete screen searches with Android's Geocoder, so the
// key is only kept.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static Context context;
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        Places.context = context.getApplicationContext();
        Places.apiKey = apiKey;
    }

    public static synchronized boolean isInitialized() {
        return context != null;
    }
}
