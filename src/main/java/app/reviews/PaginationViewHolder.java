/*
 * Holds the pagination footer's previous and next text views, taken from an EmojiItemBinding.
 */
package app.reviews;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EmojiItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PaginationViewHolder extends RecyclerView.ViewHolder {
    public final TextView tvNext;
    public final TextView tvPrevious;

    public PaginationViewHolder(EmojiItemBinding emojiItemBinding) {
        super(emojiItemBinding.root);
        // emojiCount becomes the previous button and emojiText the next one; which real view each
        // holds depends on how ReviewsAdapter builds the binding.
        TextView textView = emojiItemBinding.emojiCount;
        Intrinsics.checkNotNullExpressionValue(textView, "tvPrevious");
        this.tvPrevious = textView;
        TextView textView2 = emojiItemBinding.emojiText;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvNext");
        this.tvNext = textView2;
    }
}
