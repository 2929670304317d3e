/*
 * Wraps a chat header row binding for a RecyclerView. It hands the binding's root ConstraintLayout
 * to the base holder and keeps the context and binding as public fields.
 */
package app.chat2;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.compat.RowChatAiHeaderBinding;

import common.AppGlobals;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final RowChatAiHeaderBinding binding;

    public ConstraintViewHolder(Context context, RowChatAiHeaderBinding binding) {
        // Both binding variants expose the same root layout.
        super(switch (binding.variant) {
            case 23 -> (ConstraintLayout) binding.root;
            default -> (ConstraintLayout) binding.root;
        });
        // The context is null-checked only after super() runs, because Java requires the
        // superclass constructor call to come first.
        AppGlobals.checkNotNullArgument(context, "context");
        this.context = context;
        this.binding = binding;
    }
}
