package androidx.lifecycle;

import app.chat3.ApplicationHelper;
import app.chat3.ChatMessageListener;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;

/**
 * A plain owner object (MainActivity hands one to AppContextHolder) that also listens to a sent
 * chat message's confirmation (CallbackAction kind 14): it passes the confirmation on to the open
 * room, as a send without its own listener would.
 */
public final class ActiveRoomForwarder implements ChatMessageListener {
    public final int kind;

    public ActiveRoomForwarder(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChatEnded() {
        ChatMessageListener room = ApplicationHelper.activeListener;
        if (room != null) {
            room.onChatEnded();
        }
    }

    @Override
    public void onChatMessage(ChatMessage chatMessage) {
        ChatMessageListener room = ApplicationHelper.activeListener;
        if (room != null) {
            room.onChatMessage(chatMessage);
        }
    }
}
