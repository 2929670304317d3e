package app.settings.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n0_2;
import androidx.recyclerview.widget.n2_2;

import ui.adapters.HybridRuleAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class ItemReorderCallback extends n0_2 {
    public final ArrayList items;
    public final HybridRuleAdapter adapter;

    public ItemReorderCallback(ArrayList items, HybridRuleAdapter adapter) {
        super(3, 0);
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final boolean k(RecyclerView recyclerView,
            n2_2 viewHolder,
            n2_2 target) {
        int fromPos = viewHolder.getBindingAdapterPosition();
        int toPos = target.getBindingAdapterPosition();
        // The list is swapped before notifying, so the adapter rebinds from the new order. A drag
        // across several rows arrives as repeated calls, each swapping one pair.
        Collections.swap(items, fromPos, toPos);
        adapter.notifyItemMoved(fromPos, toPos);
        return true;
    }

    @Override
    public final void l(n2_2 viewHolder) {
        // items are only reordered, never swiped away
    }
}
