/*
 * Holds one reaction row's view binding, with the binding's root layout as the item view, so
 * ReactionAdapter can fill the row on bind.
 */
package app.messages.chat;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DriverInfoRowBinding;

public final class ReactionViewHolder extends RecyclerView.ViewHolder {
    public final DriverInfoRowBinding binding;

    public ReactionViewHolder(DriverInfoRowBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
