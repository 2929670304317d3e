/*
 * Lets the user reorder hybrid rule rows by dragging. Each move swaps two entries in the items
 * list and tells the adapter which row moved; swiping is disabled.
 */
package app.settings.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import ui.adapters.HybridRuleAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class ItemReorderCallback extends ItemTouchHelper.SimpleCallback {
    public final ArrayList items;
    public final HybridRuleAdapter adapter;

    public ItemReorderCallback(ArrayList items, HybridRuleAdapter adapter) {
        // Drag flags 3 are ItemTouchHelper.UP | DOWN (1 | 2); swipe flags 0 disable swiping, so
        // onSwiped is not triggered by gestures.
        super(3, 0);
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target) {
        int fromPos = viewHolder.getBindingAdapterPosition();
        int toPos = target.getBindingAdapterPosition();
        // Swapping keeps the list and the adapter in step with a single notifyItemMoved; for
        // positions 1 and 2 the two entries trade places and row 1 is animated to 2.
        Collections.swap(items, fromPos, toPos);
        adapter.notifyItemMoved(fromPos, toPos);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // items are only reordered, never swiped away
    }
}
