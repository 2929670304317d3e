/*
 * Realtime Remote Config listener registered by AppUpdateChecker. Each reported update triggers
 * fetchAndActivate, and a successful activation runs checkForUpdate through
 * RemoteConfigFetchListener mode 1.
 */
package app.dialogs;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public final class RemoteConfigUpdateListener implements ConfigUpdateListener {
    public final AppUpdateChecker owner;

    public RemoteConfigUpdateListener(AppUpdateChecker owner) {
        this.owner = owner;
    }

    /**
     * Realtime update errors are dropped: no retry and no check follows.
     */
    @Override // com.google.firebase.remoteconfig.ConfigUpdateListener
    public final void onError(FirebaseRemoteConfigException error) {
    }

    @Override // com.google.firebase.remoteconfig.ConfigUpdateListener
    public final void onUpdate(ConfigUpdate configUpdate) {
        AppUpdateChecker appUpdateChecker = this.owner;
        FirebaseRemoteConfig firebaseRemoteConfig = appUpdateChecker.remoteConfig;
        // Updated values reach getString only after activation, so checkForUpdate must wait for
        // this task rather than run immediately.
        Task<Boolean> fetchAndActivate = firebaseRemoteConfig.fetchAndActivate();
        fetchAndActivate.addOnCompleteListener(new RemoteConfigFetchListener(appUpdateChecker, 1));
    }
}
