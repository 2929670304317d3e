// Stand-in for Remote Config's ConfigFetchHandler (com.google.firebase:firebase-config), which no
// registry reached here serves. b: once the fetched configs are stored, the fetch completes with its
// response.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigFetchHandler {
    private ConfigFetchHandler() {
    }

    public static final class FetchResponse {
    }

    public static Task<Object> b(FetchResponse response, ConfigContainer storedConfigs) {
        return Tasks.forResult(response);
    }
}
