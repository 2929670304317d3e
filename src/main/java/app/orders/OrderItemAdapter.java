/*
 * Shows order items in a RecyclerView, one row per item with name, quantity, line total and
 * optional add-ons and detail text. onCreateViewHolder inflates the row layout, looks up each
 * required child view and wraps them in an ItemDetailBinding inside an OrderItemViewHolder that
 * also carries the currency symbol. onBindViewHolder then fills those views from the OrderItem at
 * the position. Every position gets its own view type and uses its position as its id.
 */
package app.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemDetailBinding;
import app.prefs.ViewUtils;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.historyorderdetailresponse.OrderItem;

import java.util.List;
import app.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OrderItemAdapter extends RecyclerView.Adapter {

    public final List items;

    /**
     * Prepended as-is, with no space, to each formatted line total, and handed to each holder when
     * it is created.
     */
    public final String currencySymbol;

    public OrderItemAdapter(List items, String currencySymbol) {
        this.items = items;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Returns the position itself as the item id.
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Returning the position gives every row its own view type, so a holder is only reused at
        // the same position; onCreateViewHolder ignores the type and builds the same layout each
        // time.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderItemViewHolder h = (OrderItemViewHolder) holder;

        Intrinsics.checkNotNullParameter(h, "holder");

        final OrderItem orderItem = (OrderItem) this.items.get(position);
        Intrinsics.checkNotNullParameter(orderItem, "orderItem");

        ItemDetailBinding binding = h.binding;

        TextView tvNameHeader = binding.nameText;
        TextView tvDes = binding.descriptionText;
        tvNameHeader.setText(orderItem.getName());

        Integer quantityValue = orderItem.getQuantity();
        // A missing quantity shows as "0x"; a quantity of 3 shows as "3x".
        String quantityString = (quantityValue != null ? quantityValue.intValue() : 0) + "x";
        binding.quantityText.setText(quantityString);

        Double unitPrice = orderItem.getUnitPrice();
        double price = unitPrice != null ? unitPrice.doubleValue() : 0.0D;
        Integer quantity = orderItem.getQuantity();
        // The line total is unit price times quantity, each taken as 0 when missing; a price of
        // 4.5 and a quantity of 3 give 13.5 before formatting.
        String totalpriceString = ViewUtils.formatTwoDecimals(price * (quantity != null ? quantity.intValue() : 0));
        String amountString = new StringBuilder().append(h.currencySymbol).append(totalpriceString).toString();

        binding.amountText.setText(amountString);

        String detail;

        // Any exception from the add-ons or detail step is swallowed, and the row keeps the name,
        // quantity and amount already set above.
        try {
            h.bindAddOns(orderItem, binding);
            detail = orderItem.getDetail();
            // The description view is only ever made visible here; an empty or missing detail
            // leaves its visibility as it was.
            if (detail != null && detail.length() > 0) {
                tvDes.setVisibility(0);
                tvDes.setText(detail);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pdf_row_item_detail, parent, false);

        // Each lookup sets id before checking, so when a view is missing, id still names it for
        // the error at the end.
        int id = R.id.textView_add_on;
        TextView tvAddon = (TextView) AppUtils.findChildViewById(id, view);

        if (tvAddon != null) {
            id = R.id.textView_des;
            TextView tvDes = (TextView) AppUtils.findChildViewById(id, view);

            if (tvDes != null) {
                id = R.id.tv_item_amount;
                TextView tvAmount = (TextView) AppUtils.findChildViewById(id, view);

                if (tvAmount != null) {
                    id = R.id.tv_item_name;
                    TextView tvNameHeader = (TextView) AppUtils.findChildViewById(id, view);

                    if (tvNameHeader != null) {
                        id = R.id.tv_item_quantity;
                        TextView tvQuantity = (TextView) AppUtils.findChildViewById(id, view);

                        if (tvQuantity != null) {
                            ItemDetailBinding binding = new ItemDetailBinding((ConstraintLayout) view, tvAddon, tvDes, tvAmount, tvNameHeader, tvQuantity, 0);

                            return new OrderItemViewHolder(binding, this.currencySymbol);
                        }
                    }
                }
            }
        }

        // Reached only when a required view is missing; the message gives the resource name of the
        // first absent id, checked in the order add-on, description, amount, name, quantity.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
