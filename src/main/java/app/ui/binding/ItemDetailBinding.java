package app.ui.binding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One item row of an order (the screen row and the printed receipt row): add-ons, description,
 * amount, name and quantity, each also kept under the second name its callers read. The int
 * argument only tells the two row layouts apart; it is not stored.
 */
public final class ItemDetailBinding {
    public final ConstraintLayout root;

    public final TextView addOnText;

    public final TextView textViewAddOn;

    public final TextView descriptionText;

    public final TextView textViewDes;

    public final TextView amountText;

    public final TextView tvItemAmount;

    public final TextView nameText;

    public final TextView tvItemName;

    public final TextView quantityText;

    public final TextView tvItemQuantity;

    public ItemDetailBinding(ConstraintLayout root, TextView addOnText, TextView descriptionText, TextView amountText, TextView nameText, TextView quantityText, int variant) {
        this.root = root;
        this.addOnText = addOnText;
        this.textViewAddOn = addOnText;
        this.descriptionText = descriptionText;
        this.textViewDes = descriptionText;
        this.amountText = amountText;
        this.tvItemAmount = amountText;
        this.nameText = nameText;
        this.tvItemName = nameText;
        this.quantityText = quantityText;
        this.tvItemQuantity = quantityText;
    }

}
