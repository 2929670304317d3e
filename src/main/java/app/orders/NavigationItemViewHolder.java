/*
 * Wraps a SharedFourViewBinding in a RecyclerView holder and keeps the binding so its views can be
 * reached when data is bound.
 */
package app.orders;

import androidx.navigation.SharedFourViewBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class NavigationItemViewHolder extends RecyclerView.ViewHolder {
    public final SharedFourViewBinding binding;

    public NavigationItemViewHolder(SharedFourViewBinding binding) {
        super(binding.c());
        this.binding = binding;
    }


}
