package app.chat.callbacks;

import com.velsalor.messages.data.models.roomhistory.ChatMessage;

/**
 * Told when messages were read: chatMessage carries the room, the last message id read and
 * seen = true.
 */
public interface ChatSyncListener {
    void handleChatMessage(ChatMessage chatMessage);
}
