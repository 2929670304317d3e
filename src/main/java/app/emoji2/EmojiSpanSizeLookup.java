package app.emoji2;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui2.MapConstants;

/**
 * Span size lookup for the emoji grid: view type 1 takes a single span,
 * view type 0 takes the full column count, anything else -1.
 */
public final class EmojiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final EmojiPickerFragment owner;

    public EmojiSpanSizeLookup(EmojiPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int position) {
        EmojiPickerFragment fragment = this.owner;
        int type = fragment.adapter.getItemViewType(position);
        MapConstants constants = app.emoji.EmojiViewType.SPAN_CONFIG;
        // Type 1 takes one span and type 0 takes all columns, so with 8 columns a type-0 item
        // fills its row. Any other type returns -1.
        return type != 1 ? type == 0 ? ((Number) fragment.columnsLazy.getValue()).intValue() : -1 : 1;
    }
}
