/*
 * One click listener whose behaviour is chosen by an action code fixed at construction. Code 0
 * deletes the account at the stored position, both from stored preferences keyed by its email and
 * from the adapter's list. Any other code passes the position to a settings fragment as a
 * delivery-type change.
 */
package app.orders;

import android.view.View;

import com.zalvilix.velsalor.multiaccounts.Account;
import com.velsalor.dispatch.settings.ui.main.fragments.BusinessSettingsFragment;

import app.accounts.AccountStore;

import store.PrefsEditor;
import store.PrefsStore;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;

    /**
     * An AccountListAdapter for action 0 or a BusinessSettingsFragment for any other action; a
     * mismatched pair throws ClassCastException on click.
     */
    public final Object target;

    public final int position;

    public ActionClickListener(int position, final int action, final Object target) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        int position = this.position;
        Object target = this.target;
        switch (action) {
            case 0: {
                AccountListAdapter adapter = (AccountListAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                AccountStore prefManager = new AccountStore(adapter.context);
                ArrayList accounts = adapter.accounts;
                String email = ((Account) accounts.get(position)).getEmail();
                Intrinsics.checkNotNullParameter(email, "email");
                PrefsStore prefsStore = prefManager.getStore();

                // When no store is available the saved entry stays, but the row is still removed
                // from the list below.
                if (prefsStore != null) {
                    PrefsEditor edit = (PrefsEditor) prefsStore.edit();
                    edit.remove(email);
                    edit.apply();
                }

                // The list is changed before notifyItemRemoved so the adapter's count already
                // matches; later rows shift down by one position.
                accounts.remove(position);
                adapter.notifyItemRemoved(position);
                return;
            }
            default: {
                BusinessSettingsFragment fragment = (BusinessSettingsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onDeliveryTypeChanged(position);
                return;
            }
        }
    }
}
