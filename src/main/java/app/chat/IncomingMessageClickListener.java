/*
 * Handles taps for an incoming message row. Kind 0 passes the current adapter position and the
 * message to emojiRemoveListener.addReaction. Any other kind passes the context and the message
 * text to AppUtils.openUrl.
 */
package app.chat;

import android.view.View;

import app.utils.AppUtils;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;

public final class IncomingMessageClickListener implements View.OnClickListener {
    public final int kind;

    public final IncomingMessageViewHolder holder;

    public final ChatMessage item;

    public IncomingMessageClickListener(final IncomingMessageViewHolder holder, final ChatMessage item, final int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final ChatMessage item = this.item;
        final IncomingMessageViewHolder holder = this.holder;
        switch (kind) {
            case 0: {
                // The position is read at tap time, so it follows any moves since binding. It can
                // be -1 (RecyclerView.NO_POSITION) while the row is being removed.
                holder.emojiRemoveListener.addReaction(holder.getAdapterPosition(), item);
                return;
            }
            default: {
                AppUtils.openUrl(holder.context, item.getMessage());
                return;
            }
        }
    }
}
