/*
 * Click handler for a dialog button whose behaviour is chosen by an action id fixed at
 * construction.
 */
package app.main.callbacks;

import android.app.Dialog;
import android.view.View;

import com.velsalor.dispatch.activities.mainactivity.MainActivity;

public final class LogoutDialogListener implements View.OnClickListener {
    public final int actionId;
    public final Dialog dialog;
    public final MainActivity activity;

    public LogoutDialogListener(Dialog dialog, MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 passes the dialog and activity to MainActivity.onDialogConfirmed. Every other
        // id closes the dialog first and then logs out; MainMenuClickListener's log-out
        // confirmation passes 1.
        switch (this.actionId) {
            case 0:
                MainActivity.onDialogConfirmed(this.dialog, this.activity);
                break;
            default:
                this.dialog.dismiss();
                this.activity.logout();
                break;
        }
    }
}
