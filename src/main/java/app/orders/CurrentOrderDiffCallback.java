/*
 * Compares an old and a new list of current orders for RecyclerView's DiffUtil, which calls back
 * with positions into both lists. Rows count as the same order when their order ids are equal, and
 * as unchanged only when the whole items are equal. A matched row whose item differs is therefore
 * rebound rather than replaced.
 */
package app.orders;

import androidx.recyclerview.widget.DiffUtil;

import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentOrderDiffCallback extends DiffUtil.Callback {
    public final List<CurrentOrderResponseItem> oldList;
    public final List<CurrentOrderResponseItem> newList;
    
    public CurrentOrderDiffCallback(ArrayList<CurrentOrderResponseItem> oldList, List<CurrentOrderResponseItem> newList) {
        super();
        this.oldList = oldList;
        this.newList = newList;
    }
    
    @Override
    public int getNewListSize() {
        return newList.size();
    }
    
    @Override
    public int getOldListSize() {
        return oldList.size();
    }
    
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is null-safe, so two orders that both lack an id count as the same
        // item rather than throwing.
        return Intrinsics.areEqual(oldList.get(oldItemPosition).getOrderId(), newList.get(newItemPosition).getOrderId());
    }
    
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
