/*
 * Marks a run of unseen chat messages as seen, walking backwards from a start position. For each
 * message it calls ApplicationHelper.markSeen with the message id and sets the seen flag in the
 * given list. IncomingMessageViewHolder runs it on a background executor, and both kind values
 * perform the same walk.
 */
package app.chat;

import com.velsalor.messages.data.models.roomhistory.ChatMessage;

import app.chat3.ApplicationHelper;

import java.util.List;

public final class MarkSeenRunnable implements Runnable {
    public final List<ChatMessage> chatMessages;
    public final int kind;

    public final int position;

    /**
     * position must be below the list size, since it is used unchecked; a position of -1 does
     * nothing.
     */
    public MarkSeenRunnable(final int position, final int kind, final List<ChatMessage> chatMessages) {
        this.kind = kind;
        this.position = position;
        this.chatMessages = chatMessages;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        int position = this.position;
        final List<ChatMessage> chatMessages = this.chatMessages;
        switch (kind) {
            case 0: {
                // Walks back from the position while messages are still unseen
                while (position > -1 && !chatMessages.get(position).getSeen()) {
                    final ChatMessage chatMessage = chatMessages.get(position);
                    final Number messageId = chatMessage.getMessageId();
                    // A message without an id stays unseen, but the walk still moves past it
                    // because the decrement sits outside this check.
                    if (messageId != null) {
                        final int intValue = messageId.intValue();
                        ApplicationHelper.markSeen(intValue);
                        final ChatMessage chatMessage2 = chatMessages.get(position);
                        chatMessage2.setSeen(true);
                    }
                    --position;
                }
                return;
            }
            default: {
                final int viewType = OtherMessageViewHolder.viewType;
                while (position > -1 && !chatMessages.get(position).getSeen()) {
                    final ChatMessage chatMessage = chatMessages.get(position);
                    final Number messageId = chatMessage.getMessageId();
                    if (messageId != null) {
                        final int intValue = messageId.intValue();
                        ApplicationHelper.markSeen(intValue);
                        final ChatMessage chatMessage2 = chatMessages.get(position);
                        chatMessage2.setSeen(true);
                    }
                    --position;
                }
            }
        }
    }
}
