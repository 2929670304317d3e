/*
 * Holds one room-history row's binding and context, plus a room field that can be reassigned for
 * each row.
 */
package app.chat;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DriversFragmentBinding;
import com.google.android.material.snackbar.TwoValueClickListener;
import com.velsalor.messages.data.models.roomhistory.RoomHistory;

public final class RoomHistoryViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType;
    public final DriversFragmentBinding binding;
    public final Context context;
    public RoomHistory room;

    static {
        viewType = 0;
    }

    public RoomHistoryViewHolder(final RoomHistoryAdapter roomHistoryAdapter, final Context context, final DriversFragmentBinding binding) {
        super(binding.root);
        this.context = context;
        this.binding = binding;
        // The listener gets this holder and the adapter rather than a row. It is therefore set
        // once at creation and survives recycling, instead of being reattached on each bind.
        this.itemView.setOnClickListener(new TwoValueClickListener(19, this, roomHistoryAdapter));
    }
}
