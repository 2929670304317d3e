/*
 * Holds one account row's views for a RecyclerView list, together with the adapter, context and
 * account list that the row's click handling needs to find its account and update the list. The
 * constructor attaches a click listener to the row's root layout.
 */
package app.orders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DriverInfoRowBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccountViewHolder extends RecyclerView.ViewHolder {
    public final AccountListAdapter adapter;
    public final Context context;
    public final DriverInfoRowBinding binding;
    /**
     * Keeps the very list passed in, not a copy, so changes made to that list elsewhere show up
     * here by position.
     */
    public final List accounts;

    public AccountViewHolder(AccountListAdapter adapter, Context context, DriverInfoRowBinding binding, ArrayList mutableAccountList) {
        super((View) binding.rootLayout);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mutableAccountList, "mutableAccountList");
        this.adapter = adapter;
        this.context = context;
        this.binding = binding;
        this.accounts = mutableAccountList;
        binding.rootLayout.setOnClickListener(new com.google.android.material.snackbar.TwoValueClickListener(4, this, adapter));
    }

}
