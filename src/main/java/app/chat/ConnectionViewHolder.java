/*
 * Wraps one inflated connection row view so ConnectionsDropdownAdapter can create and recycle
 * rows; it keeps no state of its own.
 */
package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ConnectionViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType;

    static {
        viewType = 0;
    }

    public ConnectionViewHolder(final View view) {
        super(view);
    }
}
