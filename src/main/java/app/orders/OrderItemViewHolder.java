/*
 * Holds one order-item row's binding and the currency symbol, and fills the add-on text from the
 * item's add-ons, hiding it when there are none.
 */
package app.orders;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemDetailBinding;

import com.velsalor.dispatch.models.historyorderdetailresponse.OrderItem;

import java.util.ArrayList;
import java.util.List;

public final class OrderItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemDetailBinding binding;

    public final String currencySymbol;

    public OrderItemViewHolder(ItemDetailBinding binding, String currencySymbol) {
        super(binding.root);
        this.binding = binding;
        this.currencySymbol = currencySymbol;
    }

    public final void bindAddOns(OrderItem item, ItemDetailBinding binding) {
        List addOns = item.getAddOns();
        if (addOns == null) {
            addOns = new ArrayList();
        }

        // Builds one line per add-on, each prefixed "+ " and separated by newlines with none after
        // the last; two add-ons A and B give "+ A\n+ B". Each add-on is turned into text by string
        // concatenation.
        if (!addOns.isEmpty()) {
            String result = "";
            int size = addOns.size();

            for (int i = 0; i < size; i++) {
                result = result + "+ " + addOns.get(i);
                if (i < addOns.size() - 1) {
                    result = String.valueOf(result) + "\n";
                }
            }

            binding.addOnText.setText(result);
            binding.addOnText.setVisibility(0);
        } else {
            // 8 is View.GONE, so a row without add-ons takes no space for that text; the 0 above
            // is View.VISIBLE.
            binding.addOnText.setVisibility(8);
        }
    }
}
