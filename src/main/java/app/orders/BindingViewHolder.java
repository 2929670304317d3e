/*
 * Holds a RecyclerView row together with its SharedFiveViewBinding, so click listeners can reach
 * the row's views through the public binding field.
 */
package app.orders;

import androidx.appcompat.widget.SharedFiveViewBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
   public final SharedFiveViewBinding binding;

   public BindingViewHolder(SharedFiveViewBinding binding) {
      super(binding.f());
      this.binding = binding;
   }
}
