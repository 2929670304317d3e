/*
 * Shows the items of an order detail as read-only rows with name, quantity, line total in the
 * given currency, add-ons and an optional description. onCreateViewHolder inflates and checks the
 * row, passing the currency to the holder. onBindViewHolder fills the fields and delegates the
 * add-on text to the holder's bindAddOns.
 */
package app.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.historyorderdetailresponse.OrderItem;

import java.util.List;

import app.ui.binding.ItemDetailBinding;
import app.prefs.ViewUtils;
import androidx.core.content.ContextCompat;
import app.utils.AppUtils;

public final class OrderItemAdapter2 extends RecyclerView.Adapter<OrderItemViewHolder2> {
    public final List<OrderItem> items;
    /**
     * Prepended as-is to each amount with no separator, so a null currency prints as the text
     * null.
     */
    public final String currency;
    
    public OrderItemAdapter2(List<OrderItem> items, String currency) {
        super();
        this.items = items;
        this.currency = currency;
    }
    
    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids move when items are inserted or removed.
        return position;
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public OrderItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_detail, parent, false);
        // Advanced before each lookup so the exception below names the first missing view.
        int missingId = R.id.textView_add_on;
        TextView addOnText = (TextView) AppUtils.findChildViewById(R.id.textView_add_on, view);
        if (addOnText != null) {
            missingId = R.id.textView_des;
            TextView descriptionText = (TextView) AppUtils.findChildViewById(R.id.textView_des, view);
            if (descriptionText != null) {
                missingId = R.id.tv_item_amount;
                TextView amountText = (TextView) AppUtils.findChildViewById(R.id.tv_item_amount, view);
                if (amountText != null) {
                    missingId = R.id.tv_item_name;
                    TextView nameText = (TextView) AppUtils.findChildViewById(R.id.tv_item_name, view);
                    if (nameText != null) {
                        missingId = R.id.tv_item_quantity;
                        TextView quantityText = (TextView) AppUtils.findChildViewById(R.id.tv_item_quantity, view);
                        if (quantityText != null) {
                            ItemDetailBinding binding = new ItemDetailBinding((ConstraintLayout) view, addOnText,
                                    descriptionText, amountText, nameText, quantityText, 1);
                            return new OrderItemViewHolder2(binding, currency);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, since with all five views present the method has
        // already returned.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onBindViewHolder(OrderItemViewHolder2 holder, int position) {
        OrderItem item = items.get(position);
        ItemDetailBinding binding = holder.binding;
        TextView nameText = binding.tvItemName;
        TextView descriptionText = binding.textViewDes;
        nameText.setText(item.getName());
        Integer quantity = item.getQuantity();
        int count;
        // A null quantity counts as 0, both in the shown count and in the line total.
        if (quantity != null) {
            count = quantity;
        } else {
            count = 0;
        }
        String countText = String.valueOf(count);
        TextView quantityText = binding.tvItemQuantity;
        quantityText.setText(countText);
        TextView amountText = binding.tvItemAmount;
        // Highlight quantities above one
        if (count > 1) {
            quantityText.setTypeface(null, 1);
            quantityText.setBackground(ContextCompat.getDrawable(amountText.getContext(), R.drawable.bg_item_count_dark));
        }
        Double unitPrice = item.getUnitPrice();
        double price = unitPrice != null ? unitPrice.doubleValue() : 0.0;
        Integer itemQuantity = item.getQuantity();
        // The line total is unit price times quantity, formatted by formatTwoDecimals. For
        // example, a price of 2.5 at quantity 3 gives 7.5 before formatting, while a missing price
        // or quantity yields 0.
        String amount = ViewUtils.formatTwoDecimals(price * (itemQuantity != null ? itemQuantity.intValue() : 0));
        amountText.setText(holder.currency + amount);
        // Any exception from the add-ons or the detail is swallowed, so a bad item still shows its
        // name, count and amount.
        try {
            holder.bindAddOns(item, binding);
            String detail = item.getDetail();
            // The description is shown only for a non-empty detail; otherwise its visibility stays
            // as inflated.
            if (detail != null && detail.length() > 0) {
                descriptionText.setVisibility(0);
                descriptionText.setText(detail);
            }
        } catch (Exception e) {}
    }
    
    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so holders are reused only at the position number
        // they were made for.
        return i;
    }
}
