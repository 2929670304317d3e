/*
 * Click listener that shows a localized prompt to upgrade through the web dashboard, using the
 * context given at construction rather than the clicked view.
 */
package app.settings.callbacks;

import android.content.Context;
import android.view.View;

import com.velsalor.dispatch.R;

import app.crypto2.ApiClient;

public final class UpgradePromptClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;

    public UpgradePromptClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override public final void onClick(View v) {
        Context ctx = context;
        ApiClient.showMessage(ctx, ctx.getString(R.string.Please_login_to_your_Velsalor_web_dashboard_and_upgrade_your));
    }
}
