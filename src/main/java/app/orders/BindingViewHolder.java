package app.orders;

import androidx.appcompat.widget.b0_2;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
   public final b0_2 binding;

   /**
    * The item view comes from binding.f(), and the binding stays reachable for the quantity click
    * handlers.
    */
   public BindingViewHolder(b0_2 binding) {
      super(binding.f());
      this.binding = binding;
   }
}
