/*
 * RecyclerView holder that keeps an item's binding, whose root must be a FrameLayout, and the
 * listener that is given item events.
 */
package app.holder;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.compat.ItemBinding;

import app.adapters.ItemListener;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final ItemBinding binding;
    public final ItemListener listener;
    public ListItemHolder(ItemBinding itemBinding, ItemListener itemListener) {
        super((FrameLayout) itemBinding.root);
        // Only the listener is checked for null; a null binding fails earlier on its root.
        Intrinsics.checkNotNullParameter(itemListener, "listener");
        this.binding = itemBinding;
        this.listener = itemListener;
    }
}
