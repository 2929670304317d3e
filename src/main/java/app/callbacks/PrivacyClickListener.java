/*
 * Handles the three buttons of the privacy screen. Action 0 closes the screen with a slide-out to
 * the right. Action 1 opens the web view screen on the privacy page, and any other action opens it
 * on the terms page. Both web paths pass the address under the "trackingLink" extra and slide the
 * new screen in from the right.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.PrivacyActivity;
import com.velsalor.dispatch.activities.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyClickListener implements View.OnClickListener {
    public final int action;
    public final PrivacyActivity activity;

    public PrivacyClickListener(PrivacyActivity privacyActivity, int action) {
        this.action = action;
        this.activity = privacyActivity;
    }

    public final void onClick(View view) {
        int action = this.action;
        PrivacyActivity privacyActivity = this.activity;
        switch (action) {
            case 0: {
                int ignored = PrivacyActivity.DEFAULT_VALUE;
                // Throws a NullPointerException if no activity was given.
                Intrinsics.checkNotNullParameter(privacyActivity, "this$0");
                privacyActivity.finish();
                privacyActivity.overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage);
                return;
            }
            case 1: {
                int ignored = PrivacyActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(privacyActivity, "this$0");
                Intent intent = new Intent(privacyActivity, WebViewActivity.class);
                // The extra key is the same in both web branches; only the address differs.
                intent.putExtra("trackingLink", "https://www.delivery-portal.example/privacy");
                privacyActivity.startActivity(intent);
                // The new screen slides in while the privacy screen stays still, the reverse of
                // the close animation in action 0.
                privacyActivity.overridePendingTransition(R.anim.right_in_percentage, R.anim.nothing);
                return;
            }
            default: {
                int ignored = PrivacyActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(privacyActivity, "this$0");
                Intent intent = new Intent(privacyActivity, WebViewActivity.class);
                intent.putExtra("trackingLink", "https://www.delivery-portal.example/terms");
                privacyActivity.startActivity(intent);
                privacyActivity.overridePendingTransition(R.anim.right_in_percentage, R.anim.nothing);
                return;
            }
        }
    }
}
