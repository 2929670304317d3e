package com.velsalor.dispatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velsalor.dispatch.R;

public final class AccountSwitchBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public final RecyclerView rvAccounts;

    public final TextView tvShowAll;

    public final TextView tvWarning;

    private AccountSwitchBottomSheetBinding(ConstraintLayout rootView, RecyclerView rvAccounts, TextView tvShowAll, TextView tvWarning) {
        this.rootView = rootView;
        this.rvAccounts = rvAccounts;
        this.tvShowAll = tvShowAll;
        this.tvWarning = tvWarning;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AccountSwitchBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rv_accounts;
            RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
            if (rvAccounts == null) {
                break missingId;
            }
            id = R.id.tv_show_all;
            TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
            if (tvShowAll == null) {
                break missingId;
            }
            id = R.id.tv_warning;
            TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }
            return new AccountSwitchBottomSheetBinding((ConstraintLayout) rootView, rvAccounts, tvShowAll, tvWarning);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
