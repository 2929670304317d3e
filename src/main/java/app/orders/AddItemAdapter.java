/*
 * Shows an editable list of order items held as JSON objects, one row per entry, each with a name
 * input and a quantity with minus and plus buttons. onCreateViewHolder inflates the row and checks
 * that every required view is present. onBindViewHolder fills the row from its entry and attaches
 * click and text listeners that are handed that same JsonObject.
 */
package app.orders;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiTextWatcher;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;

import java.util.List;
import app.utils.AppUtils;

public final class AddItemAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    /**
     * Kept by reference, not copied, so changes the caller makes to this list or its objects show
     * up on the next bind, once the adapter is notified.
     */
    public final List<JsonObject> items;
    
    public AddItemAdapter(List<JsonObject> itemArrayList) {
        super();
        items = itemArrayList;
    }
    
    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes when an earlier entry is removed.
        return position;
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_item, parent, false);
        // missingId is advanced before each lookup so that, when a lookup returns null, it names
        // the absent view for the exception below.
        int missingId = R.id.container;
        LinearLayout container = (LinearLayout) AppUtils.findChildViewById(R.id.container, view);
        if (container != null) {
            missingId = R.id.et_item_name;
            EditText itemName = (EditText) AppUtils.findChildViewById(R.id.et_item_name, view);
            if (itemName != null) {
                missingId = R.id.tv_minus;
                ImageView minus = (ImageView) AppUtils.findChildViewById(R.id.tv_minus, view);
                if (minus != null) {
                    missingId = R.id.tv_plus;
                    ImageView plus = (ImageView) AppUtils.findChildViewById(R.id.tv_plus, view);
                    if (plus != null) {
                        missingId = R.id.tv_quantity;
                        TextView quantity = (TextView) AppUtils.findChildViewById(R.id.tv_quantity, view);
                        if (quantity != null) {
                            // All five views were found, so they are wrapped with the root in one
                            // binding object that the holder keeps for every later bind.
                            androidx.appcompat.widget.SharedFiveViewBinding binding = new androidx.appcompat.widget.SharedFiveViewBinding((ConstraintLayout) view,
                                    container, itemName, minus, plus, quantity, 6);
                            return new BindingViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The message carries the full resource name of the
        // first missing view; for example, a layout lacking only the quantity view fails on that
        // id after the four earlier checks pass.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        JsonObject item = items.get(position);
        androidx.appcompat.widget.SharedFiveViewBinding binding = holder.binding;
        // A recycled row may still carry the watcher from an earlier bind, stored as a tag on the
        // EditText. Removing it first stops the setText below from being reported to the previous
        // row's item.
        Object oldWatcher = ((EditText) binding.d).getTag(R.id.et_item_name);
        if (oldWatcher instanceof TextWatcher) {
            ((EditText) binding.d).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        ((ImageView) binding.f).setOnClickListener(new QuantityClickListener(holder, item, 0));
        ((ImageView) binding.e).setOnClickListener(new QuantityClickListener(holder, item, 1));
        ((TextView) binding.g).setText(item.get("quantity").getAsString());
        ((EditText) binding.d).setText(item.get("name").getAsString());
        // A freshly added item has no name yet, so focus its input
        if (item.get("name").getAsString().equals("")) {
            ((EditText) binding.d).requestFocus();
        }
        // The new watcher is added only after setText, so filling in the stored name does not fire
        // it. It is saved as the tag so the next bind of this holder can detach it.
        MultiTextWatcher watcher = new MultiTextWatcher(item, 1);
        ((EditText) binding.d).addTextChangedListener(watcher);
        ((EditText) binding.d).setTag(R.id.et_item_name, watcher);
    }
    
    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so RecyclerView reuses a holder only at the position
        // number it was created for.
        return i;
    }
}
