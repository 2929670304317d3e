/*
 * Keeps one order-item row's binding and the currency used for its amount, and renders the item's
 * add-ons into that row's add-on text view.
 */
package app.orders;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.models.historyorderdetailresponse.OrderItem;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ItemDetailBinding;

public final class OrderItemViewHolder2 extends RecyclerView.ViewHolder {
    public final ItemDetailBinding binding;
    public final String currency;
    
    public OrderItemViewHolder2(ItemDetailBinding binding, String currency) {
        super(binding.root);
        this.binding = binding;
        this.currency = currency;
    }
    
    // Lists the add-ons one per line, each prefixed with "+ ", or hides the view when there are none
    public final void bindAddOns(OrderItem item, ItemDetailBinding itemBinding) {
        List addOns = item.getAddOns();
        // A null list is treated as empty, which hides the view instead of throwing.
        if (addOns == null) {
            addOns = new ArrayList<>();
        }
        if (!addOns.isEmpty()) {
            String text = "";
            int size = addOns.size();
            for (int index = 0; index < size; index++) {
                // Entries become text by string concatenation, so each add-on's toString is shown.
                // A newline goes between entries but not after the last; for example, two add-ons
                // A and B give "+ A\n+ B".
                text = text + "+ " + addOns.get(index);
                if (index < addOns.size() - 1) {
                    text = String.valueOf(text) + "\n";
                }
            }
            itemBinding.textViewAddOn.setText(text);
            itemBinding.textViewAddOn.setVisibility(0);
        } else {
            itemBinding.textViewAddOn.setVisibility(8);
        }
    }
}
