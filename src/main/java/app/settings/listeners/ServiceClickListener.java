package app.settings.listeners;

import androidx.fragment.app.Fragment;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartyServicesFragment;

import h9.s_2;
import app.utils.AppUtils;

// Kind 0 - Fragment - hint to add a payment method on the web dashboard
// Other kinds - Fragment - hint to invite local delivery on the web dashboard
public final class ServiceClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final ThirdPartyServicesFragment fragment;

    public ServiceClickListener(ThirdPartyServicesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        // Kind 0 shows the payment-method hint; every other value, not just 1, shows the
        // local-delivery hint.
        switch (kind) {
            case 0: {
                int companion = ThirdPartyServicesFragment.INVALID_INDEX;
                s_2.Q(fragment, "this$0");
                // The hint needs a context, so a click that arrives after the fragment has
                // detached does nothing.
                if (fragment.getContext() != null) {
                    AppUtils.showMessageDialog(fragment.getContext(), fragment.getString(R.string.Please_login_to_your_Velsalor_web_dashboard_to_add_a_payment_method));
                }
                return;
            }
            default: {
                int companion2 = ThirdPartyServicesFragment.INVALID_INDEX;
                s_2.Q(fragment, "this$0");
                if (fragment.getContext() != null) {
                    AppUtils.showMessageDialog(fragment.getContext(), fragment.getString(R.string.Please_log_in_to_web_dashboard_to_invite_local_delivery));
                }
                return;
            }
        }
    }
}
