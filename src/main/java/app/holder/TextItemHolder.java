/*
 * RecyclerView holder whose item view is the binding's root, which must be a TextView.
 */
package app.holder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.compat.ItemBinding;

public final class TextItemHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public TextItemHolder(ItemBinding itemBinding) {
        super((TextView) itemBinding.root);
        this.binding = itemBinding;
    }
}
