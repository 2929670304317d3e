/*
 * Holds a rule row's name and detail views, which stay null until the adapter assigns them.
 */
package ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RuleViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView detailText;

    public RuleViewHolder(View view) {
        super(view);
    }
}
