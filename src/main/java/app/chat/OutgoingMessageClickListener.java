/*
 * Handles taps for an outgoing message row held by OtherMessageViewHolder. Kind 0 passes the
 * position and message to emojiRemoveListener.addReaction. Any other kind calls
 * longClickListener.showEmojiPicker on a plain tap.
 */
package app.chat;

import android.view.View;

import com.velsalor.messages.data.models.roomhistory.ChatMessage;

public final class OutgoingMessageClickListener implements View.OnClickListener {
    public final int kind;

    public final OtherMessageViewHolder holder;

    public final ChatMessage item;

    public OutgoingMessageClickListener(final OtherMessageViewHolder holder, final ChatMessage item, final int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final ChatMessage item = this.item;
        final OtherMessageViewHolder holder = this.holder;
        switch (kind) {
            case 0: {
                holder.emojiRemoveListener.addReaction(holder.getAdapterPosition(), item);
                return;
            }
            default: {
                // Both branches use the adapter position at tap time, which is -1 while the row is
                // being removed.
                holder.longClickListener.showEmojiPicker(holder.getAdapterPosition(), item);
                return;
            }
        }
    }
}
