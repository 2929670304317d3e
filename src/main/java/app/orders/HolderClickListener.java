/*
 * Handles clicks for an account row holder by action code. Code 0 looks up the account at the
 * holder's current adapter position and hands it, with the context, to ApiClient.selectAccount.
 * Any other code turns off single-select mode, resets the selected position to 0 and redraws the
 * list.
 */
package app.orders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.velsalor.multiaccounts.Account;

import app.crypto2.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class HolderClickListener implements View.OnClickListener {

    public final int action;

    public final AccountViewHolder holder;

    public HolderClickListener(AccountViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AccountViewHolder holder = this.holder;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The live binding position is read at click time, so the lookup stays right after
                // earlier rows are removed; NO_POSITION means the holder is not bound, and the
                // click is ignored.
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Account account = (Account) holder.accounts.get(position);
                ApiClient.selectAccount(holder.context, account);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                AccountListAdapter adapter = holder.adapter;
                adapter.singleSelectMode = false;
                adapter.selectedPosition = 0;
                RecyclerView.Adapter bindingAdapter = holder.getBindingAdapter();
                // notifyDataSetChanged rebinds every row so each picks up the new mode and
                // selection; a null adapter means the holder is not bound, and nothing is
                // refreshed.
                if (bindingAdapter != null) {
                    bindingAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
