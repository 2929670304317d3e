package app.orders;

import androidx.navigation.y_2;
import androidx.recyclerview.widget.RecyclerView;

public final class NavigationItemViewHolder extends RecyclerView.ViewHolder {
    public final y_2 binding;

    public NavigationItemViewHolder(y_2 binding) {
        // The holder keeps the binding that supplies its item view.
        super(binding.c());
        this.binding = binding;
    }


}
