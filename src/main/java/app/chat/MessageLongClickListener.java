/*
 * Handles long presses for all four chat row holder types by calling the matching holder's
 * longClickListener.showEmojiPicker. kind picks the class the stored holder is cast to: 0 is
 * media, 1 is incoming, 2 is text, and anything else is OtherMessageViewHolder. Each branch passes
 * that holder's current adapter position and the message.
 */
package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final int kind;

    public final RecyclerView.ViewHolder holder;

    public final ChatMessage item;

    /**
     * kind must match the holder's class, or the cast in onLongClick throws ClassCastException.
     */
    public MessageLongClickListener(final RecyclerView.ViewHolder holder, final ChatMessage item, final int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(final View view) {
        // Returning true consumes the long press, so no click is delivered to the view afterwards.
        final boolean b = true;
        final int kind = this.kind;
        final ChatMessage item = this.item;
        final RecyclerView.ViewHolder holder = this.holder;
        switch (kind) {
            case 0: {
                final app.chat.MediaMessageViewHolder mediaMessageViewHolder = (app.chat.MediaMessageViewHolder)holder;
                mediaMessageViewHolder.longClickListener.showEmojiPicker(mediaMessageViewHolder.getAdapterPosition(), item);
                return b;
            }
            case 1: {
                final app.chat.IncomingMessageViewHolder incomingMessageViewHolder = (app.chat.IncomingMessageViewHolder)holder;
                final int viewType = IncomingMessageViewHolder.viewType;
                final View roundedImageView = (RoundedImageView) incomingMessageViewHolder.binding.ivImage;
                // Only incoming rows give haptic feedback; 0 is
                // HapticFeedbackConstants.LONG_PRESS.
                roundedImageView.performHapticFeedback(0);
                incomingMessageViewHolder.longClickListener.showEmojiPicker(incomingMessageViewHolder.getAdapterPosition(), item);
                return b;
            }
            case 2: {
                final app.chat.TextMessageViewHolder textMessageViewHolder = (app.chat.TextMessageViewHolder)holder;
                final int viewType = TextMessageViewHolder.viewType;
                textMessageViewHolder.longClickListener.showEmojiPicker(textMessageViewHolder.getAdapterPosition(), item);
                return b;
            }
            // Every kind other than 0, 1 or 2 lands here, including negative values.
            default: {
                final OtherMessageViewHolder outgoingMessageViewHolder = (OtherMessageViewHolder)holder;
                final int viewType  = OtherMessageViewHolder.viewType;
                outgoingMessageViewHolder.longClickListener.showEmojiPicker(outgoingMessageViewHolder.getAdapterPosition(), item);
                return b;
            }
        }
    }
}
