/*
 * Button handler for the dialogs built in AppUpdateChecker.showUpdateDialog. Mode 0 serves the
 * mandatory dialog and mode 1 the optional one. Both open the app's store page through
 * openPlayStore, using the context captured at construction.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

public final class StoreOpenClick implements View.OnClickListener {
    public final Context context;
    public final int mode;
    public final AppUpdateChecker owner;

    public StoreOpenClick(AppUpdateChecker owner, Context context, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Context ctx = this.context;
        switch (i) {
            case 0:
                AppUpdateChecker.openPlayStore(ctx);
                return;
            default:
                AppUpdateChecker.openPlayStore(ctx);
                return;
        }
    }
}
