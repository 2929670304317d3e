package app.chat.callbacks;

import com.velsalor.messages.data.models.roomhistory.ChatMessage;

/**
 * Shows a newly received chat message.
 */
public interface ChatUiListener {
    void showMessageOnUi(ChatMessage chatMessage);
}
