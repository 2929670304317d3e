/*
 * Receives each incoming ChatMessage, plus a signal when the chat has ended.
 */
package app.chat3;

import com.velsalor.messages.data.models.roomhistory.ChatMessage;

public interface ChatMessageListener {

    void onChatEnded();

    void onChatMessage(ChatMessage chatMessage);
}
