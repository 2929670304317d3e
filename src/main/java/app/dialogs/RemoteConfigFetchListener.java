/*
 * Completion listener for a Remote Config fetchAndActivate task. When the task succeeds it runs
 * the owner's checkForUpdate; on failure it does nothing. Both modes behave the same, and
 * RemoteConfigUpdateListener uses mode 1.
 */
package app.dialogs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    public final int mode;
    public final AppUpdateChecker owner;

    public RemoteConfigFetchListener(AppUpdateChecker owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Boolean> task) {
        switch (this.mode) {
            case 0:
                AppUpdateChecker checker = this.owner;
                // The Boolean result, which says whether new values were activated, is never read,
                // so the check also runs when nothing changed.
                if (task.isSuccessful()) {
                    checker.checkForUpdate();
                    break;
                }
                break;
            default:
                AppUpdateChecker checker2 = this.owner;
                if (task.isSuccessful()) {
                    checker2.checkForUpdate();
                    break;
                }
                break;
        }
    }
}
